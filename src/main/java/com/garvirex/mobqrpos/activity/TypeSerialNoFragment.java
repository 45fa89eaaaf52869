/*
 * Collects a serial number typed by hand instead of scanned and hands it to BankActivity through
 * the static ScanSerialNoFragment.serial_no. The continue button stops the scanner camera, checks
 * the field, stores its text and then starts BankActivity as a fresh task.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

public class TypeSerialNoFragment extends Fragment {
	public ViewGroup layout;
	public EditText type_sku_code;
	public Activity activity;
	public Context context;
	public Button continue_button;
	public Typeface face;
	public PosmanagerHelper helper;
	private String blockCharacterSet = "@?₹(){}{[]=+-/;:'.,~#^|$%&*!<>";
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		layout = (ViewGroup) inflater.inflate(R.layout.layout_serialno,
				container, false);
		context = getActivity();
		helper = new PosmanagerHelper(context);

		face = Typeface.createFromAsset(getActivity().getAssets(),
				"OpenSans-Regular.otf");
         type_sku_code = (EditText) layout.findViewById(R.id.editText_sku_code);

        continue_button = (Button) layout
				.findViewById(R.id.button_continue);
        // Cleared each time the view is built, so a serial from an earlier scan or entry is not
        // carried into this one.
        ScanSerialNoFragment.serial_no="";

        continue_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Called before the empty check, so the camera stops even when only the
				// empty-field toast is shown.
				ScanSerialNoFragment.stopCameraValue();
				// Only an empty field is rejected; a field of spaces passes and is stored as
				// typed.
				if(type_sku_code.getText().toString().equalsIgnoreCase("")){
					Toast.makeText(getActivity(), "Enter serial no", Toast.LENGTH_SHORT).show();
				}else {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					// The field's own window: with no view focused getCurrentFocus() is null.
					imm.hideSoftInputFromWindow(type_sku_code.getWindowToken(), 0);
					ScanSerialNoFragment.serial_no = type_sku_code.getText().toString() ;
					System.out.println("alex bank act now TypeSerialNoFragment");
					Intent intent = new Intent(getActivity(), BankActivity.class);
					// NEW_TASK with CLEAR_TASK makes BankActivity the only activity in the new
					// task, so back does not return to this screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
				}

			}
		});

	return layout;
	}

	@Override
	public void onResume() {
		super.onResume();

	}


}

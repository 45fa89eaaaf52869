/*
 * Takes an SKU code typed by hand, asks the server for that product's offers under the selected
 * MID, and on success stores them through PosmanagerHelper and opens ScanSerialNoActivity. The
 * continue button copies the code to the static SimpleScannerFragment.sku_code and starts
 * BackgroundTask, whose doInBackground reads that static field to build the request. In
 * onPostExecute, success, an invalid SKU and any other server message each end differently. The
 * task is cancelled when the view is destroyed.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

public class TypeSkuFragment extends Fragment {
    public ViewGroup layout;
    public EditText type_sku_code;
    public EditText editText_customer_mobile;
    public Context context;
    public Button continue_button, button_submit;
    public Typeface face;
    public ProgressDialog pDialog;
    public String mobilenum, serial_text, mid;
    public AsyncTask task;
    public PosmanagerHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = (ViewGroup) inflater.inflate(R.layout.type_sku_layout, container, false);
        context = getActivity();
        helper = new PosmanagerHelper(context);
        // Read once when the view is built; a later change to selectMid is not seen until the view
        // is created again.
        mid = MrlConstantField.selectMid;
        face = Typeface.createFromAsset(getActivity().getAssets(),"OpenSans-Regular.otf");
        type_sku_code = (EditText) layout.findViewById(R.id.editText_sku_code);
         // Long-press is disabled, which removes the text selection menu, and AllCaps turns typed
         // input such as ab12 into AB12.
         type_sku_code.setLongClickable(false);
         type_sku_code.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        continue_button = (Button) layout.findViewById(R.id.button_continue);
        button_submit = (Button) layout.findViewById(R.id.button_submit);

        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type_sku_code.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Enter SKU code", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored in a static field because BackgroundTask reads the code from there,
                    // not from the EditText.
                    SimpleScannerFragment.sku_code = type_sku_code.getText().toString();
                    task = new BackgroundTask().execute();
                }
            }
        });

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps onPostExecute from running against a fragment whose view is gone.
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroyView();
    }

    public class BackgroundTask extends AsyncTask<String, Void, String> {
        public TextView textView_loading;
        private ProgressDialog pDialogs;

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(context, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // Back closes the dialog; a touch outside does not.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);

        }

        @Override
        public String doInBackground(String... ulr) {
            String json = null;

            // JSONObject.quote wraps the SKU in quotes and escapes it, so a code containing a
            // quote such as AB"1 stays valid JSON; mid is placed between literal quotes as it is.
            String userjson = "{\"action\":\"GetProductInfo\",\"SKUCode\":" + JSONObject.quote(SimpleScannerFragment.sku_code)
                    + ",\"mid\":\"" + mid + "\"}";
            // The reply is returned unchanged; onPostExecute treats the string "exception" as a
            // failed request.
            json = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, userjson);

            return json;
        }

        @Override
        public void onPostExecute(final String json) {
            String value = helper.getBrandname();

            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // helper.delete() runs on every completed request, before the result is checked,
            // failures included.
            helper.delete();
            if (json.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(context)) {
                    Toast.makeText(context, getString(R.string.server_busy),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context,
                            "No internet connection available", Toast.LENGTH_LONG)
                            .show();
                }

            } else {
                // Any exception while reading the reply, such as a missing message key, is
                // swallowed without a toast.
                try {
                    JSONObject jobj = new JSONObject(json);
                    // Success saves the offers array through insertCategory before
                    // ScanSerialNoActivity opens; "Invalid SKU Code" is shown as an MID / SKU
                    // error, and any other message is shown as the server sent it.
                    if (jobj.get("message").toString().equalsIgnoreCase(
                            "Success")) {
                        JSONArray jarry = jobj.getJSONArray("offers");
                        helper.insertCategory(jarry);
                        Intent navigate = new Intent(context, ScanSerialNoActivity.class);
                        context.startActivity(navigate);
                        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (jobj.get("message").toString().equalsIgnoreCase("Invalid SKU Code")) {
                        Toast.makeText(context, "Invalid MID / SKU Code", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, jobj.get("message").toString(), Toast.LENGTH_LONG).show();
                     }
                } catch (Exception e) {

                }
            }
        }
    }
}

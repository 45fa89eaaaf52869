/*
 * Asks the server to start a PIN reset for the stored login. onCreate reads the stored login,
 * shows the last four digits of its mobile number, and wires the submit button to sendForgotPin.
 * sendForgotPin starts BackgroundTaskforgotpin only when a network is available. The task posts
 * the encrypted app id and user flag with OkHttp. On "Success" it stores the first result's
 * pinResetFlag, sets the shared PIN-reset flag to "Y" and returns to LoginActivity in a fresh
 * task; other replies are shown in textView_message. trimCache and deleteDir delete the app cache
 * directory recursively.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPinActivity extends AppCompatActivity {

	public TextView textView_terminalid;
	public ImageButton imageButton;
	public ImageView iv_backpressed;
	public Button button_submit;

	private static String salt;
	private byte[] ivBytes;
	public Typeface face;
	public Context context;
	public PosmanagerHelper helper;
	public Activity activity;
	public String mobile;
	public Login object;
	public boolean button_disable = false;
	public String login_flags;
	public TextView editText_mobile_no;
	public TextView textView_message;
	/**
	 * Stays "" when no login is stored, so the message then shows no digits.
	 */
	public String number_last_four = "";
	public TextView textView_loading;
	private static int pswdIterations = 65536;
	private static int keySize = 256;
	private String temp = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_pin);
		context = ForgotPinActivity.this;
		activity = ForgotPinActivity.this;
		temp = getResources().getString(R.string.testVal);
		helper = new PosmanagerHelper(this);

		face = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
		iv_backpressed = (ImageView) findViewById(R.id.btn_backpress);
		iv_backpressed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		object = helper.get_Login();
		try {
			if (object != null) {
				String mobile_no = object.getMobile_no();
				mobile = mobile_no;
				// For a stored number "1234567890" this yields "7890"; a number shorter than four
				// characters throws StringIndexOutOfBoundsException, which is caught below.
				number_last_four = mobile.substring(mobile.length() - 4);
			}
			editText_mobile_no = (TextView) findViewById(R.id.editText_mobile_no);
			editText_mobile_no.setTextColor(ContextCompat.getColor(this, R.color.landing_page_title_small_color));
			// The message is the two resource strings with the last four digits between them.
			editText_mobile_no.setText(getString(R.string.otp_will_be_sent_to_your_registered_mobile_number) + number_last_four + getString(R.string.please_click_to_proceed));
			editText_mobile_no.setTextSize(18);

			button_submit = (Button) findViewById(R.id.button_submit);
			textView_message = (TextView) findViewById(R.id.textView_message);
		} catch (Exception ex) {
		}

		button_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				sendForgotPin();
			}
		});

	}

	public void sendForgotPin() {
		// The request starts only when a network connection is reported; otherwise a toast asks
		// the user to check the connection.
		if (Utilities.haveNetworkConnection(ForgotPinActivity.this)) {
			new BackgroundTaskforgotpin().execute();
		} else {
			Toast.makeText(ForgotPinActivity.this, getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
		}
	}

	public static void trimCache(Context context) {
		try {
			File dir = context.getCacheDir();
			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception localException) {
		}
	}

	/**
	 * Depth-first: children are deleted before the directory itself, and the first child call that
	 * returns false stops the walk and returns false. A null or non-directory argument returns
	 * false without deleting anything.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
			return dir.delete();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Finishes first, then starts LoginActivity with NEW_TASK and CLEAR_TASK, so back does not
		// return to this screen.
		finish();
		Intent intent = new Intent(ForgotPinActivity.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	public void onStart() {
		super.onStart();
		freeMemory();
	}

	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	public class BackgroundTaskforgotpin extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;
		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask runs the latter after the
		 * former completes, so the write is visible there.
		 */
		private boolean networkFailed = false;

		@Override
		public void onPreExecute() {
			pDialogs = new ProgressDialog(ForgotPinActivity.this, R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override
		public String doInBackground(String... params) {
			// Defaults to "exception" so a network or encryption failure still returns a value;
			// a network failure is reported to the user, otherwise decrypting it fails and is ignored.
			String response = "exception";
			if (object == null) {
				return response;
			}

			String forgotPinProductNew = ProductionUrl.forgotPinProductNew;

			try {
				String jsonInput = "{\"appId\":\"" + object.getAppId() + "\", \"userFlag\":\"" + object.getUserFlag() + "\"}";

				String encryptedJson = AESCryptNew.encryptJson(jsonInput, forgotPinProductNew);
				MediaType JSON = MediaType.parse("application/json; charset=utf-8");

				RequestBody body = RequestBody.create(JSON, encryptedJson);

				Request request = new Request.Builder().url(forgotPinProductNew).post(body).build();

				OkHttpClient client = new OkHttpClient();
				// Connect and read may each take up to 120 seconds.
				client.setConnectTimeout(120, TimeUnit.SECONDS);
				client.setReadTimeout(120, TimeUnit.SECONDS);

				Response responses = client.newCall(request).execute();
				// The body is read fully as a string; an IOException from the call or the read
				// sets networkFailed.
				response = responses.body().string();
			} catch (IOException ex) {
				networkFailed = true;
			} catch (GeneralSecurityException ex) {
			}

			return response;
		}

		@Override
		public void onPostExecute(String result) {
			if (pDialogs.isShowing()) {
				pDialogs.dismiss();
			}
			if (networkFailed) {
				Toast.makeText(ForgotPinActivity.this, getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
				// A network failure only shows the toast; the dialog is already dismissed and
				// nothing is decrypted.
				return;
			}
			try {
				String decryptedResponse = AESCryptNew.decryptJson(result);
				JSONObject response = new JSONObject(decryptedResponse);
				// This match is case-sensitive, while "Failure" below is compared ignoring case.
				if ((response.get("returnMessage").toString()).equals("Success")) {

					final JSONArray array = response.getJSONArray("resultList");
					// Only the first element is used; an empty resultList updates nothing stored,
					// yet still shows the success toast and opens LoginActivity.
					for (int i = 0; i < array.length(); i++) {
						if (i == 0) {
							JSONObject jsonOb = (JSONObject) array.get(i);
							helper.updatePinResetFlag(jsonOb.get("pinResetFlag").toString());
							// The shared flag is set to "Y" whatever value the server returned for
							// the first element.
							Constants.setPinResetFlag(context, "Y");
						}
					}

					Toast.makeText(getApplicationContext(), getString(R.string.otp_generated_successfully), Toast.LENGTH_LONG).show();
					Intent intent = new Intent(ForgotPinActivity.this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} else if ((response.get("returnMessage").toString()).equalsIgnoreCase("Failure")) {
					// "Failure" shows a fixed error text; any other message is shown as the server
					// sent it, in red and vertically centred.
					textView_message.setVisibility(View.VISIBLE);
					textView_message.setText(getString(R.string.error_msg_otp_generated));
					textView_message.setTextColor(Color.RED);
					textView_message.setGravity(Gravity.CENTER_VERTICAL);
				} else {
					textView_message.setVisibility(View.VISIBLE);
					textView_message.setText(response.get("returnMessage").toString());
					textView_message.setTextColor(Color.RED);
					textView_message.setGravity(Gravity.CENTER_VERTICAL);
				}
			} catch (JSONException e) {
				if (pDialogs.isShowing()) {
					pDialogs.dismiss();
				}
			} catch (GeneralSecurityException e1) {

			}
		}
	}
}

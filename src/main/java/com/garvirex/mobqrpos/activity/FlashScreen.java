/*
 * Launch screen that asks the server whether this device is registered, then routes to login or
 * sign-up. onCreate starts Play Services registration and calls showComman. When online,
 * showComman waits 1.5 s and then runs BackgroundTaskRegisteredMobile; when offline, it shows a
 * message and relies on ConnectionChangeReceiver, registered in onResume, to retry once a network
 * appears. The shared asyntask flag marks a check as scheduled or running, so the receiver does
 * not start a second one; it is cleared on failure and before navigating to login.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.gcm.RegistrationIntentService;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.Constants;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;

import java.security.GeneralSecurityException;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlashScreen extends AppCompatActivity {

	public TextView textView_header_bg;
	public CountDownTimer timer;
	public Context context;
	public PosmanagerHelper helper;
	public TextView textView_loading;
	public Activity activity;
	public AsyncTask task;
	public Typeface face;

	public TextView message;
	public TextView textView_message;
	/**
	 * True from the moment a check is scheduled until it fails or showLogin runs; read by the
	 * connectivity receiver.
	 */
	public boolean asyntask = false;

	private ProgressDialog pDialogs;
	/**
	 * Request code passed to the Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private BroadcastReceiver mRegistrationBroadcastReceiver;

	private BroadcastReceiver receiver = new ConnectionChangeReceiver();

	public class ConnectionChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo loNetworkInfo = connectivityManager.getActiveNetworkInfo();
			// Acts only when some network is active and no check is pending. With at least one
			// stored login it skips the server check and opens LoginActivity; otherwise it reruns
			// showComman.
			if (loNetworkInfo != null) {
				if (!asyntask) {
					int count = helper.get_Login_Count();
					if (count >= 1) {
						Intent intents = new Intent(FlashScreen.this, LoginActivity.class);
						// NEW_TASK with CLEAR_TASK removes this screen and any earlier activities
						// from the back stack.
						intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						FlashScreen.this.startActivity(intents);
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					} else {
						showComman();
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A static flag closes this screen at once; it is cleared first so the next launch shows
		// normally.
		if (MrlConstantField.close_signup) {
			MrlConstantField.close_signup = false;
			this.finish();
		} else {
			setContentView(R.layout.flash);
			try {
				// The action bar can be absent for the theme, so hiding it is attempted inside
				// try.
				getSupportActionBar().hide();
			} catch (Exception e) {
			}

			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			helper = new PosmanagerHelper(FlashScreen.this);
			context = FlashScreen.this;
			activity = FlashScreen.this;
			asyntask = false;
			face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");

			textView_header_bg = (TextView) findViewById(R.id.textView_header_bg);
			textView_header_bg.setBackgroundResource(R.drawable.pos_manager_bg_header);

			message = (TextView) findViewById(R.id.message);
			textView_message = (TextView) findViewById(R.id.textView_message);

			showPlayserviceReceiver();

			showComman();
		}
	}

	public void showComman() {

		if (Utilities.haveInternetConnection(this)) {

			textView_message.setVisibility(View.VISIBLE);
			message.setVisibility(View.GONE);

			asyntask = true;

			// 1500 ms total with 1000 ms ticks. onTick does nothing, so the only effect is
			// starting the device check after the delay.
			timer = new CountDownTimer(1500, 1000) {
				public void onTick(long millisUntilFinished) {

				}

				public void onFinish() {
					task = new BackgroundTaskRegisteredMobile().execute();
				}
			}.start();
		} else {
			textView_message.setVisibility(View.GONE);
			message.setVisibility(View.VISIBLE);
		}
	}

	public void showLogin() {
		asyntask = false;
		Intent intently = new Intent(this, LoginActivity.class);
		intently.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intently);

		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	public void showLanguage() {
		asyntask = false;
		Intent intently = new Intent(this, MainActivity.class);
		intently.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intently);

		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

	}

	/**
	 * Unlike showLogin, this leaves asyntask set and does not clear the back stack.
	 */
	public void signupActivity() {
		startActivity(new Intent(this, SignUpActivity.class));
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	// On Destroy Method
	@Override
	public void onDestroy() {
		try {
			// unregisterReceiver throws if the receiver was never registered, as when onCreate
			// finishes the activity on the close_signup path before onResume runs; the catch
			// absorbs that.
			if (receiver != null)
				unregisterReceiver(receiver);
		} catch (Exception e) {
		}
		if (timer != null) {
			// Cancelling keeps a pending timer from launching the background task after
			// destruction.
			timer.cancel();
		}
		super.onDestroy();

		if (pDialogs != null) {
			pDialogs.dismiss();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public void freeMemory() {
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	public class BackgroundTaskRegisteredMobile extends AsyncTask<String, Void, String> {
		@Override
		public void onPreExecute() {
			pDialogs = new ProgressDialog(FlashScreen.this, R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			textView_loading.setText("");
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override
		public String doInBackground(String... params) {
			String str = "";
			// The Android ID is sent in the imeiNumber field together with the static bank name.
			String key = Utilities.getAndroidId(activity);

			String registeredMobileLink = ProductionUrl.checkImeiExistsProductNew;
			try {
				String jsonInput = "{\"imeiNumber\":\"" + key + "\",\"bankCode\":\"" + MrlConstantField.bank_name + "\"}";
				String encryptedjson = AESCryptNew.encryptJson(jsonInput, registeredMobileLink);
				str = JSONParser.getJsonResultNew(registeredMobileLink, encryptedjson);
			} catch (GeneralSecurityException e1) {
			}
			return str;
		}

		@Override
		public void onPostExecute(String result) {
			String decryptedResponse = null;
			try {
				try {
					decryptedResponse = AESCryptNew.decryptJson(result);
					JSONObject json = new JSONObject(decryptedResponse);
				} catch (Exception e) {
				}
				try {
					// Dismissed inside try so a dialog that is no longer attached does not abort
					// handling of the reply.
					if (pDialogs.isShowing()) {
						pDialogs.dismiss();
					}
				} catch (Exception e) {
				}
				// Checked against the raw result, not the decrypted text. A toast appears only
				// when the device is offline; otherwise the only effect is clearing asyntask.
				if (result.equalsIgnoreCase("exception")) {
					asyntask = false;
					if (!Utilities.haveInternetConnection(FlashScreen.this)) {
						Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
					}
				} else {
					// If decryption failed above, this throws and the outer catch shows a message
					// and allows a later retry.
					JSONObject response = new JSONObject(decryptedResponse);

					if ((response.get("returnMessage").toString()).equalsIgnoreCase("Success")) {

						int loginCount = helper.get_Login_Count();

						// Records are stored only when none exist yet. Example: with no stored
						// login and a resultList of one object, that object's pinResetFlag is
						// saved. An empty resultList throws at get(0) after insertAlreadyLogin,
						// which lands in the catch with the retry toast.
						if (loginCount == 0) {
							JSONArray jsonArray = response.getJSONArray("resultList");
							helper.insertAlreadyLogin(jsonArray);
							JSONObject jsonOb = (JSONObject) jsonArray.get(0);
							Constants.setPinResetFlag(context, jsonOb.optString("pinResetFlag"));
							Log.e("FpinResetFlag", "FpinResetFlag" + jsonOb.optString("pinResetFlag"));
						}

						showLogin();

					} else {
						// Any returnMessage other than "Success" opens sign-up on top of this
						// screen.
						signupActivity();
					}

				}
			} catch (Exception e) {
				asyntask = false;
				Toast.makeText(getApplicationContext(), "Unable to verify device, please try again", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens for connectivity changes from the first resume on; onDestroy removes the
		// receiver.
		registerReceiver(receiver, filter);
	}

	public void showPlayserviceReceiver() {
		mRegistrationBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
				boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
			}
		};
		//CHECK Play Service
		if (checkPlayServices()) {
			// Start IntentService to register this application with GCM.
			Intent intent = new Intent(FlashScreen.this, RegistrationIntentService.class);
			startService(intent);
		}
		freeMemory();
	}

	/**
	 * Returns true only when Play Services report SUCCESS. A user-resolvable error shows the
	 * resolution dialog, any other error finishes this activity, and both cases return false so
	 * the registration service is not started.
	 */
	private boolean checkPlayServices() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (apiAvailability.isUserResolvableError(resultCode)) {
				apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}

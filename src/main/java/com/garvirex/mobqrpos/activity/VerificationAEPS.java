/*
 * Runs the verification-code step of the AEPS flow. The code arrives by SMS and is filled into the
 * input, and on submit it is sent to the server, whose reply decides the next screen. On API 21
 * and up, a 42-second countdown polls the SMS inbox through SmsLog. On older versions, an SMS
 * receiver re-broadcasts the extracted code to a second receiver that fills the field.
 * BackgroundTaskVerification posts the code and stores the returned terminal data in
 * MrlConstantField statics that later screens read. When a terminal id is configured, showapp
 * queries the fingerprint RD service, and onActivityResult picks the device-connect or payment
 * screen from its status.
 */
package com.garvirex.mobqrpos.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class VerificationAEPS extends AppCompatActivity {

	public PosmanagerHelper helper;
	/**
	 * Login record loaded from the helper in onCreate; its app id is sent with the verification
	 * request.
	 */
	public Login object;
	public Typeface face;
	public EditText editText_verf_code;
	/**
	 * message holds the last SMS code the receiver extracted. verfication_code holds the typed
	 * code, then its encoded form once the background task runs.
	 */
	public String verfication_code,message;
	public Button button_submit;
	/**
	 * Package of the RD service app that showapp requires before querying the scanner; when it is
	 * absent the user is sent to RdserviceInstallActivity.
	 */
	public static  String pack = "com.precision.pb510.rdservice";
	public TextView textView_verification_code,textView_terminalid;

	/**
	 * Inbox-polling countdown, created only on API 21 and up; SmsLog cancels it once a code is
	 * stored.
	 */
	public CountDownTimer timer;
	public Activity activity;
	public ImageButton imageButton;
	/**
	 * Listens for incoming SMS; it is registered in onResume and relays any extracted code as a
	 * service.to.activity.transfer broadcast.
	 */
	public BroadcastReceiver broadcastReceiver;
	public String vcode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.enter_otp);

		face = Typeface.createFromAsset(getAssets(),"OpenSans-Regular.otf");

		helper = new PosmanagerHelper(getApplicationContext());
		object = helper.get_Login();

		broadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
					Bundle bundle = intent.getExtras();
					if (bundle != null)
					{
						// A missing pdus extra or any decoding error is swallowed, so a malformed
						// broadcast is simply ignored.
						try {

							Object[] pdu = (Object[]) bundle.get("pdus");
							for (int i = 0; i < pdu.length; i++)
							{
								SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdu[i]);
								String phoneNumber = currentMessage.getDisplayOriginatingAddress();
								message = currentMessage.getDisplayMessageBody();

								// Both checks are case-insensitive: the sender must contain MRLPOS
								// and the body the code phrase. For example, "Your Verification
								// Code is 482913" becomes "482913" once the phrase is removed and
								// all whitespace stripped.
								if(phoneNumber.toLowerCase().indexOf(("MRLPOS").toLowerCase()) !=-1 && message.toLowerCase().indexOf(("Your Verification Code is").toLowerCase()) !=-1)
								{
									message = message.replace("Your Verification Code is","");
									message = message.replaceAll("\\s+","");

									Intent hello = new Intent();
									hello.setAction("service.to.activity.transfer");
									hello.putExtra("message", message);
									context.sendBroadcast(hello);
								}
							}
						} catch (Exception e)
						{
						}
					}
				}
			}
		};

		activity = this;
		textView_verification_code = (TextView) findViewById(R.id.textView_verification_code);
		editText_verf_code = (EditText) findViewById(R.id.editText_verf_code);
		button_submit = (Button) findViewById(R.id.button_submit);

		button_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				verfication_code = editText_verf_code.getText().toString();
				// Blank input or the literal text null is rejected with a toast; any other text
				// goes to the server without a length check.
				if(verfication_code.isEmpty() || verfication_code.equalsIgnoreCase("null"))
				{
					Toast.makeText(getApplicationContext(), "Please enter verification code",Toast.LENGTH_LONG).show();
				}
				else
				{
					new BackgroundTaskVerification().execute();
				}
			}
		});

		editText_verf_code.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if(s.length()>0)
				{
					// At exactly six characters, such as after an auto-fill of 482913, the cursor
					// is moved past the last digit.
					if(s.length() == 6)
					{
						editText_verf_code.setSelection(editText_verf_code.getText().toString().length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});


		int verfication_CodeCount =  helper.get_verfication_CodeCount();

		// When the helper already holds a stored code, it is kept in vcode.
		if(verfication_CodeCount != 0)
		{
			vcode = helper.get_verfication_Code();
		}

		// API 21 and up polls the inbox through SmsLog; older versions instead wait for the
		// relayed broadcast through showkitsms.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// Poll the SMS inbox for the verification code at fixed seconds of the countdown
			timer = new CountDownTimer(42000, 1000)
			{
				public void onTick(long millisUntilFinished)
				{
					// i is the whole seconds left, so 40950 ms gives 40 and triggers a poll. With
					// 42000 ms and one-second ticks there are up to eleven polls, at 40, 35, 31,
					// 27, 22, 18, 15, 14, 10, 7 and 3 seconds left.
					long i = (millisUntilFinished / 1000);

					if(i == 3)
					{
						SmsLog();
					}
					else if(i == 7)
					{
						SmsLog();
					}else if(i == 10)
					{
						SmsLog();
					}else if(i == 15)
					{
						SmsLog();
					}else if(i == 14)
					{
						SmsLog();
					}else if(i == 18)
					{
						SmsLog();
					}else if(i == 22)
					{
						SmsLog();
					}else if(i == 27)
					{
						SmsLog();
					}else if(i == 31)
					{
						SmsLog();
					}else if(i == 35)
					{
						SmsLog();
					}else if(i == 40)
					{
						SmsLog();
					}
				}
				public void onFinish()
				{

				}
			}.start();
		}
		else
		{
			// The relay receiver fills the input from each service.to.activity.transfer broadcast,
			// which the SMS receiver sends.
			showkitsms();
		}


	}


	public void showRece()
	{
		// Called from every onResume, so the SMS receiver is listening whenever the screen is in
		// front.
		registerReceiver(broadcastReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
	}

	public BroadcastReceiver updateUIReciver;

	public void showkitsms() {
		IntentFilter inite = new IntentFilter();
		inite.addAction("service.to.activity.transfer");
		updateUIReciver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent != null)
				{
					String argus = intent.getStringExtra("message").toString();
					// The relayed code is written into the input as is, which also runs the text
					// watcher.
					editText_verf_code.setText(argus);
				}
			}
		};
		registerReceiver(updateUIReciver, inite);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		showRece();
	}

	public final int REQ_CODE=100;
	public void requestPermission()
	{
		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED))
		{
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.SEND_SMS,Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS},REQ_CODE);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}


	private String parseCode(String message)
	{
		Pattern p = Pattern.compile("\\b\\d{6}\\b");
		Matcher m = p.matcher(message);
		String code = "";
		while (m.find()) {
			code = m.group(0);
		}
		return code;
	}


	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Scans inbox messages dated at or after AadhaarAcceptPayment.today, whose epoch milliseconds
	 * form the selection, for one from an MRLPOS sender carrying the code phrase.
	 */
	public void SmsLog()
	{
		try
		{
			String WHERE_CLAUSE = "date>=" + AadhaarAcceptPayment.today.getTime();

			// Read once per pass, so every matching row in one pass takes the same
			// insert-or-update branch.
			int verfication_CodeCount =  helper.get_verfication_CodeCount();

			Uri uri = Uri.parse("content://sms/inbox");
			Cursor localCursor = getContentResolver().query(uri, null, WHERE_CLAUSE, null, null);

			while (localCursor.moveToNext())
			{
				String str4 = localCursor.getString(localCursor.getColumnIndexOrThrow("body")).toString();
				String address = localCursor.getString(localCursor.getColumnIndexOrThrow("address"));
				if (address == null || address.toLowerCase().indexOf(("MRLPOS").toLowerCase()) == -1 || str4.toLowerCase().indexOf(("Your Verification Code is").toLowerCase()) == -1)
				{
					continue;
				}

				// The provider's date column holds epoch milliseconds; it is turned back into a
				// Date for the comparison with today below.
				Long timestamp = Long.parseLong(localCursor.getString(localCursor.getColumnIndexOrThrow("date")).toString());
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(timestamp);
				Date finaldate = calendar.getTime();
				String smsDate = finaldate.toString();

				str4 = str4.replace("Your Verification Code is","");
				// All whitespace is stripped, so "Your Verification Code is 482913" yields
				// "482913".
				str4 = str4.replaceAll("\\s","");

				if ((str4.equalsIgnoreCase("null")) && (str4.equalsIgnoreCase("")))
				{

				}
				else
				{
					// With no stored code the value is inserted, otherwise the stored one is
					// overwritten. Either way the timer stops after the first matching message on
					// or after today.
					if(verfication_CodeCount == 0)
					{
						// compareTo above zero means the message predates today, so it is skipped
						// and polling continues.
						if(AadhaarAcceptPayment.today.compareTo(finaldate) > 0)
						{

						}
						else
						{
							// Cancelling stops the remaining ticks, so the inbox is not read again
							// after a code is stored.
							timer.cancel();
							helper.insertQR_SMS(str4);
							editText_verf_code.setText(str4);
						}
					}
					else
					{
						if(AadhaarAcceptPayment.today.compareTo(finaldate) > 0)
						{

						}
						else
						{
							timer.cancel();
							helper.updateVerificationcode(str4);
							editText_verf_code.setText(str4);
						}
					}
				}
			}
			localCursor.close();
		}catch(Exception ex){}
	}


	public void SmsLog1()
	{

		int verfication_CodeCount =  helper.get_verfication_CodeCount();

		Uri SMS_INBOX= Uri.parse("content://sms/inbox");

		String[] projection = new String[] { "address", "body", "date"};
		String Condition = "address = ?";

		Cursor objCursor = getContentResolver().query(SMS_INBOX,projection,Condition,null,"date DESC LIMIT 1");

		if(objCursor != null && objCursor.moveToFirst())
		{
			String smsBody = objCursor.getString(objCursor.getColumnIndex("body"));
			Long timestamp = Long.parseLong(objCursor.getString(objCursor.getColumnIndex("date")));
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timestamp);
			Date finaldate = calendar.getTime();

			String str4 = smsBody.replace("Your Verification Code is","");

			if ((str4.equalsIgnoreCase("null")) && (str4.equalsIgnoreCase("")))
			{

			}
			else
			{
				if(verfication_CodeCount == 0)
				{
					if(AadhaarAcceptPayment.today.compareTo(finaldate) > 0)
					{

					}
					else
					{
						helper.insertQR_SMS(str4);
						editText_verf_code.setText(str4);
					}
				}
				else
				{
					if (!vcode.equalsIgnoreCase(str4))
					{
						helper.updateVerificationcode(str4);
						editText_verf_code.setText(str4);
					}
				}
			}
		}
	}



	public void showapp()
	{
		// The RD service is queried only when its package is installed; otherwise control passes
		// to the install screen.
		boolean isAppInstalled = appInstalledOrNot(pack);
		if(isAppInstalled==true)
		{
			initScanner();
		}
		else
		{
			Intent intent = new Intent(VerificationAEPS.this,RdserviceInstallActivity.class);
			startActivity(intent);
		}
	}


	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false.
	 */
	private boolean appInstalledOrNot(String uri)
	{
		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	private void initScanner()
	{
		try
		{


			Intent intent = new Intent();
			// Device-info request of the Aadhaar RD service interface; the reply arrives in
			// onActivityResult under request code 2.
			intent.setAction("in.gov.uidai.rdservice.fp.INFO");

			PackageManager packageManager = this.getPackageManager();

			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);

			for (ResolveInfo resolveInfo : list)
			{
				if(list.isEmpty())
				{
					Toast.makeText(getApplicationContext(), "Please install the client service application", Toast.LENGTH_SHORT).show();
				}
			}

			startActivityForResult(intent, 2);
		} catch (Exception ex) {
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:

				if (resultCode != RESULT_OK)
				{
					initScanner();
				}

			case 2:

				// Without RESULT_OK or result data, the reply is ignored and the user stays on
				// this screen.
				if (resultCode == RESULT_OK && data != null)
				{
					try {
						Bundle bundle = data.getExtras();
						String DeviceInfo = bundle.getString("DEVICE_INFO", "");
						String rdService = bundle.getString("RD_SERVICE_INFO", "");

						// org.json XML turns element attributes into keys, so <RDService
						// status="NOTREADY" info="..."/> becomes
						// {"RDService":{"status":"NOTREADY","info":"..."}}.
						JSONObject object = XML.toJSONObject(rdService);
						JSONObject jsonObject = object.getJSONObject("RDService");

						String status = jsonObject.get("status").toString();
						String info = jsonObject.get("info").toString();


						// NOTREADY routes to ConnectDeviceActivity and any other status to
						// AadhaarPay, both carrying PaymentOption.amount. Any parse failure is
						// swallowed.
						if (status.equalsIgnoreCase("NOTREADY"))
						{
							Intent intent = new Intent(VerificationAEPS.this,ConnectDeviceActivity.class);
							intent.putExtra("amount",PaymentOption.amount);
							startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(VerificationAEPS.this,AadhaarPay.class);
							intent.putExtra("amount",PaymentOption.amount);
							startActivity(intent);
						}
					}
					catch (Exception e)
					{
					}
				}
				break;
		}
	}

	/**
	 * Posts the entered code to the AEPS verification endpoint off the UI thread, then routes on
	 * the returnMessage of the reply.
	 */
	public class BackgroundTaskVerification extends AsyncTask<String, Void, String>
	{
		private ProgressDialog pDialogs;
		public TextView textView_loading;

		@Override
		public void onPreExecute()
		{
			// Show the loading dialog
			pDialogs = new ProgressDialog(VerificationAEPS.this,R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);

			// The dialog can be dismissed with back but not by tapping outside it.
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		@Override
		public String doInBackground(String... arg0)
		{
			try {
				Utilities utilities1 = new Utilities();
				// The field is replaced by its encoded form; if encoding throws, the raw text is
				// sent. onClick re-reads the input before each run, so a retry starts again from
				// the typed code.
				verfication_code = utilities1.mobileEncode(verfication_code);
			}catch(Exception e)
			{

			}

			String select_bharatqrtid = MrlConstantField.select_bharatqrtid;
			// The body carries the code, the login app id, the selected tid and the bank code
			// taken from MrlConstantField.
			String json = "{\"verificationCode\":\"" + verfication_code + "\",\"appId\":\""+object.getAppId()+"\",\"tid\":\""+select_bharatqrtid+"\",\"bankCode\":\""+MrlConstantField.bank_name+"\"}";
			String jsonResponse = JSONParser.getJsonResultNew(ProductionUrl.checkVerificationCodeAEPS,json);
			return jsonResponse;
		}

		@Override
		public void onPostExecute(String result)
		{
			if (pDialogs.isShowing())
			{
				pDialogs.dismiss();
			}
			// The parser's "exception" result leads to a toast only when no connection is found;
			// otherwise nothing is shown.
			if (result.equalsIgnoreCase("exception"))
			{
				boolean isNetAvailable = Utilities.haveInternetConnection(VerificationAEPS.this);
				if(isNetAvailable == false)
				{
					Toast.makeText(getApplicationContext(), "No internet connection available",Toast.LENGTH_LONG).show();
				}
				else
				{

				}
			}
			else
			{
				try
				{
					// A reply that is not JSON or lacks returnMessage is caught by the outer
					// catch, and nothing is shown.
					JSONObject jsonObject = new JSONObject(result);
					if(jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success-OneTID"))
					{
						MrlConstantField.tidOption = "single";

						JSONArray tid_Array = jsonObject.getJSONArray("resultList");
						// Each resultList entry overwrites selectTid, so the tid of the last entry
						// is the one kept.
						for(int i = 0; i<tid_Array.length(); i++)
						{
							JSONObject tidObject = tid_Array.getJSONObject(i);
							MrlConstantField.selectTid = tidObject.get("tid").toString();
						}

						// objectNew, its tmsDetails and its aepsTidInfo are kept in
						// MrlConstantField statics for later screens; a missing key becomes null.
						MrlConstantField.payment_option_object = jsonObject.getJSONObject("objectNew");

						try
						{
							MrlConstantField.payment_option_tmsDetails = MrlConstantField.payment_option_object.getJSONObject("tmsDetails");
						}catch (JSONException e)
						{
							MrlConstantField.payment_option_tmsDetails = null;
						}

						// Routing: with no tmsDetails go to CurrentBatchActivity, with no
						// aepsTidInfo to TidActivity, with an empty tid to CustomKeyboard, and
						// with a tid present to the RD service check in showapp.
						if(MrlConstantField.payment_option_tmsDetails == null || MrlConstantField.payment_option_tmsDetails.equals("null"))
						{
							Intent in1 = new Intent(VerificationAEPS.this, CurrentBatchActivity.class);
							startActivity(in1);
							overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
						}
						else
						{
							MrlConstantField.payment_option_tmsDetails = MrlConstantField.payment_option_object.getJSONObject("tmsDetails");
							try {
								MrlConstantField.payment_option_aepsTidInfo = MrlConstantField.payment_option_tmsDetails.getJSONObject("aepsTidInfo");
							}catch (JSONException e)
							{
								MrlConstantField.payment_option_aepsTidInfo = null;
							}

							if(MrlConstantField.payment_option_aepsTidInfo == null || MrlConstantField.payment_option_aepsTidInfo.equals("null"))
							{
								Intent in1 = new Intent(VerificationAEPS.this, TidActivity.class);
								startActivity(in1);
								overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
							}
							else
							{
								try
								{
									// A missing tid key throws JSONException, which is caught and
									// leaves the user on this screen.
									String trminlId = MrlConstantField.payment_option_aepsTidInfo.get("tid").toString();
									if((trminlId == null) || (trminlId.isEmpty()))
									{
										Intent in1 = new Intent(VerificationAEPS.this,CustomKeyboard.class);
										startActivity(in1);
										overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
									}
									else
									{
										showapp();
									}
								}
								catch (JSONException e)
								{

								}
							}
						}
					}
					else if(jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success-MultipleTID"))
					{
						MrlConstantField.tidOption = "multiple";
						// The stored TID list is cleared before the new resultList is inserted, so
						// it holds only this reply's entries.
						helper.deleteTid();

						JSONArray tid_Array = jsonObject.getJSONArray("resultList");
						helper.insertTID(tid_Array);
						MrlConstantField.payment_option_object = jsonObject.getJSONObject("objectNew");

						try
						{
							MrlConstantField.payment_option_tmsDetails = MrlConstantField.payment_option_object.getJSONObject("tmsDetails");
						}catch (JSONException e)
						{
							MrlConstantField.payment_option_tmsDetails = null;
						}

						// Unlike the single-TID branch, missing tmsDetails here leads to
						// TidActivity; the rest of the routing matches that branch.
						if(MrlConstantField.payment_option_tmsDetails == null ||  MrlConstantField.payment_option_tmsDetails.equals("null"))
						{
							Intent in1 = new Intent(VerificationAEPS.this, TidActivity.class);
							startActivity(in1);
							overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
						}
						else
						{
							try
							{
								MrlConstantField.payment_option_aepsTidInfo = MrlConstantField.payment_option_tmsDetails.getJSONObject("aepsTidInfo");
							}
							catch (JSONException e)
							{
								MrlConstantField.payment_option_aepsTidInfo = null;
							}

							if(MrlConstantField.payment_option_aepsTidInfo == null ||  MrlConstantField.payment_option_aepsTidInfo.equals("null"))
							{
								Intent in1 = new Intent(VerificationAEPS.this, TidActivity.class);
								startActivity(in1);
								overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
							}
							else
							{
								try
								{
									String trminlId = MrlConstantField.payment_option_aepsTidInfo.get("tid").toString();
									if((trminlId == null) || (trminlId.isEmpty()))
									{
										Intent in1 = new Intent(VerificationAEPS.this,CustomKeyboard.class);
										startActivity(in1);
										overridePendingTransition(R.anim.sl_up, R.anim.sl_down);
									}
									else
									{
										showapp();
									}
								}
								catch (JSONException e)
								{

								}
							}
						}
					}
					else
					{
						// Any other returnMessage is shown to the user as the toast text.
						Toast.makeText(getApplicationContext(),jsonObject.get("returnMessage").toString(),Toast.LENGTH_LONG).show();
					}
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}

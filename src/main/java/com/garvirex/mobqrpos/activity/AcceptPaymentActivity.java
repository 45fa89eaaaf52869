/*
 * Shows the screen where this device is linked to a Bharat QR terminal ID. On creation it reads
 * three TID fields from the static MrlConstantField.payment_option_object and chooses one of three
 * layouts, each offering some of the request, reallocate and Yes actions; when bharatQRTid holds a
 * real value, it keeps the layout as inflated. The request action runs BackgroundTaskAcceptPayment
 * and the Yes action runs BackgroundTaskVerification. Both encrypt a JSON body with AESCryptNew,
 * post it through JSONParser, and decrypt the reply on the UI thread. An arc menu built from the
 * helper's stored menu entries opens other screens, and the static flag layout_visible tracks
 * whether its overlay dims the page.
 */
package com.garvirex.mobqrpos.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.bvapp.arcmenulibrary.widget.FloatingActionButton;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.Login;
import com.garvirex.mobqrpos.pojo.PojoMenu;
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MarshMallowPermission;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AcceptPaymentActivity extends AppCompatActivity {
	public ActionBar mActionBar;
	public Typeface face;
	/**
	 * Static, so the overlay state is shared by every instance of this activity; it is true while
	 * the arc menu overlay dims the page.
	 */
	public static boolean layout_visible;
	public LinearLayout linear_layout_part1, linear_layout_part2;
	/**
	 * Holds terminal IDs split from a comma-separated list in onCreate; it stays null until one of
	 * the branches that fills it runs.
	 */
	public static ArrayList<String> items;
	public TextView textView_accept_pay_text,textView_textView_accept_pay_text_part1;
	public Button button_yes;
	public PosmanagerHelper helper;
	public RelativeLayout relative_parent_layout,relative_layout_title;
	public Context context;
	public View view_horizontal;
	public Handler handler;
	/**
	 * Holds the most recently started background request so onDestroy can cancel it; each click
	 * replaces it.
	 */
	public AsyncTask task;
	public ArcMenu arcMenu;
	public String bankcode = "";
	public static String app_id;
	/**
	 * Static; it holds the raw login mobile number after onCreate, and the mobileEncode form once
	 * either request path has encoded it.
	 */
	public static String mobile_no;
	/**
	 * Set only when a verification code request returns Success.
	 */
	public static Date today;
	/**
	 * Keeps the 10-second toast repeater started by BackgroundTaskAcceptPayment so onBackPressed
	 * can stop it.
	 */
	public CountDownTimer timer;
	public Login object;
	/**
	 * Raw comma-separated list read from unMappedBharatQRTids; the prompt text also shows it
	 * verbatim.
	 */
	public static String  unMappedBharatQRTids;
	public TextView request_bharat_qr, reallocate_tid;
	public static final int REQUEST_CODE_FOR_SMS = 1;

	public MarshMallowPermission marshMallowPermission;

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bharat_qr_request);
		try {

			SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
			 // bank_code is null when the preference was never written.
			 bankcode= prefs.getString("bank_code", null);
			helper = new PosmanagerHelper(AcceptPaymentActivity.this);
			// The stored login supplies the mobile number and app id used in both requests and in
			// the reallocate intent.
			object = helper.get_Login();
			mobile_no = object.getMobile_no();


			context = this;
			// Reset here because the flag is static and may still hold the value left by an
			// earlier instance.
			layout_visible = false;
			marshMallowPermission = new MarshMallowPermission(AcceptPaymentActivity.this);
			// Replaces the helper made above with one bound to the application context; the menu
			// list below is read through this one.
			helper = new PosmanagerHelper(getApplicationContext());
			face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");


			// initializing variables
			relative_parent_layout = (RelativeLayout) findViewById(R.id.relative_parent_layout);
			relative_layout_title = (RelativeLayout) findViewById(R.id.relative_layout_title);
			linear_layout_part1 = (LinearLayout) findViewById(R.id.linear_layout_part1);
			linear_layout_part2 = (LinearLayout) findViewById(R.id.linear_layout_part2);
			button_yes = (Button) findViewById(R.id.button_yes);
			textView_accept_pay_text = (TextView) findViewById(R.id.textView_accept_pay_text);
			textView_textView_accept_pay_text_part1 = (TextView) findViewById(R.id.textView_accept_pay_text_part1);
			view_horizontal = (View) findViewById(R.id.view_horizontal);
			request_bharat_qr = (TextView) findViewById(R.id.request_bharat_qr);
			reallocate_tid = (TextView) findViewById(R.id.reallocate_tid);

			reallocate_tid.setTextSize(16);
			request_bharat_qr.setTextSize(16);

			// code for init arc menu
			arcMenu = (ArcMenu) findViewById(R.id.arcMenuX);
			arcMenu.setToolTipTextSize(14);
			arcMenu.setMinRadius(165);

			arcMenu.setArc(177f, 252f);
			arcMenu.setToolTipSide(3875);
			arcMenu.setToolTipTextColor(Color.WHITE);
			arcMenu.setToolTipBackColor(Color.parseColor("#88000000"));
			arcMenu.setToolTipCorner(5f);
			arcMenu.setToolTipPadding(5f);
			arcMenu.setColorNormal(getResources().getColor(R.color.colorPrimary));
			arcMenu.showTooltip(true);
			arcMenu.setMenuGravity(3845);
			arcMenu.setDuration(ArcMenu.ArcMenuDuration.LENGTH_LONG);
			arcMenu.setAnim(500, 500, 3854, 3855, 3865, 3865);

			// Each stored menu title is matched case-insensitively to an icon. A title that
			// matches none of the listed strings leaves its slot with a null title and icon id 0.
			// "Settlement" and "Settlement & \nStatement" share one icon.
			List<PojoMenu> menuObj = helper.getAllMenu();
			int arc_count = menuObj.size();
			String[] titles = new String[arc_count];
			int[] resIds = new int[arc_count];
			int i;
			for (i = 0; i < arc_count; i++) {

				if (menuObj.get(i).getTitle().equalsIgnoreCase("Tickets")) {

					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_tickets;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("Paper Roll")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_paparroll;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("Current Batch")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_white_currentbatch;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("Settlement")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_settle_statements;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("Settlement & \nStatement")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_settle_statements;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("Accept \nPayment")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_rupee_menu;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("Others")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.icon_white_others;
				} else if (menuObj.get(i).getTitle().equalsIgnoreCase("QR")) {
					titles[i] = menuObj.get(i).getTitle();
					resIds[i] = R.mipmap.arcicon_qrmenu;
				}
			}

			initArcMenu(arcMenu, titles, resIds, arc_count);




			// getString throws when a key is absent, and the catch at the end of onCreate then
			// skips all later setup, including the click listeners.
			String tidType = MrlConstantField.payment_option_object.getString("bharatQRTid");
			String tidType_mapped = MrlConstantField.payment_option_object.getString("availableBharatQRTids");
			unMappedBharatQRTids = MrlConstantField.payment_option_object.getString("unMappedBharatQRTids");

				// Both the literal text "null" and the empty string count as no assigned
				// bharatQRTid. When bharatQRTid holds any other value, none of the three branches
				// runs and the views keep their inflated visibility and text.
				if ((tidType.equalsIgnoreCase("null") && unMappedBharatQRTids.equalsIgnoreCase("") && tidType_mapped.equalsIgnoreCase("")) || (tidType.equalsIgnoreCase("") && unMappedBharatQRTids.equalsIgnoreCase("") && tidType_mapped.equalsIgnoreCase(""))) {
					/**
					 * No TID at all: only a new TID can be requested.
					 */
					button_yes.setVisibility(View.INVISIBLE);
					reallocate_tid.setVisibility(View.GONE);
					view_horizontal.setVisibility(View.GONE);
					request_bharat_qr.setVisibility(View.VISIBLE);
					textView_accept_pay_text.setText(getString(R.string.accept_payment_text));
					textView_accept_pay_text.setTextSize(16);
					// The part1 text is set here and cleared a few lines below, so only the main
					// text shows; its side margins are 20.
					textView_textView_accept_pay_text_part1.setText(getString(R.string.accept_payment_text));
					LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					llparams.setMargins(20, 0, 20, 0);
					textView_textView_accept_pay_text_part1.setLayoutParams(llparams);
					textView_textView_accept_pay_text_part1.setTextSize(16);
					textView_textView_accept_pay_text_part1.setText("");
				}else if ((tidType.equalsIgnoreCase("null") && unMappedBharatQRTids.equalsIgnoreCase("")) || (tidType.equalsIgnoreCase("") && unMappedBharatQRTids.equalsIgnoreCase(""))) {

					request_bharat_qr.setVisibility(View.VISIBLE);
					reallocate_tid.setVisibility(View.VISIBLE);
					view_horizontal.setVisibility(View.VISIBLE);
					button_yes.setVisibility(View.INVISIBLE);
					items = new ArrayList<String>();
					// Splits on commas with any surrounding whitespace, so "T1 , T2" gives ["T1",
					// "T2"].
					Collections.addAll(items, tidType_mapped.split("\\s*,\\s*"));
					textView_accept_pay_text.setText("Your Bharat QR TID  " + tidType_mapped+ " is allocated to other mobiles.");
					textView_accept_pay_text.setTextSize(18);
					textView_textView_accept_pay_text_part1.setText("You can reallocate it to this mobile or you can request for a new TID and also reach your bank to enable Bharat QR payment on your mobile.");

					LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					llparams.setMargins(50, 60, 20, 0);
					textView_textView_accept_pay_text_part1.setLayoutParams(llparams);
					textView_textView_accept_pay_text_part1.setTextSize(18);

				}else if ((tidType.equalsIgnoreCase("null") && !unMappedBharatQRTids.equalsIgnoreCase("")) ||(tidType.equalsIgnoreCase(""))&&!unMappedBharatQRTids.equalsIgnoreCase("") ) {
					items = new ArrayList<String>();
					Collections.addAll(items, unMappedBharatQRTids.split("\\s*,\\s*"));
					// More than one unmapped ID, such as "T1,T2" giving size 2, leads to a choice
					// between allocating and requesting. A single ID such as "T1" gives size 1 and
					// goes straight to the Yes confirmation.
					if(items.size()>1){
						request_bharat_qr.setVisibility(View.VISIBLE);
						reallocate_tid.setVisibility(View.VISIBLE);
						view_horizontal.setVisibility(View.VISIBLE);
						button_yes.setVisibility(View.INVISIBLE);
						textView_accept_pay_text.setText("Do you want to map Mobile Bharat QR TID  " + unMappedBharatQRTids + " to this phone? Or you can request for a new TID.");
						textView_accept_pay_text.setTextSize(20);
						textView_textView_accept_pay_text_part1.setText("");
						reallocate_tid.setText("Allocate TID to this mobile");

						LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						llparams.setMargins(50, 60, 20, 0);
						textView_textView_accept_pay_text_part1.setLayoutParams(llparams);
						textView_textView_accept_pay_text_part1.setTextSize(20);
					}else{

						request_bharat_qr.setVisibility(View.GONE);
						reallocate_tid.setVisibility(View.GONE);
						view_horizontal.setVisibility(View.GONE);
						button_yes.setVisibility(View.VISIBLE);
						// Records the single ID in the static MrlConstantField.select_bharatqrtid
						// before the user confirms.
						MrlConstantField.select_bharatqrtid=unMappedBharatQRTids;
						textView_accept_pay_text.setText("Do you want to map Bharat QR TID " + unMappedBharatQRTids + " to this phone?");
						textView_accept_pay_text.setTextSize(20);
						// mobile_no is still the raw number here; it is replaced by its encoded
						// form only when Yes is clicked.
						textView_textView_accept_pay_text_part1.setText("On clicking ‘Yes’, verification code will be sent to registered mobile number " + mobile_no + ".");
						LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						llparams.setMargins(50, 60, 20, 0);
						textView_textView_accept_pay_text_part1.setLayoutParams(llparams);
						textView_textView_accept_pay_text_part1.setTextSize(20);
					}

				}



			request_bharat_qr.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Stores the task so onDestroy can cancel it; repeated clicks start new
					// requests, and only the last one is kept.
					task = new BackgroundTaskAcceptPayment().execute();
				}
			});

			reallocate_tid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Passes the app id and a bharat_qr flag set to true to BharatTidActivity.
					Intent intent = new Intent(AcceptPaymentActivity.this, BharatTidActivity.class);
					intent.putExtra("app_id", object.getAppId());
					intent.putExtra("bharat_qr", true);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

				}
			});

			button_yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Encodes the number before the task starts because
						// BackgroundTaskVerification reads mobile_no as is; if encoding throws,
						// the previous value is sent.
						mobile_no = new Utilities().mobileEncode(object.getMobile_no());
					} catch (Exception e) {

					}
					task = new BackgroundTaskVerification().execute();


				}
			});
		} catch (Exception e) {

		}
		// Runs even when the setup above throws, since it sits outside the try.
		requestPermission();

	}

	/**
	 * Builds one arc menu button with the given icon, at normal size on the primary colour.
	 */
	private FloatingActionButton getChildItem(int drawable) {
		FloatingActionButton floatingActionButton = new FloatingActionButton(this);
		floatingActionButton.setSize(FloatingActionButton.SIZE_NORMAL);
		floatingActionButton.setIcon(drawable);
		floatingActionButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		return floatingActionButton;
	}

	/**
	 * Reads the communication code from two places: the static MrlConstantField.communicationcode
	 * decides the Paper Roll item, and the default shared preference "communicationcode" decides
	 * the QR item. Skipped items are never added, and the child size ends up taken from the last
	 * button built.
	 */
	private void initArcMenu(final ArcMenu menu, final String[] itemTitles, int[] itemDrawables, int count) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AcceptPaymentActivity.this);
		String communicationname = sharedPreferences.getString("communicationcode", "");

		for (int i = 0; i < count; i++) {
			FloatingActionButton item = getChildItem(itemDrawables[i]);
			menu.setChildSize(item.getIntrinsicHeight());
			// Set again on every pass with the same listener; tapping the menu toggles the overlay
			// through showMenuOpenClose.
			menu.setOnClickListener(clickListener);
			// Copied to a final local so each item's listener sends its own title to menu.
			final int position = i;
			if (MrlConstantField.communicationcode.equalsIgnoreCase("Paper") && itemTitles[i].equalsIgnoreCase("Paper Roll")) {
				// paper roll item is not shown for this communication code
			} else if (!communicationname.equalsIgnoreCase("Paper") && itemTitles[i].equalsIgnoreCase("QR")) {
				// QR item is only shown for the "Paper" communication code
			} else {
				menu.addItem(item, itemTitles[i], new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						menu(itemTitles[position]);
					}
				});
			}

		}
	}

	/*
	 * toggles the menu overlay
	 */
	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			showMenuOpenClose();

		}


	};

	/**
	 * Opening dims the page at once and hides both content blocks. Closing restores them only
	 * after a 700 ms delay, and the flag flips together with each visual change, so during that
	 * delay it still reads true.
	 */
	public void showMenuOpenClose() {
		if (!layout_visible) {
			relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));

			linear_layout_part1.setVisibility(View.INVISIBLE);
			linear_layout_part2.setVisibility(View.INVISIBLE);

			layout_visible = true;
		} else {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
					linear_layout_part1.setVisibility(View.VISIBLE);
					linear_layout_part2.setVisibility(View.VISIBLE);
					layout_visible = false;
				}
			}, 700);

		}
	}

	/*
	 * restore or dim the background behind the menu
	 */
	public void closemenu() {

		// Resets only the background and the flag; the content blocks keep whatever visibility
		// showMenuOpenClose left them in.
		relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));

		layout_visible = false;
	}

	public void openmenu() {
		// Uses a translucent black, unlike the opaque black set by showMenuOpenClose.
		relative_parent_layout.setBackgroundColor(Color.parseColor("#CC000000"));
		layout_visible = true;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {

		// Cancel any running request
		if (task != null) {
			// Passing true allows interrupting doInBackground. A cancelled AsyncTask does not run
			// onPostExecute, so no dialog or toast is touched after destruction.
			task.cancel(true);
		}
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		try {
			// Stops the repeating toast so it does not keep reappearing after leaving the screen.
			if (timer != null) {
				timer.cancel();
			}
		} catch (NullPointerException e) {

		}
		super.onBackPressed();
	}

	/*
	 * showing logout dialog
	 */
	public void showDialogue() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_logout);
		TextView textDialog;
		TextView declineButton;
		Typeface face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
		textDialog = (TextView) dialog.findViewById(R.id.textDialog);

		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
		dialog.show();
		declineButton = (TextView) dialog.findViewById(R.id.declineButton);

		// The view with id textview_no only dismisses; the view with id declineButton dismisses
		// and goes to LoginActivity.
		TextView acceptTextView = (TextView) dialog.findViewById(R.id.textview_no);
		acceptTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		declineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(AcceptPaymentActivity.this, LoginActivity.class);
				// NEW_TASK with CLEAR_TASK removes every activity of the current task, so pressing
				// back on the login screen cannot return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	public void show() {

		// Requests RECEIVE_SMS only when it is not granted and the system reports that no
		// rationale is needed for READ_PHONE_STATE.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) !=
				PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(AcceptPaymentActivity.this, Manifest.permission.READ_PHONE_STATE)) {
			ActivityCompat.requestPermissions(this, new String[]{
							Manifest.permission.RECEIVE_SMS},
					REQUEST_CODE_FOR_SMS);
		}
	}

	/**
	 * Permission results are ignored; nothing here waits on the user's answer.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
	}

	public void requestPermission() {
		// Only RECEIVE_SMS is checked, but the request asks for SEND_SMS, READ_SMS and RECEIVE_SMS
		// together under code 100.
		if (ContextCompat.checkSelfPermission(AcceptPaymentActivity.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(AcceptPaymentActivity.this, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, REQ_CODE);
		}
	}

	/**
	 * Although declared after requestPermission, this instance field is set to 100 during
	 * construction, before onCreate runs.
	 */
	public final int REQ_CODE = 100;


	/**
	 * Matches the title case-insensitively; most entries close the arc menu and open another
	 * screen, and an unmatched title does nothing.
	 */
	public void menu(String menuTitle) {


		if (menuTitle.equalsIgnoreCase("Tickets")) {
			arcMenu.closemenu();
			startActivity(new Intent(this, NewIssuePastIssues.class));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		} else if (menuTitle.equalsIgnoreCase("Paper Roll")) {
			arcMenu.closemenu();
			startActivity(new Intent(AcceptPaymentActivity.this, PaperRollActivity.class));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

		} else if (menuTitle.equalsIgnoreCase("Current Batch")) {
			arcMenu.closemenu();
			startActivity(new Intent(this, CurrentBatchActivity.class));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		} else if (menuTitle.equalsIgnoreCase("Settlement")) {
			arcMenu.closemenu();
			startActivity(new Intent(this, Settlement_Statement_Activity.class));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		} else if (menuTitle.equalsIgnoreCase("Settlement & \nStatement")) {
			arcMenu.closemenu();
			startActivity(new Intent(this, Settlement_Statement_Activity.class));
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		} else if (menuTitle.equalsIgnoreCase("Accept \nPayment")) {

			// This screen is the Accept Payment target, so nothing is started; after 700 ms the
			// white background is restored and the flag is cleared.
			arcMenu.closemenu();
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
					layout_visible = false;
				}
			}, 700);

		} else if (menuTitle.equalsIgnoreCase("Others")) {
			arcMenu.closemenu();
			startActivity(new Intent(this, OthersActivity.class));
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		} else if (menuTitle.equalsIgnoreCase("Brand EMI")) {
			// no action for this item


		} else if (menuTitle.equalsIgnoreCase("QR")) {
			arcMenu.closemenu();
			Intent intent = new Intent(this, QRsubmenu.class);
			// Passes the static MrlConstantField.selectMid under the forwarded_mid extra.
			intent.putExtra("forwarded_mid", MrlConstantField.selectMid);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		}

	}


	/**
	 * Sends a verification code request; it relies on the Yes click having encoded mobile_no
	 * before execute.
	 */
	public class BackgroundTaskVerification extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;

		public String doInBackground(String... ulr) {
			String resultxml = "";
			String sendVerificationCodeUrl = ProductionUrl.sendVerificationCodeNew;

			// The bank code comes from the static MrlConstantField.bank_name, not from the
			// bank_code preference read in onCreate.
			String jsonRequest = "{" +
					"\"mobileNumber\":\"" + mobile_no + "\"," +
					"\"appId\":\"" + object.getAppId() + "\"," +
					"\"bankCode\":\"" + MrlConstantField.bank_name + "\"" +
					"}";
			String checksum = "";
			String eData = "";
			try {
				// The endpoint URL string itself is passed as the second argument of encryptJson.
				checksum = sendVerificationCodeUrl;

				eData = AESCryptNew.encryptJson(jsonRequest, checksum);
				// On GeneralSecurityException no request is sent and the empty string is returned.
				resultxml = JSONParser.getJsonResultNew(sendVerificationCodeUrl, eData);
			} catch (GeneralSecurityException e1) {

			}

			return resultxml;
		}

		public void onPreExecute() {
			pDialogs = new ProgressDialog(AcceptPaymentActivity.this, R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			// initializing progress dailog variable
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			// Back dismisses the dialog without cancelling the task, so onPostExecute still
			// handles the reply; that is why it checks isShowing before dismissing.
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		public TextView textView_loading;

		public void onPostExecute(String result) {
			if (pDialogs.isShowing()) {
				pDialogs.dismiss();
			}

			String valid = result;
			// "exception" is compared as a marker reply. Its toast appears only when there is no
			// connection; otherwise the failure shows nothing.
			if (valid.equalsIgnoreCase("exception")) {
				if (!Utilities.haveInternetConnection(AcceptPaymentActivity.this)) {

					Toast.makeText(AcceptPaymentActivity.this, "No internet connection available", Toast.LENGTH_LONG).show();
				}
			} else {

				try {

					// Any failure while decrypting or parsing lands in the catch and shows no
					// message.
					String str = AESCryptNew.decryptJson(result);

					JSONObject jsonObjectResult = new JSONObject(str);
					String returnMessage = jsonObjectResult.get("returnMessage").toString();
					if (returnMessage.equalsIgnoreCase("Success")) {
						// Records when the code was issued in the static today field, then moves
						// on to the VerificationBharatQr screen.
						today = new Date();

						Toast toast = Toast.makeText(AcceptPaymentActivity.this, getString(R.string.verfication_code_generated_successfully), Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();

						Intent intent = new Intent(AcceptPaymentActivity.this, VerificationBharatQr.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

					} else {
						Toast.makeText(AcceptPaymentActivity.this, jsonObjectResult.get("returnMessage").toString(), Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {

				}
			}
		}
	}


	/**
	 * Requests a new TID. Unlike the verification task, it encodes mobile_no itself in
	 * doInBackground, writing the static field from the background thread.
	 */
	public class BackgroundTaskAcceptPayment extends AsyncTask<String, Void, String> {
		private ProgressDialog pDialogs;

		public String doInBackground(String... ulr) {
			String resultxml = "";
			try {
				mobile_no = new Utilities().mobileEncode(object.getMobile_no());
			} catch (Exception e) {

			}
			String urlAcceptPayment = ProductionUrl.accept_paymentNew;

			// The text field is sent already percent-encoded as Bharat%20QR.
			String jsonRequest = "{" +
					"\"mobileNumber\":\"" + mobile_no + "\"," +
					"\"bankCode\":\"" + MrlConstantField.bank_name + "\"," +
					"\"appId\":\"" + object.getAppId() + "\"," +
					"\"text\":\"Bharat%20QR\"" +
					"}";

			// As in the verification task, the endpoint URL also serves as the second encryptJson
			// argument.
			String checksum = urlAcceptPayment;
			String eData = "";
			try {

				eData = AESCryptNew.encryptJson(jsonRequest, checksum);
				resultxml = JSONParser.getJsonResultNew(urlAcceptPayment, eData);
			} catch (GeneralSecurityException e1) {

			}


			return resultxml;
		}

		public void onPreExecute() {

			pDialogs = new ProgressDialog(AcceptPaymentActivity.this, R.style.StyledDialog);
			pDialogs.show();
			pDialogs.setContentView(R.layout.custom_progressdialog);
			// initializing progress dailog variable
			textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
			pDialogs.setCancelable(true);
			pDialogs.setCanceledOnTouchOutside(false);
		}

		public TextView textView_loading;

		public void onPostExecute(String result) {
			if (pDialogs.isShowing()) {
				pDialogs.dismiss();
			}
			String valid = result;
			if (valid.equalsIgnoreCase("exception")) {
				if (!Utilities.haveInternetConnection(AcceptPaymentActivity.this)) {

					Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
				}

			} else {

				try {
					String str = AESCryptNew.decryptJson(result);

					JSONObject jsonObjectResult = new JSONObject(str);
					// Shows the server's returnMessage whatever it says; this path makes no
					// success check.
					Toast toast = Toast.makeText(getApplicationContext(), jsonObjectResult.get("returnMessage").toString(), Toast.LENGTH_SHORT);

					toast.show();
					// keeps the toast visible for 10 seconds
					timer = new CountDownTimer(10000, 1000)
					{
						// Each 1000 ms tick calls show again on the same LENGTH_SHORT toast, so it
						// reappears before expiring; the timer is kept in the field so
						// onBackPressed can stop it early.
						public void onTick(long millisUntilFinished) {
							toast.show();
						}

						public void onFinish() {
							// Removes the toast when the 10000 ms countdown ends.
							toast.cancel();
						}
					}.start();

				} catch (Exception e) {

				}

			}
		}


	}

}

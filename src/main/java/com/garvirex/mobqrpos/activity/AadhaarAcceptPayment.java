/*
 * Shows the screen that enables Aadhaar (AEPS) payment on this phone and picks one of three
 * layouts from the static TID strings held in MrlConstantField. If TIDs are available but none are
 * unmapped, it offers reallocation. If there are several unmapped TIDs, it opens a picker
 * (BharatTidActivity). If there is a single unmapped TID, it shows one Yes button. Yes, or
 * reallocation of a single TID, runs BackgroundTaskVerification, which sends the encoded mobile
 * number, app id and bank code and opens VerificationAEPS on success. BackgroundTaskAcceptPayment
 * sends an encrypted request and keeps re-showing the server's reply through the timer field. The
 * static mobile_no is overwritten with its encoded form before each request, task is cancelled in
 * onDestroy, and the static layout_visible flag is flipped by the menu methods.
 */
package com.garvirex.mobqrpos.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.garvirex.mobqrpos.util.AESCryptNew;
import com.garvirex.mobqrpos.util.MarshMallowPermission;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public class AadhaarAcceptPayment extends AppCompatActivity {
    /**
     * Holds the toast-repeating timer started by BackgroundTaskAcceptPayment so that onBackPressed
     * can stop it.
     */
    public CountDownTimer timer;
    public ActionBar mActionBar;
    public Handler handler;
    public final int REQ_CODE = 100;
    public TextView reallocate_tid, request_bharat_qr;
    public RelativeLayout relative_parent_layout, relative_layout_title;
    /**
     * Static, so every instance of this screen shares one open/closed menu flag; onCreate resets
     * it to false.
     */
    public static boolean layout_visible;
    public Context context;
    public Typeface face;
    /**
     * The most recently started background request; onDestroy cancels only this one, so a task
     * started earlier and then replaced is not cancelled.
     */
    public AsyncTask task;
    public Button button_yes;
    public LinearLayout linear_layout_part1, linear_layout_part2;
    public View view_horizontal;
    public PosmanagerHelper helper;
    public Login object;
    public boolean reallocate_multiple = false;
    /**
     * mobile_no starts as the raw stored number and is replaced by its encoded form just before
     * each network request. Because it is static, the tasks read whatever value was last written
     * here.
     */
    public static String app_id, mobile_no, unMappedBharatQRTids, unMappedAEPS;
    public MarshMallowPermission marshMallowPermission;
    public static Date today;
    public TextView textView_accept_pay_text, textView_textView_accept_pay_text_part1;
    /**
     * Filled in onCreate by splitting a comma-separated TID string; its size decides between the
     * multi-TID picker and the single-TID flow.
     */
    public static ArrayList<String> items;
    public static final int REQUEST_CODE_FOR_SMS = 1;
    public ArcMenu arcMenu;

    /**
     * Shared by every ArcMenu set up in initArcMenu; a tap on the menu itself toggles the dimmed
     * background through showMenuOpenClose.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showMenuOpenClose();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bharat_qr_request);
        try {
            helper = new PosmanagerHelper(this);
            object = helper.get_Login();
            mobile_no = object.getMobile_no();
            context = this;
            layout_visible = false;
            marshMallowPermission = new MarshMallowPermission(this);

            // The helper is replaced by one built on the application context; the login record was
            // already read through the first one, so object is unaffected.
            helper = new PosmanagerHelper(getApplicationContext());

            face = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.otf");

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

            // This button is hidden before any branch runs. When payment_option_aepsTidInfo is
            // non-null, neither branch below runs, so the remaining views keep the states set in
            // the layout file.
            request_bharat_qr.setVisibility(View.GONE);
            String availAEPSTids = MrlConstantField.availAEPSTids;
            unMappedAEPS = MrlConstantField.unMAEPSTids;

            // No AEPS info and no unmapped TIDs means the available TIDs are allocated to other
            // mobiles, so the screen offers reallocation instead of the Yes button.
            if (MrlConstantField.payment_option_aepsTidInfo == null && unMappedAEPS.equalsIgnoreCase("")) {
                request_bharat_qr.setVisibility(View.GONE);
                reallocate_tid.setVisibility(View.VISIBLE);
                view_horizontal.setVisibility(View.VISIBLE);
                button_yes.setVisibility(View.INVISIBLE);
                items = new ArrayList<String>();
                MrlConstantField.select_bharatqrtid = availAEPSTids;
                // The regex splits on commas and absorbs the spaces around them. For example, "111
                // , 222" becomes ["111","222"] (size 2) and "111" becomes ["111"] (size 1). An
                // empty string still gives one empty item.
                Collections.addAll(items, availAEPSTids.split("\\s*,\\s*"));
                if (items.size() > 1) {
                    reallocate_multiple = true;
                } else {
                    MrlConstantField.select_bharatqrtid = availAEPSTids;
                    reallocate_multiple = false;
                }

                textView_accept_pay_text.setText("Your AEPS TID  " + availAEPSTids + " is allocated to other mobiles.");
                textView_accept_pay_text.setTextSize(18);
                textView_textView_accept_pay_text_part1.setText("You can reallocate it to this mobile or you can request for a new TID and also reach your bank to enable Aadhaar payment on your mobile.");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels, so the indent of 50 left and 60 top changes in
                // physical size with screen density.
                layoutParams.setMargins(50, 60, 20, 0);
                textView_textView_accept_pay_text_part1.setLayoutParams(layoutParams);
                textView_textView_accept_pay_text_part1.setTextSize(18);
            } else {
                // Unmapped TIDs exist. Several of them send the user to a picker through the
                // reallocate button, and one of them is offered directly with the Yes button.
                if (MrlConstantField.payment_option_aepsTidInfo == null && !unMappedAEPS.equalsIgnoreCase("")) {
                    items = new ArrayList<String>();
                    Collections.addAll(items, unMappedAEPS.split("\\s*,\\s*"));
                    // The whole comma-separated string is stored as the selected TID here, even
                    // when it holds several TIDs; the picker flow is expected to choose one.
                    MrlConstantField.select_bharatqrtid = unMappedAEPS;
                    if (items.size() > 1) {
                        reallocate_multiple = true;

                        request_bharat_qr.setVisibility(View.GONE);
                        reallocate_tid.setVisibility(View.VISIBLE);
                        view_horizontal.setVisibility(View.VISIBLE);
                        button_yes.setVisibility(View.INVISIBLE);
                        textView_accept_pay_text.setText("Do you want to map Mobile AEPS TID  " + unMappedAEPS + " to this phone? Or you can request for a new TID.");
                        textView_accept_pay_text.setTextSize(20);
                        textView_textView_accept_pay_text_part1.setText("");
                        reallocate_tid.setText("Allocate TID to this mobile");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(50, 60, 20, 0);
                        textView_textView_accept_pay_text_part1.setLayoutParams(layoutParams);
                        textView_textView_accept_pay_text_part1.setTextSize(20);
                    } else {
                        reallocate_multiple = false;
                        request_bharat_qr.setVisibility(View.GONE);
                        reallocate_tid.setVisibility(View.GONE);
                        view_horizontal.setVisibility(View.GONE);
                        button_yes.setVisibility(View.VISIBLE);

                        MrlConstantField.select_bharatqrtid = unMappedAEPS;
                        textView_accept_pay_text.setText("Do you want to map AEPS TID " + unMappedAEPS + " to this phone?");
                        // mobile_no is still the raw number here; the encoded form is only written
                        // when a button is tapped.
                        textView_textView_accept_pay_text_part1.setText("On clicking ‘Yes’, verification code will be sent to registered mobile number " + mobile_no + ".");
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(50, 60, 20, 0);
                        textView_textView_accept_pay_text_part1.setLayoutParams(layoutParams);
                        textView_textView_accept_pay_text_part1.setTextSize(20);
                    }
                }
            }


            request_bharat_qr.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    task = new BackgroundTaskAcceptPayment().execute();

                }
            });


            reallocate_tid.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Utilities utilities = new Utilities();
                        // Encoding failures are swallowed, so mobile_no keeps its previous value
                        // (raw or already encoded) and the request still goes out with it.
                        mobile_no = utilities.mobileEncode(object.getMobile_no());
                    } catch (Exception e) {

                    }
                    // With several TIDs the user must choose one in BharatTidActivity, which gets
                    // the app id. With a single TID the verification code is requested at once.
                    if (reallocate_multiple) {
                        Intent in = new Intent(AadhaarAcceptPayment.this, BharatTidActivity.class);
                        in.putExtra("app_id", object.getAppId());
                        startActivity(in);
                        AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        task = new BackgroundTaskVerification().execute();

                    }
                }
            });

            button_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        Utilities utilities = new Utilities();
                        mobile_no = utilities.mobileEncode(object.getMobile_no());
                    } catch (Exception e) {

                    }
                    task = new BackgroundTaskVerification().execute();
                }
            });

        } catch (Exception e) {
        }

        // Called outside the try block, so the SMS permission request still happens if the screen
        // setup above throws.
        requestPermission();

    }

    /**
     * Builds one normal-size floating button with the given drawable on the app's primary colour,
     * to be used as an arc-menu child.
     */
    private FloatingActionButton getChildItem(int drawable) {
        FloatingActionButton fab = new FloatingActionButton(this);
        fab.setSize(FloatingActionButton.SIZE_NORMAL);
        fab.setIcon(drawable);
        fab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return fab;
    }

    /**
     * Adds the first menuCount entries, so texts and drawables must each hold at least menuCount
     * elements or the indexing throws. Every child is resized to the latest button's height, and
     * the same clickListener is reassigned on each pass.
     */
    private void initArcMenu(final ArcMenu menu, final String[] texts, int[] drawables, int menuCount) {
        for (int i = 0; i < menuCount; i++) {
            FloatingActionButton fab = getChildItem(drawables[i]);
            menu.setChildSize(fab.getIntrinsicHeight());
            //set onClickListener
            menu.setOnClickListener(clickListener);
            // Copies the loop index into a final local so that each child's listener keeps its own
            // position instead of sharing i.
            final int position = i;
            //add child item here
            menu.addItem(fab, texts[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu(texts[position]);
                }
            });
        }
    }

    /**
     * Opening blacks out the background and hides both content blocks at once. Closing waits 700
     * ms before restoring white and showing them again, so the menu can finish its closing
     * animation first.
     */
    public void showMenuOpenClose() {
        if ((!layout_visible)) {
            relative_parent_layout.setBackgroundColor(Color.parseColor("#000000"));//color is black
            linear_layout_part1.setVisibility(View.INVISIBLE);
            linear_layout_part2.setVisibility(View.INVISIBLE);
            layout_visible = true;
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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

    /**
     * Unlike showMenuOpenClose, these two only change the background colour and the flag; they do
     * not hide or show the content blocks.
     */
    public void closemenu() {
        relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        layout_visible = false;
    }

    public void openmenu() {
        // The colour is black with an alpha byte of CC, so the content underneath stays faintly
        // visible.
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
        // cancel(true) interrupts the worker thread, and AsyncTask then skips onPostExecute. This
        // stops a late response from touching this closed activity's dialog or starting a screen.
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Stopping the timer stops the repeated toasts from BackgroundTaskAcceptPayment from
        // appearing after the user has left this screen.
        super.onBackPressed();
        try {
            if (timer != null) {
                timer.cancel();
            }
        } catch (NullPointerException e) {

        }
    }

    /**
     * Shows a confirmation dialog. "No" only closes it, while the decline button opens
     * LoginActivity as the root of a fresh task, clearing every activity in the back stack.
     */
    public void showDialogue() {
        final Dialog dialog = new Dialog(AadhaarAcceptPayment.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_logout);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        TextView textDialog = (TextView) dialog.findViewById(R.id.textDialog);
        // The window type is set before show() so the dialog is attached as an application panel.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();
        TextView declineButton = (TextView) dialog.findViewById(R.id.declineButton);
        TextView textview_no = (TextView) dialog.findViewById(R.id.textview_no);
        textview_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // if decline button is clicked, close the custom dialog and go back to login
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                Intent intent = new Intent(AadhaarAcceptPayment.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Requests RECEIVE_SMS alone when it is not granted, but only when no rationale is due for
     * READ_PHONE_STATE; it is the rationale state of that other permission that gates the request.
     */
    public void show() {
        if (ContextCompat.checkSelfPermission(AadhaarAcceptPayment.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(AadhaarAcceptPayment.this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(AadhaarAcceptPayment.this,
                        new String[]{Manifest.permission.RECEIVE_SMS},
                        REQUEST_CODE_FOR_SMS);
            }
        }
    }

    public void requestPermission() {
        // Only RECEIVE_SMS is checked, but when it is missing all three SMS permissions are
        // requested together under REQ_CODE 100.
        if (ContextCompat.checkSelfPermission(AadhaarAcceptPayment.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, REQ_CODE);
        }
    }

    /**
     * The grant results are ignored, so the screen behaves the same whether or not the SMS
     * permissions are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Titles are compared without regard to case but must otherwise match exactly, including the
     * embedded "\n" line breaks. Each branch closes the arcMenu field first, so that field must be
     * set before any item is tapped.
     */
    public void menu(String menu_title) {
        if (menu_title.equalsIgnoreCase("Tickets")) {
            arcMenu.closemenu();
            Intent intent = new Intent(AadhaarAcceptPayment.this, NewIssuePastIssues.class);
            startActivity(intent);
            AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Paper Roll")) {
            arcMenu.closemenu();
            Intent intent = new Intent(AadhaarAcceptPayment.this, PaperRollActivity.class);
            startActivity(intent);
            AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Current Batch")) {
            arcMenu.closemenu();
            Intent intent = new Intent(AadhaarAcceptPayment.this, CurrentBatchActivity.class);
            startActivity(intent);
            AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Settlement & \nStatements")) {
            arcMenu.closemenu();
            Intent intent = new Intent(AadhaarAcceptPayment.this, Settlement_Statement_Activity.class);
            startActivity(intent);
            AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

        } else if (menu_title.equalsIgnoreCase("Accept \nPayment")) {
            // "Accept Payment" is this screen, so it stays here and only restores the white
            // background after the same 700 ms delay used when closing the menu.
            arcMenu.closemenu();
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    layout_visible = false;
                }
            }, 700);

        } else if (menu_title.equalsIgnoreCase("Others")) {
            arcMenu.closemenu();
            Intent intent = new Intent(AadhaarAcceptPayment.this, OthersActivity.class);
            startActivity(intent);
            AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

        } else if (menu_title.equalsIgnoreCase("Brand EMI")) {

        }
    }

    /**
     * Requests an AEPS verification code for the current TID selection and opens VerificationAEPS
     * when the server reports success.
     */
    public class BackgroundTaskVerification extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        public TextView textView_loading;

        @Override
        public String doInBackground(String... arg0) {
            String str = ProductionUrl.sendVerificationCodeAEPS;
            String jsonResultBharatQRBankList = null;
            // The body is plain JSON built by concatenation, unlike the accept-payment request,
            // which is encrypted. mobile_no holds the encoded stored number.
            jsonResultBharatQRBankList = JSONParser.getJsonResultNew(str, "{\"mobileNumber\":\"" + mobile_no + "\"," + "\"appId\":\"" + object.getAppId() + "\"," + "\"bankCode\":\"" + MrlConstantField.bank_name + "\"}");
            return jsonResultBharatQRBankList;

        }

        @Override
        public void onPreExecute() {
            // The progress dialog can be dismissed with the back button but not by tapping outside
            // it; dismissing it does not cancel the task.
            pDialogs = new ProgressDialog(AadhaarAcceptPayment.this, R.style.StyledDialog);

            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);

        }

        @Override
        public void onPostExecute(String param) {
            // The literal string "exception" is treated as the failure marker from the request.
            // The toast appears only when the device also has no connection; otherwise the failure
            // passes silently.
            String str_result = param;
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            if (str_result.equalsIgnoreCase("exception")) {
                if (!Utilities.haveInternetConnection(AadhaarAcceptPayment.this)) {
                    Toast.makeText(AadhaarAcceptPayment.this, "No internet connection available", Toast.LENGTH_LONG).show();
                }
            } else {
                try {

                    JSONObject jsonObject = new JSONObject(str_result);

                    // The response must carry returnMessage; "Success" in any case moves on to
                    // code entry. Any other text is shown to the user as-is.
                    if (jsonObject.get("returnMessage").toString().equalsIgnoreCase("Success")) {
                        // Records when the code was generated in the static today field, which
                        // other code can read.
                        today = new Date();
                        Toast toast = Toast.makeText(AadhaarAcceptPayment.this, getString(R.string.verfication_code_generated_successfully), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();


                        Intent verification = new Intent(AadhaarAcceptPayment.this, VerificationAEPS.class);
                        startActivity(verification);
                        AadhaarAcceptPayment.this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


                    } else {

                        Toast.makeText(AadhaarAcceptPayment.this, jsonObject.get("returnMessage").toString(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Sends an encrypted accept-payment request for "Bharat QR" and shows the decrypted
     * returnMessage from the server.
     */
    public class BackgroundTaskAcceptPayment extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        public TextView textView_loading;

        @Override
        public String doInBackground(String... arg0) {
            try {
                Utilities utilities = new Utilities();
                // Encodes the stored number into the static mobile_no on the background thread.
                mobile_no = utilities.mobileEncode(object.getMobile_no());
            } catch (Exception e) {
            }

            String str = ProductionUrl.accept_paymentNew;
            String jsonResultBharatQRBankList = "";
            String requestJson = "{\"mobileNumber\":\"" + mobile_no + "\"," +
                    "\"bankCode\":\"" + MrlConstantField.bank_name + "\"," +
                    "\"appId\":\"" + object.getAppId() + "\"," +
                    "\"text\":\"" + "Bharat%20QR" + "\"}";
            try {
                // The endpoint URL is passed as the second argument to encryptJson. If encryption
                // throws, the task returns the empty string, which is not "exception", so
                // onPostExecute goes on to decrypt it and that failure is swallowed there.
                String reqEncript = AESCryptNew.encryptJson(requestJson, str);
                jsonResultBharatQRBankList = JSONParser.getJsonResultNew(str, reqEncript);
            } catch (GeneralSecurityException e) {
            }
            return jsonResultBharatQRBankList;

        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(AadhaarAcceptPayment.this, R.style.StyledDialog);

            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);

        }

        @Override
        public void onPostExecute(String param) {
            String str_result = param;
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            if (str_result.equalsIgnoreCase("exception")) {
                if (!Utilities.haveInternetConnection(AadhaarAcceptPayment.this)) {
                    Toast.makeText(AadhaarAcceptPayment.this.getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    // The response is decrypted before parsing, unlike the verification response;
                    // any decrypt or parse error is swallowed and nothing is shown.
                    JSONObject jsonObject = new JSONObject(AESCryptNew.decryptJson(str_result));

                    // keep re-showing the message for about ten seconds
                    final Toast toast = Toast.makeText(AadhaarAcceptPayment.this.getApplicationContext(), jsonObject.get("returnMessage").toString(), Toast.LENGTH_SHORT);
                    toast.show();
                    // Ticks about every 1000 ms for 10000 ms, re-showing the same short toast so
                    // that it stays visible; onFinish then removes it.
                    timer = new CountDownTimer(10000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            toast.show();
                        }

                        @Override
                        public void onFinish() {
                            toast.cancel();
                        }
                    };
                    timer.start();

                } catch (Exception e) {
                }
            }
        }
    }
}

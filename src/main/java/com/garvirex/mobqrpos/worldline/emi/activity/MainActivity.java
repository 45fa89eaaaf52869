/*
 * Runs an EMI calculator screen: the user picks a manufacturer/OEM, then a bank, then a tenure,
 * each through GridActivity, enters an amount and opens EmiDetailActivity. Merchant data is
 * requested through the injected presenter, and displayData(MerchantData) stores it in the
 * app-wide GlobalData. The picker handlers, onActivityResult and resetFields read and write the
 * same GlobalData selection positions, with -1 meaning nothing chosen. Connectivity events arrive
 * on the app's Otto bus and trigger a reload while the screen is active. Once the data has loaded,
 * the FCM token is posted once and the success flag is kept in shared preferences.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.SignUpActivity;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoSession;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.NotificationData;
import com.garvirex.mobqrpos.worldline.emi.di.component.ActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.component.DaggerActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.modules.ActivityModule;
import com.garvirex.mobqrpos.worldline.emi.network.ConnectivityReceiver;
import com.garvirex.mobqrpos.worldline.emi.network.NetworkAvailability;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.MerchantData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.NotiData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Tenure;
import com.garvirex.mobqrpos.worldline.emi.utility.ActivityLifecycleEnum;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.main_screen.DataContract;
import com.garvirex.mobqrpos.worldline.main_screen.DataPresenterLayer;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, DataContract.DataView {

    private static final int[] ITEM_DRAWABLES = {R.mipmap.icon_white_brandemi, R.mipmap.icon_rupee_menu};
    public static final int STARTUP_DELAY = 300;
    public static final int ITEM_DELAY = 300;
    public static final int ANIM_ITEM_DURATION = 1000;
    /**
     * Static, so it is shared by every instance; onResume sets it back to false each time the
     * screen returns.
     */
    public static boolean layout_visible = false;

    public DataPresenterLayer dataPresenter;
    public Activity activity;
    /**
     * Set in onResume, onPause and onDestroy; getConnectivity reads it and ignores bus events
     * while the screen is not active.
     */
    public ActivityLifecycleEnum activityState;
    public ConnectivityReceiver receiver;
    public String emic, result;
    public NetworkAvailability networkAvailability;
    public SharedPreferences emiPreferences;
    public Typeface face;
    private ActivityComponent activityComponent;
    private DaoSession daoSession;

    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Builds the Dagger component on first call and returns the same instance afterwards, so every
     * getter in initDependencies reads from one graph that joins this activity's module with the
     * application component.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(PosManagerApp.get(MainActivity.this).getComponent())
                    .build();
        }
        return activityComponent;
    }

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_manufacture)
    public TextView tv_manufacture;
    @BindView(R.id.til_bank)
    public TextInputLayout til_bank;
    @BindView(R.id.tv_bank)
    public TextView tv_bank;
    @BindView(R.id.img_bank)
    public ImageView img_bank;
    @BindView(R.id.tv_tenure)
    public TextView tv_tenure;
    @BindView(R.id.tv_amount)
    public TextView tv_amount;
    @BindView(R.id.pb_merchant)
    public ProgressBar pb_merchant;
    @BindView(R.id.pb_bank)
    public ProgressBar pb_bank;
    @BindView(R.id.pb_tenure)
    public ProgressBar pb_tenure;
    @BindView(R.id.til_amount)
    public TextInputLayout til_amount;
    @BindView(R.id.til_tenure)
    public TextInputLayout til_tenure;
    @BindView(R.id.et_merchant)
    public EditText et_merchant;
    @BindView(R.id.et_bank)
    public EditText et_bank;
    @BindView(R.id.et_tenure)
    public EditText et_tenure;
    @BindView(R.id.et_amount)
    public EditText et_amount;
    @BindView(R.id.img_merchant)
    public ImageView img_merchant;
    @BindView(R.id.img_tenure)
    public ImageView img_tenure;
    @BindView(R.id.btn_calculate)
    public Button btn_calculate;
    @BindView(R.id.btn_reset)
    public Button btn_reset;
    @BindView(R.id.btn_contact)
    public Button btn_contact;
    @BindView(R.id.btn_disclaimer)
    public Button btn_disclaimer;
    @BindView(R.id.btn_help)
    public Button btn_help;
    @BindView(R.id.ll_bank)
    public LinearLayout ll_bank;
    @BindView(R.id.ll_merchant)
    public LinearLayout ll_merchant;
    @BindView(R.id.layout_content)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_noti_icon)
    public RelativeLayout tv_noti_icon;
    @BindView(R.id.tv_pos_subtitle)
    public TextView tv_pos_subtitle;
    @BindView(R.id.tv_pos_title)
    public TextView tv_pos_title;
    @BindView(R.id.tv_header_title)
    public TextView tv_title;
    @BindView(R.id.button_posmanager)
    public LinearLayout button_posmanager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView runs before initDependencies so the bound views exist before the first data
        // request, whose results displayData writes into those views.
        super.onCreate(savedInstanceState);
        initView();
        initDependencies();
        // Seeds one sample notification row only when the table is empty, so later launches do not
        // add duplicates.
        if (daoSession.getNotificationDataDao().loadAll().size() == 0)
            daoSession.getNotificationDataDao().insert(new NotificationData("1", "Sample User", ""));
        Utility.fetchNotificationData(daoSession, "1");

        // Builds a one-item list whose id, data and date are all "1" and hands it to
        // Utility.fetchData with the DAO session.
        List<NotiData> notiData = new ArrayList<>();
        NotiData not = new NotiData();
        not.setNoti_id("1");
        not.setNoti_data("1");
        not.setNoti_date("1");
        notiData.add(not);
        Utility.fetchData(daoSession, notiData);


        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        ImageView backpressBtn = (ImageView) findViewById(R.id.btn_backpress);
        backpressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

    }

    @Override
    public void onResume() {
        super.onResume();
        activityState = ActivityLifecycleEnum.ONRESUME;
        layout_visible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        activityState = ActivityLifecycleEnum.ONPAUSE;
    }

    /**
     * This method having RX to call merchant data
     */
    public void loadDataUsingRx() {
        // Calls the presenter only when the network is up; otherwise, or if the call throws, the
        // user gets a retry-or-exit dialog instead of an empty form.
        try {
            if (Utility.isNetworkAvailable(activity)) {
                System.out.println("calling emi details");
                // The first element picks the API call and the second carries its body, which is
                // empty for this read.
                String[] dataArray = {"EMI_DETAILS", ""};
                dataPresenter.callApi(dataArray);
            } else
                Utility.showRetryOrExitDialog(activity, getResources().getString(R.string.no_internet));
        } catch (Exception e) {
            Utility.showRetryOrExitDialog(activity, getResources().getString(R.string.try_again));
        }
    }

    /**
     * This method having RX to post the fcm token
     *
     * @param token send token for push notification
     */
    public void sendFcmUsingRx(String token) {
        // The body becomes {"deviceId": token, "iosFlag": "0"} and travels as the second array
        // element; JSON or call failures are dropped silently, so the success flag stays false and
        // a later load tries again.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", token);
            jsonObject.put("iosFlag", "0");
            String[] dataArray = {"POST_FCM", jsonObject.toString()};
            dataPresenter.callApi(dataArray);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both the network receiver and the bus registration made in initDependencies,
        // then nulls activity so displayDisclosure's null check stops it from showing a dialog
        // afterwards.
        activityState = ActivityLifecycleEnum.ONPAUSE;
        Utility.dismissDialog();
        networkAvailability.unregisterNetworkAvailability(activity, receiver);
        PosManagerApp.get(activity).getBus().unregister(activity);
        activity = null;
    }

    @Subscribe
    public void getConnectivity(Boolean isConnected) {
        // A null state (before the first onResume) is not matched here, so events at that point go
        // to the else branch.
        if (activityState == ActivityLifecycleEnum.ONPAUSE ||
                activityState == ActivityLifecycleEnum.ONDESTROY)
            Log.e(TAG, activityState.name());
        else {
            // For example, regaining a connection closes any open no-internet dialog and reloads
            // the merchant data, and losing it replaces the current dialog with the no-internet
            // prompt.
            if (isConnected) {
                Utility.dismissDialog();
                loadDataUsingRx();
            } else {
                Utility.dismissDialog();
                Utility.showRetryOrExitDialog(activity, getResources().getString(R.string.no_internet));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Read once per click; the merchant, bank and tenure handlers check the selection
        // positions in it before opening the picker.
        GlobalData oemData = PosManagerApp.get(MainActivity.this).getGlobalData();
        switch (v.getId()) {
            case R.id.btn_contact:
                sendEmail();
                break;
            case R.id.btn_help:
                callHelpActivity();
                break;
            case R.id.btn_calculate:
                calculateResult();
                break;
            case R.id.btn_reset:
                resetFields();
                break;
            // The text field and its edit icon share a case, so tapping either opens the same
            // picker.
            case R.id.et_merchant:
            case R.id.img_merchant:
                selectMerchant(oemData);
                break;
            case R.id.et_bank:
            case R.id.img_bank:
                selectBank(oemData);
                break;
            case R.id.et_tenure:
            case R.id.img_tenure:
                selectTenure(oemData);
                break;
            case R.id.tv_noti_icon:
                callNotiActivity();
                break;
            case R.id.btn_disclaimer:
                displayDisclosure();
                break;
        }
    }

    private void displayDisclosure() {
        String text;
        // Both null and empty disclaimer text fall back to the no_disclaimer string; empty text is
        // what displayData stores when the server sends no disclaimers.
        if (PosManagerApp.get(MainActivity.this).getGlobalData().getDisclaimerText() == null) {
            text = getResources().getString(R.string.no_disclaimer);
        } else if (PosManagerApp.get(MainActivity.this).getGlobalData().getDisclaimerText().equals("")) {
            text = getResources().getString(R.string.no_disclaimer);
        } else {
            text = PosManagerApp.get(MainActivity.this).getGlobalData().getDisclaimerText();
        }
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.disclaimer)
                    .setMessage(text)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }

    }

    private void callHelpActivity() {
        Intent intent = new Intent(MainActivity.this, HelpActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void sendEmail() {
        // A SENDTO intent with a mailto URI is only resolved by mail apps; when none is installed,
        // startActivity throws and a dialog explains this instead.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.email_to)));
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException ex) {
            Utility.showDialog(activity, "There is no email client installed.");
        }
    }

    private void calculateResult() {
        // Merchant, bank and tenure are checked by their field text, not by GlobalData positions;
        // the amount is checked afterwards in callEmiActivity.
        if (et_merchant.getText().toString().isEmpty() || et_bank.getText().toString().isEmpty() || et_tenure.getText().toString().isEmpty()) {
            Utility.showDialog(activity, getResources().getString(R.string.validation_msg));
        } else {
            callEmiActivity();
        }

    }

    private void selectTenure(GlobalData oemData) {
        // Tenure depends on both earlier choices. If either position is still -1, the bank row
        // shakes and the tenure field shows the error instead of opening the picker.
        if (oemData.getSelectedBankPosition() == -1 || oemData.getSelectedmerchantPosition() == -1) {
            til_tenure.setErrorEnabled(true);
            Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
            ll_bank.setAnimation(animShake);
            til_tenure.setError("Please Select Bank");
        } else {
            // Walks merchant, then bank, then tenure using the stored positions; the picker opens
            // only when that tenure list has entries.
            List<Tenure> tenureList = oemData.getMerchantList().get(oemData.getSelectedmerchantPosition()).getBank().get(oemData.getSelectedBankPosition()).getTenure();
            if (tenureList == null || tenureList.isEmpty()) {
                Utility.showDialog(activity, getResources().getString(R.string.no_data_found));
            } else {
                callGridActivity(2);
            }
        }
    }

    private void selectBank(GlobalData oemData) {
        // Bank needs a merchant first; otherwise the merchant row shakes and the bank field shows
        // the error.
        if (oemData.getSelectedmerchantPosition() == -1) {
            til_bank.setErrorEnabled(true);
            Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
            ll_merchant.setAnimation(animShake);
            til_bank.setError("Please Select Manufacturer / OEM");
        } else {
            if (oemData.getMerchantList().get(oemData.getSelectedmerchantPosition()).getBank() == null || oemData.getMerchantList().get(oemData.getSelectedmerchantPosition()).getBank().isEmpty()) {
                Utility.showDialog(activity, getResources().getString(R.string.no_data_found));
            } else {
                // The int passed to callGridActivity marks which list to show (0 merchant, 1 bank,
                // 2 tenure), and onActivityResult switches on the same value.
                callGridActivity(1);
            }
        }
    }

    private void selectMerchant(GlobalData oemData) {
        if (oemData == null || oemData.getMerchantList() == null || oemData.getMerchantList().isEmpty()) {
            Utility.showDialog(activity, getResources().getString(R.string.no_data_found));
        } else {
            callGridActivity(0);
        }
    }

    private void callEmiActivity() {
        // Clears any earlier error first, so a now-valid amount does not keep the old message.
        til_amount.setErrorEnabled(false);
        String amountStr = et_amount.getText().toString();
        if (amountStr.isEmpty()) {
            til_amount.setErrorEnabled(true);
            til_amount.setError("Enter valid amount");
            return;
        }
        // Text that is not a number is treated as an invalid amount.
        boolean validAmount;
        try {
            // For example, "12a" throws NumberFormatException and counts as invalid, while "5000"
            // is parsed and its range is left to Utility.validateAmount.
            validAmount = Utility.validateAmount(Float.parseFloat(amountStr));
        } catch (NumberFormatException e) {
            validAmount = false;
        }
        if (!validAmount) {
            til_amount.setErrorEnabled(true);
            til_amount.setError("Enter valid amount");
            return;
        }
        Intent intent = new Intent(MainActivity.this, EmiDetailActivity.class);
        // The original text is passed on, not the parsed float, so EmiDetailActivity receives
        // exactly what was typed.
        intent.putExtra("amount", amountStr);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    private void resetFields() {
        // Unlike initDependencies, this also resets the tenure position, so all three choices
        // start again from -1.
        PosManagerApp.get(MainActivity.this).getGlobalData().setSelectedBankPosition(-1);
        PosManagerApp.get(MainActivity.this).getGlobalData().setSelectedmerchantPosition(-1);
        PosManagerApp.get(MainActivity.this).getGlobalData().setSelectedTenurePosition(-1);
        et_merchant.setText("");
        et_bank.setText("");
        et_tenure.setText("");
        et_amount.setText("");
        til_bank.setErrorEnabled(false);
        til_tenure.setErrorEnabled(false);
        til_amount.setErrorEnabled(false);
        // The edit icons are hidden again; onActivityResult shows them only after a choice is
        // made.
        img_merchant.setVisibility(View.GONE);
        img_bank.setVisibility(View.GONE);
        img_tenure.setVisibility(View.GONE);
    }

    private void callNotiActivity() {
        if (Utility.isNetworkAvailable(activity)) {
            Intent intent = new Intent(MainActivity.this, NotiActivity.class);
            startActivity(intent);
        } else {
            Utility.showDialog(activity, getResources().getString(R.string.no_internet));
        }

    }

    private void callGridActivity(int type) {
        Intent intent = new Intent(MainActivity.this, GridActivity.class);
        intent.putExtra("type", type);
        // Request code 1 is the only code onActivityResult acts on.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            GlobalData oemData = PosManagerApp.get(MainActivity.this).getGlobalData();
            // Results with any other request code or a non-OK result code leave the form
            // unchanged.
            if (requestCode == 1) {
                if (resultCode == RESULT_OK) {
                    // Missing extras default to 0, so a result with no type is handled as a
                    // merchant choice.
                    int type = data.getIntExtra("type", 0);
                    int position = data.getIntExtra("position", 0);
                    // A position of -1 means nothing was picked, so the fields keep their current
                    // values.
                    if (position == -1) {
                        return;
                    }
                    // A new merchant makes the earlier bank and tenure text stale, so both are
                    // cleared along with their errors; the merchant name is read from the
                    // GlobalData position, not from the returned position.
                    if (type == 0) {
                        et_bank.setText("");
                        et_tenure.setText("");
                        til_bank.setErrorEnabled(false);
                        til_tenure.setErrorEnabled(false);
                        et_merchant.setText(oemData.getMerchantList().get(oemData.getSelectedmerchantPosition()).getOemName());
                        img_merchant.setImageResource(android.R.drawable.ic_menu_edit);
                        img_merchant.setVisibility(View.VISIBLE);

                    } else if (type == 1) {
                        // A new bank clears only the tenure.
                        et_tenure.setText("");
                        til_tenure.setErrorEnabled(false);
                        et_bank.setText(oemData.getMerchantList().get(oemData.getSelectedmerchantPosition()).getBank().get(oemData.getSelectedBankPosition()).getBankName());
                        img_bank.setImageResource(android.R.drawable.ic_menu_edit);
                        img_bank.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        // The tenure text is taken from the position returned in the intent, while
                        // merchant and bank still come from GlobalData.
                        et_tenure.setText(oemData.getMerchantList().get(oemData.getSelectedmerchantPosition()).getBank().get(oemData.getSelectedBankPosition()).getTenure().get(position).getValue().toString());
                        img_tenure.setImageResource(android.R.drawable.ic_menu_edit);
                        img_tenure.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading the result, such as an index outside a list, shows the
            // try-again dialog instead of crashing.
            Utility.showDialog(activity, getResources().getString(R.string.try_again));
        }
    }

    @Override
    public void displayDataError(String result) {
        // Presenter errors are shown in a retry dialog with the message the presenter supplies.
        Utility.showRetryDialog(activity, result);
    }

    @Override
    public void displayData(String res) {

    }

    @Override
    public void deliverResultBool(boolean res) {
        // Stores whether the FCM token post succeeded; displayData reads this flag to decide
        // whether to send the token again.
        SharedPreferences emiPreferences = PosManagerApp.get(MainActivity.this).getSharedPreferences();
        emiPreferences.edit().putBoolean(Utility.FCMSUCCESS, res).apply();
    }


    @Override
    public void displayData(MerchantData result) {
        try {
            if (Utility.isNetworkAvailable(activity)) {
                //update fcm if success dont update again
                if (!PosManagerApp.get(MainActivity.this).getSharedPreferences().getBoolean(Utility.FCMSUCCESS, false)) {
                    String token = PosManagerApp.get(MainActivity.this).getSharedPreferences().getString(Utility.FCMTOEKN, "");
                    if (!token.equals(""))
                        sendFcmUsingRx(token);
                }
            }
            //set data to variable
            GlobalData oemData = PosManagerApp.get(MainActivity.this).getGlobalData();
            // Makes the three pickers clickable, sets their hints to the select text and hides
            // their progress bars.
            et_merchant.setClickable(true);
            et_merchant.setHint(R.string.select);
            pb_merchant.setVisibility(View.GONE);
            et_bank.setClickable(true);
            til_bank.setHint("");
            et_bank.setHint(R.string.select);
            pb_bank.setVisibility(View.GONE);
            et_tenure.setClickable(true);
            til_tenure.setHint("");
            et_tenure.setHint(getResources().getString(R.string.select));
            pb_tenure.setVisibility(View.GONE);
            oemData.setMerchantList(result.getMerchant());
            String disclosure = "";
            // Each disclaimer becomes a bullet line; for example ["A", "B"] gives "• A\n• B\n",
            // and an empty or null list leaves "".
            if (result.getDisclaimerList() != null && result.getDisclaimerList().size() > 0)
                for (int i = 0; i < result.getDisclaimerList().size(); i++)
                    disclosure += "\u2022 " + result.getDisclaimerList().get(i) + "\n";
            oemData.setDisclaimerText(disclosure);
            oemData.setFaqsList(result.getFaq());
        } catch (Exception e) {
        }
    }

    @Override
    public void displayOffers(String offers) {

    }

    private void initDependencies() {
        dataPresenter = getActivityComponent().getDataPresenterLayer();
        receiver = getActivityComponent().getConnectivityReceiver();
        // The activity reference comes from the component and is used as the context for dialogs
        // and for the bus registration.
        activity = getActivityComponent().getActivity();
        daoSession = PosManagerApp.get(MainActivity.this).getDaoSession();
        // Registers on the bus so getConnectivity receives events; onDestroy undoes this.
        PosManagerApp.get(activity).getBus().register(activity);
        networkAvailability = PosManagerApp.get(MainActivity.this).getNetworkAvailability();
        emiPreferences = PosManagerApp.get(MainActivity.this).getSharedPreferences();
        GlobalData oemData = PosManagerApp.get(MainActivity.this).getGlobalData();
        // The first load runs only when the "first_Session" preference is true or not yet stored.
        if (emiPreferences.getBoolean("first_Session", true)) {
            if (Utility.isNetworkAvailable(MainActivity.this))
                loadDataUsingRx();
            else {
                Utility.dismissDialog();
                Utility.showRetryOrExitDialog(activity, getResources().getString(R.string.no_internet));
            }
        }
        // Registered after the first load attempt; connectivity changes from then on reach
        // getConnectivity through the bus.
        networkAvailability.registerNetworkAvailability(activity, receiver);
        // Merchant and bank positions start at -1 so the bank and tenure pickers refuse to open
        // until choices are made.
        oemData.setSelectedmerchantPosition(-1);
        oemData.setSelectedBankPosition(-1);
    }

    private void initView() {
        // Must run before ButterKnife.bind, which looks up the @BindView fields in this layout.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        et_merchant.setOnClickListener(this);
        et_bank.setOnClickListener(this);
        et_tenure.setOnClickListener(this);
        et_amount.setOnClickListener(this);
        // Pressing Enter in the amount field runs the same checks as the calculate button.
        et_amount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // if the event is a key down event on the enter button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (et_merchant.getText().toString().isEmpty() || et_bank.getText().toString().isEmpty() || et_tenure.getText().toString().isEmpty()) {
                        Utility.showDialog(activity, getResources().getString(R.string.validation_msg));
                    } else {
                        callEmiActivity();
                    }
                    // Returning true consumes the Enter key-down; other keys return false and
                    // reach the field as usual.
                    return true;
                }
                return false;
            }
        });
        img_merchant.setOnClickListener(this);
        img_bank.setOnClickListener(this);
        img_tenure.setOnClickListener(this);
        btn_calculate.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_contact.setOnClickListener(this);
        btn_disclaimer.setOnClickListener(this);
        btn_help.setOnClickListener(this);
        tv_noti_icon.setOnClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu items are inflated; returning true only lets an options menu be created.
        return true;
    }

    /**
     * This method used to show alert
     */
    public void alertDialogue() {
        // A custom dialog without a title, built from layout_dialog_confirm.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_confirm);

        Typeface face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        TextView text = dialog.findViewById(R.id.textDialog);
        text.setText("This feature is available only for registered merchant with bank. If you are a registered merchant press 'continue' else contact your bank to avail this feature.");

        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // Touches outside the dialog do not close it, so the user must pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

        TextView declineButton = dialog.findViewById(R.id.declineButton);
        // if 'no' is clicked, close the custom dialog
        dialog.findViewById(R.id.textview_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });
        // The declineButton control closes the dialog and then opens sign-up.
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                signupActivity();
            }
        });

    }

    public void signupActivity() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}

/*
 * Lets the merchant start an Aadhaar payment. A tap on the Aadhaar row, its label or its icon runs
 * showPayment, which reads the shared payment options JSON in MrlConstantField and picks the next
 * screen. With an AePS TID mapped, it checks that the RD service package is installed and asks any
 * app that handles the RD service INFO action for device status. The result then opens either the
 * device connection screen or AadhaarPay, passing along the amount from the launching intent.
 * Without a TID it opens the accept-payment or not-available screen.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class PaymentOption extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout linearlayout_aadhar;
    public ImageView imageview_aadhaar;
    public Typeface face;
    public TextView textView_addhar;
    /**
     * Set from the launching intent's "amount" extra in onCreate and passed on unchanged to the
     * next payment screen; because it is static, every instance shares it and it keeps the last
     * value set.
     */
    public static String amount ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MultiDex.install(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_swipe_option);
        // getSupportActionBar returns null when the theme has no action bar, and the empty catch
        // absorbs the resulting exception.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");
        Intent intent = getIntent();
       amount = intent.getStringExtra("amount");
        linearlayout_bharat_qrcode = findViewById(R.id.linearlayout_bharat_qrcode);
        TextView textView_qrcode = findViewById(R.id.textView_qrcode);
        TextView textView_card_swipe = findViewById(R.id.textView_card_swipe);
        textView_addhar = findViewById(R.id.textView_mvisa);
        linearlayout_aadhar = findViewById(R.id.linearlayout_aadhar);
        linearlayout_card_swipe = findViewById(R.id.linearlayout_card_swipe);
        imageview_aadhaar = findViewById(R.id.imageview_aadhaar);
        linearlayout_aadhar.setOnClickListener(this);
        textView_addhar.setOnClickListener(this);
        imageview_aadhaar.setOnClickListener(this);
    }
    public LinearLayout linearlayout_bharat_qrcode, linearlayout_card_swipe;

    @Override
    public void onClick(View v) {
        // The three views act as one tappable Aadhaar option, so each leads to the same
        // showPayment call.
        if (v == linearlayout_aadhar) {
            showPayment();
        }
        if (v == textView_addhar) {
            showPayment();
        }
        if (v ==imageview_aadhaar) {
            showPayment();
        }
    }


    public void showPayment() {
        // The AePS TID lists come with the payment options, like the Bharat QR ones.
        MrlConstantField.availAEPSTids = MrlConstantField.payment_option_object.optString("availableAEPSTids");
        MrlConstantField.unMAEPSTids = MrlConstantField.payment_option_object.optString("unMappedAEPSTids");
        // getJSONObject throws when tmsDetails or aepsTidInfo is missing or is not an object, and
        // either case leaves aepsTidInfo null, which sends control to the outer else branch.
        try {
            MrlConstantField.payment_option_tmsDetails = MrlConstantField.payment_option_object.getJSONObject("tmsDetails");
            MrlConstantField.payment_option_aepsTidInfo = MrlConstantField.payment_option_tmsDetails.getJSONObject("aepsTidInfo");
        } catch (JSONException e) {
            MrlConstantField.payment_option_aepsTidInfo = null;
        }
        try {
            if (MrlConstantField.payment_option_aepsTidInfo != null && !MrlConstantField.payment_option_aepsTidInfo.equals("null")) {
                // get throws JSONException when the tid key is absent; the empty catch below then
                // ends the method without opening any screen.
                String sourceTid = MrlConstantField.payment_option_aepsTidInfo.get("tid").toString();
                if (sourceTid != null && !sourceTid.isEmpty()) {
                    showapp();
                } else {
                    // With no TID, the order of the checks decides the screen. For example,
                    // availableAEPSTids "" and unMappedAEPSTids "" fail both the first and the
                    // second test, reach the final else and open AadhaarAcceptPayment.
                    if (!MrlConstantField.availAEPSTids.equalsIgnoreCase("") || !MrlConstantField.unMAEPSTids.equalsIgnoreCase("")) {
                        showAcceptPayment();
                    } else if (MrlConstantField.availAEPSTids.equalsIgnoreCase("") && !MrlConstantField.unMAEPSTids.equalsIgnoreCase("")) {
                        paymentnotavailable();
                    } else {
                        showAcceptPayment();
                    }
                }
            } else {
                // Same choice as in the no-TID branch above, used when aepsTidInfo itself is
                // absent.
                if (!MrlConstantField.availAEPSTids.equalsIgnoreCase("") || !MrlConstantField.unMAEPSTids.equalsIgnoreCase("")) {
                    showAcceptPayment();
                } else if (MrlConstantField.availAEPSTids.equalsIgnoreCase("") && !MrlConstantField.unMAEPSTids.equalsIgnoreCase("")) {
                    paymentnotavailable();
                } else {
                    showAcceptPayment();
                }

            }
        } catch (JSONException e) {
        }

    }

    public void showAcceptPayment() {
        startActivity(new Intent(PaymentOption.this, AadhaarAcceptPayment.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }


    public void paymentnotavailable() {
        startActivity(new Intent(PaymentOption.this, PymentNotAvailable.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    public void showapp() {
        // The scanner is queried only when the RD service package is present; otherwise
        // RdserviceInstallActivity is shown and no payment starts from here.
        boolean isAppInstalled = appInstalledOrNot(pack);
        if (isAppInstalled) {
            initScanner();
        } else {
            startActivity(new Intent(PaymentOption.this, RdserviceInstallActivity.class));
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

        }
    }

    public static String pack = "com.precision.pb510.rdservice";

    private boolean appInstalledOrNot(String url) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only way this returns false.
            packageManager.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void initScanner() {
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : infoList) {
                if (infoList.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please install the client service application", Toast.LENGTH_SHORT).show();
                }
            }
            // Request code 2 routes the reply to the matching case in onActivityResult. If no app
            // handles the action, startActivityForResult throws ActivityNotFoundException and the
            // empty catch swallows it.
            startActivityForResult(intent, 2);
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Case 1 has no break, so after re-sending the INFO request on a failed result it
                // continues into the case 2 checks with the same result code and data.
                if (resultCode != RESULT_OK) {
                    initScanner();
                }
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            JSONObject jo;
                            String response = data.getExtras().getString("RD_SERVICE_INFO", "");
                            // XML.toJSONObject turns attributes into keys, so a reply like
                            // <RDService status="READY"/> yields {"RDService":{"status":"READY"}},
                            // and the status is read from there.
                            jo = XML.toJSONObject(response);
                            JSONObject jObj = jo.getJSONObject("RDService");
                            String rdService_status = jObj.get("status").toString();

                            // Only the status NOTREADY, in any letter case, leads to
                            // ConnectDeviceActivity, and any other value, such as READY, goes to
                            // AadhaarPay. A missing RDService element or status throws, and the
                            // catch opens nothing.
                            if (rdService_status.equalsIgnoreCase("NOTREADY")) {
                                //RD Service not ready
                                Intent i = null;
                                i = new Intent(PaymentOption.this, ConnectDeviceActivity.class);
                                i.putExtra("amount", amount);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                            } else {
                                Intent i = null;
                                i = new Intent(PaymentOption.this, AadhaarPay.class);
                                i.putExtra("amount", amount);
                                startActivity(i);
                                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

                            }


                        } catch (Exception e) {
                        }
                    }
                }
        }
    }

}

/*
 * Acts as a gate in front of a device flow. A tap on proceed checks whether the package in pack is
 * installed and goes to ConnectDeviceActivity when it is. Otherwise it opens that package's store
 * listing with request code 1. If that request comes back without RESULT_OK, an info intent is
 * sent with request code 2, and its XML reply decides between ConnectDeviceActivity and
 * AadhaarPay.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

import java.util.List;

import org.json.XML;

public class RdserviceInstallActivity extends AppCompatActivity {
    /**
     * Package name used both for the install check and as the id in the store listing opened by
     * show().
     */
    public static String pack = "com.precision.pb510.rdservice";
    public Button button_proceed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rd_service);
        button_proceed = (Button) findViewById(R.id.button2);
        button_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appInstalledOrNot(pack)) {
                    Intent connect_deviceIntent = new Intent(RdserviceInstallActivity.this, ConnectDeviceActivity.class);
                    startActivity(connect_deviceIntent);
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                } else {
                    show();
                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and the method turns
     * that into false. GET_ACTIVITIES only widens what is returned, which is discarded here.
     */
    private boolean appInstalledOrNot(String pack) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(pack, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void show() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.precision.pb510.rdservice"));
            // If no app handles ACTION_VIEW for this URI, startActivityForResult throws, and the
            // catch shows the retry toast instead.
            startActivityForResult(i, 1);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
        }
    }

    private void initScanner() {
        try {
            Intent intent = new Intent();
            // Queries for activities that handle this action and shows a toast when there are
            // none. The launch still goes ahead, and any exception it throws is caught silently.
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            List<ResolveInfo> infoList = getPackageManager().queryIntentActivities(intent, 0);
            if (infoList.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please install the client service application", Toast.LENGTH_SHORT).show();
            }
            startActivityForResult(intent, 2);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 shows a toast or falls back to initScanner. Request 2 only passes through to
        // the parsing below, and unknown codes return early. Request 1 also reaches the second
        // switch.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "app status" + data.getDataString(), Toast.LENGTH_LONG).show();
                } else {
                    initScanner();
                }
                break;
            case 2:
                break;
            default:
                return;
        }

        // On RESULT_OK with data, the RD_SERVICE_INFO extra is converted from XML with
        // org.json.XML and the RDService element's status is read. A status of "NOTREADY" in any
        // letter case leads to ConnectDeviceActivity, and any other status leads to AadhaarPay. A
        // parse failure is swallowed, and no screen opens.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    try {
                        org.json.JSONObject xmlToJson = XML.toJSONObject(data.getExtras().getString("RD_SERVICE_INFO", ""));
                        org.json.JSONObject rdServiceJson = xmlToJson.getJSONObject("RDService");
                        String deviceStatus = rdServiceJson.get("status").toString();
                        if (deviceStatus.equalsIgnoreCase("NOTREADY")) {
                            Intent connect_deviceIntent = new Intent(RdserviceInstallActivity.this, ConnectDeviceActivity.class);
                            startActivity(connect_deviceIntent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                        } else {
                            Intent aadhaarpayIntent = new Intent(RdserviceInstallActivity.this, AadhaarPay.class);
                            startActivity(aadhaarpayIntent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                        }
                    } catch (Exception ex) {
                    }
                }
        }
    }
}

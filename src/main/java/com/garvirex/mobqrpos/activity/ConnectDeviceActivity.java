/*
 * Asks the RD service for its device info each time Retry is tapped, and reads the status
 * attribute of the RDService element from the returned XML. If the status is NOTREADY the screen
 * stays and tells the merchant to connect the device. Any other status opens AadhaarPay with the
 * amount and closes this screen.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

import org.json.JSONObject;
import org.json.XML;

/**
 * Shown while the RD service reports the fingerprint device NOTREADY: the merchant connects the
 * device and taps Retry, which asks the RD service again; once ready, AadhaarPay opens with the
 * amount.
 */
public class ConnectDeviceActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult to pick out the device-info reply.
     */
    public static final int REQUEST_INFO = 2;
    public Button button_retry;
    public String amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_connect_device);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        // As in AadhaarPay, the keypad amount in PaymentOption.amount is the fallback when the
        // intent brings none.
        amount = getIntent().getStringExtra("amount");
        if (amount == null) {
            amount = PaymentOption.amount;
        }
        button_retry = (Button) findViewById(R.id.button_retry);
        button_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With no app answering the INFO action, startActivityForResult throws and the
                    // toast asks for the client service instead.
                    startActivityForResult(new Intent("in.gov.uidai.rdservice.fp.INFO"), REQUEST_INFO);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please install the client service application", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_INFO || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            // XML.toJSONObject turns the RD_SERVICE_INFO XML into JSON, so the RDService element's
            // attributes, status among them, become keys of rdService.
            JSONObject rdService = XML.toJSONObject(data.getStringExtra("RD_SERVICE_INFO")).getJSONObject("RDService");
            // The status is compared without regard to case; any value other than NOTREADY counts
            // as ready and moves on.
            if (rdService.get("status").toString().equalsIgnoreCase("NOTREADY")) {
                Toast.makeText(getApplicationContext(), R.string.pay_connect_device, Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(ConnectDeviceActivity.this, AadhaarPay.class);
                intent.putExtra("amount", amount);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                // Finishing here means back from AadhaarPay skips this screen.
                finish();
            }
        } catch (Exception e) {
        }
    }
}

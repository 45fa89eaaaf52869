package com.garvirex.mobqrpos.activity;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

/**
 * The brand-EMI menu, opened from the Others row "Brand EMI": a sale (scan or type the SKU), the
 * edit of a booked URN, the bookings missing a serial number or an invoice, and the blocked
 * assets. Each option stores its name in emi_option; the offline lists send it as the TTMS action
 * that fills in what is missing ("UpdateSerial" / "UpdateInvoice").
 */
public class BrandEmilOptionsActivity extends AppCompatActivity {
    /**
     * Static, so the opened screen reads it in its onCreate. It keeps the last option tapped after
     * that screen closes.
     */
    public static String emi_option;
    public Button button_sale, button_edit_urn, button_missing_serial, button_missing_invoice, button_blocked_assets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_brand_emi_options);
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        button_sale = (Button) findViewById(R.id.button_sale);
        button_edit_urn = (Button) findViewById(R.id.button_edit_urn);
        button_missing_serial = (Button) findViewById(R.id.button_missing_serial);
        button_missing_invoice = (Button) findViewById(R.id.button_missing_invoice);
        button_blocked_assets = (Button) findViewById(R.id.button_blocked_assets);
        option(button_sale, "Sale", ScanSkuEnterSkuActivity.class);
        option(button_edit_urn, "EditURN", EditURNActivity.class);
        option(button_missing_serial, "UpdateSerial", OfflineActivity.class);
        option(button_missing_invoice, "UpdateInvoice", OfflineInvoiceActivity.class);
        option(button_blocked_assets, "Blockedassests", BrandEmiTransactionStatus.class);
    }

    /** The button stores its option and opens its screen. */
    private void option(Button button, final String name, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity so the option is already in place when the next screen
                // starts.
                emi_option = name;
                startActivity(new Intent(BrandEmilOptionsActivity.this, screen));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /** The screens of this menu come back here with a cleared task, so back returns to Others. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this menu first. Others then opens as the only screen of
        // a fresh task.
        super.onBackPressed();
        Intent intent = new Intent(BrandEmilOptionsActivity.this, OthersActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}

/*
 * Shows the chosen bank's name and offers two paths. The registered-merchant button opens sign-up
 * as the only activity of a new task. The new-merchant button just reveals a message naming the
 * bank and stays on this screen.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.MrlConstantField;

/**
 * After a bank is picked in BankSelectionActivity (MrlConstantField.bank_name holds its code,
 * bank_name_lead its name): a merchant registered with that bank signs up with its code; anyone
 * else is told to become a merchant of the bank first.
 */
public class MerchantOptionActivity extends AppCompatActivity {
    public TextView textView_bank, textView_message;
    public Button button_registered_merchant, button_new_merchant;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_option);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        textView_bank = (TextView) findViewById(R.id.textView_bank);
        textView_message = (TextView) findViewById(R.id.textView_message);
        button_registered_merchant = (Button) findViewById(R.id.button_registered_merchant);
        button_new_merchant = (Button) findViewById(R.id.button_new_merchant);

        // bank_name_lead must already be set by the previous screen, or the header shows whatever
        // the field holds.
        textView_bank.setText(MrlConstantField.bank_name_lead);

        button_registered_merchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MerchantOptionActivity.this, SignUpActivity.class);
                // CLEAR_TASK with NEW_TASK empties the back stack, so pressing back on
                // SignUpActivity cannot return here or to the bank list.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        button_new_merchant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView_message.setVisibility(View.VISIBLE);
                // The message is built from a string resource with the bank's name filled in, and
                // nothing else happens.
                textView_message.setText(getString(R.string.contact_bank_to_become_merchant, MrlConstantField.bank_name_lead));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishing with the right-slide animation mirrors the forward transition used when
        // screens open.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}

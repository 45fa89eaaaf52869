/*
 * Fills a spinner with the banks passed in the intent and an amount field, both preset from the
 * booking held in OfferAvailableActivity. Continue checks both, then stores the chosen bank and
 * the amount with decimals in static fields for the next screen.
 */
package com.garvirex.mobqrpos.activity;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

import java.util.ArrayList;

/**
 * The bank and amount a booked URN moves to (OfferAvailableActivity's Edit, with the banks its
 * product supports in "supportedbank"). Continue keeps them in bank / amount_real_value, which
 * EditOffersActivity sends with GetOffersEdit and UPDATE_URN.
 */
public class EditBankActivity extends AppCompatActivity {
    /**
     * Static so that EditOffersActivity can read the choice after this screen opens it; it keeps
     * its value until the next Continue.
     */
    public static String bank;
    /**
     * Always holds a decimal form of the amount entered, such as "1500.00" or "1500.5".
     */
    public static String amount_real_value;
    public Spinner spinner_bank;
    public EditText edittext_amount;
    public Button button_continue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_bank);
        ImageView btn_backpress = (ImageView) findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList<String> banks = getIntent().getStringArrayListExtra("supportedbank");
        // With no supportedbank extra the list is empty, the spinner has nothing to select, and
        // Continue shows "Please Select Bank".
        if (banks == null) {
            banks = new ArrayList<>();
        }
        spinner_bank = (Spinner) findViewById(R.id.spinner_bank);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_layout, banks);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        spinner_bank.setAdapter(adapter);
        // The booking's own bank and amount are where the edit starts.
        if (banks.contains(OfferAvailableActivity.bankcode)) {
            spinner_bank.setSelection(banks.indexOf(OfferAvailableActivity.bankcode));
        }
        edittext_amount = (EditText) findViewById(R.id.edittext_amount);
        edittext_amount.setText(OfferAvailableActivity.amount);
        button_continue = (Button) findViewById(R.id.button_continue);
        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = edittext_amount.getText().toString();
                // getSelectedItem is null only when the bank list is empty.
                if (spinner_bank.getSelectedItem() == null) {
                    Toast.makeText(EditBankActivity.this, "Please Select Bank", Toast.LENGTH_SHORT).show();
                } else if (amount.isEmpty()) {
                    Toast.makeText(EditBankActivity.this, "Enter amount", Toast.LENGTH_SHORT).show();
                } else if (amount.startsWith("0")) {
                    Toast.makeText(EditBankActivity.this, "Invalid Amount", Toast.LENGTH_SHORT).show();
                } else {
                    bank = spinner_bank.getSelectedItem().toString();
                    // A whole amount is sent with two decimals, as BankActivity does.
                    amount_real_value = amount.contains(".") ? amount : amount + ".00";
                    startActivity(new Intent(EditBankActivity.this, EditOffersActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }
}

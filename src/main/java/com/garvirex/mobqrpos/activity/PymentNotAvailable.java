package com.garvirex.mobqrpos.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

/** Tells the merchant that Aadhaar payment is not available for this terminal (from PaymentOption). */
public class PymentNotAvailable extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_not_available);
        try {
            // getSupportActionBar() is null without an action bar; the exception is swallowed and
            // the message shows without one.
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
    }
}

package com.garvirex.mobqrpos.activity;

import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

public class NFCPayment extends AppCompatActivity {
    public static JSONObject payment_approved_object;
}

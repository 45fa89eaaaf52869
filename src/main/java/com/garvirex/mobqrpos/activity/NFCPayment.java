package com.garvirex.mobqrpos.activity;

import org.json.JSONObject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the approved payment (the gateway's transaction record: amounts in paise, rrn, invoice,
 * stan, batch, codes, card or VPA) whose receipt ApprovedPaymentActivity and
 * BharatQrApprovedActivity send; a row of TransactionStatus sets it.
 */
public class NFCPayment extends AppCompatActivity {
    /**
     * Static, so it lasts only as long as the process and is null until a TransactionStatus row
     * sets it.
     */
    public static JSONObject payment_approved_object;
}

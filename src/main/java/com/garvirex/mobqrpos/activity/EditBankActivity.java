package com.garvirex.mobqrpos.activity;


import androidx.appcompat.app.AppCompatActivity;

public class EditBankActivity extends AppCompatActivity {
    public static String bank;
    public static String amount_real_value;
}

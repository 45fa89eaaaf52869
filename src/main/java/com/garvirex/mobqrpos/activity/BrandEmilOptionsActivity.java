package com.garvirex.mobqrpos.activity;


import androidx.appcompat.app.AppCompatActivity;

public class BrandEmilOptionsActivity extends AppCompatActivity {
    public static String emi_option;
}

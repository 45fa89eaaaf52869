package com.garvirex.mobqrpos.activity;


import androidx.appcompat.app.AppCompatActivity;

public class ScanSkuEnterSkuActivity extends AppCompatActivity {
}

package com.garvirex.mobqrpos.activity;


import androidx.appcompat.app.AppCompatActivity;

public class PymentNotAvailable extends AppCompatActivity {
}

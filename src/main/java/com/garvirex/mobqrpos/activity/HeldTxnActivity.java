package com.garvirex.mobqrpos.activity;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

public class HeldTxnActivity extends AppCompatActivity {
    public static List<Integer> remove_top_border = new ArrayList<>();
}

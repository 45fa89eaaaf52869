/*
 * Shows the disclaimer layout and, when its button is tapped, replaces the whole task with the
 * login screen. onCreate sets everything up, and the back key is swallowed, so the button is the
 * only way forward from this screen.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

public class TermsAndCondtions extends AppCompatActivity {

    public TextView textView_header_bg, textView_terminalid;
    public Typeface face;
    public PosmanagerHelper helper;
    public Context context;
    public Button button_term_condition;

    /**
     * Left empty so the back key does nothing here, and the user has to leave through the button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disclaimer);
        textView_header_bg = (TextView) findViewById(R.id.textView_header_bg);
        face = Typeface.createFromAsset(this.getAssets(),
                "OpenSans-Regular.otf");
        helper = new PosmanagerHelper(this);
        // Kept in a field because inside the click listener below, this refers to the listener and
        // not the activity.
        context = this;

        button_term_condition = (Button) findViewById(R.id.button_term_condition);

        TextView textView = (TextView) findViewById(R.id.textView2);
        TextView textView1 = (TextView) findViewById(R.id.textView3);
        TextView textView2 = (TextView) findViewById(R.id.textView4);
        TextView textView3 = (TextView) findViewById(R.id.textView5);
        TextView textView10 = (TextView) findViewById(R.id.textView9);
        TextView textView26 = (TextView) findViewById(R.id.textView27);
        TextView textView28 = (TextView) findViewById(R.id.textView29);
        TextView textView29 = (TextView) findViewById(R.id.textView30);
        TextView textView30 = (TextView) findViewById(R.id.textView31);
        TextView textView31 = (TextView) findViewById(R.id.textView32);

        button_term_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
                // this one included, so login becomes the root and back cannot return here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Called right after startActivity so the slide animation applies to this
                // transition.
                overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);

            }
        });

    }
}

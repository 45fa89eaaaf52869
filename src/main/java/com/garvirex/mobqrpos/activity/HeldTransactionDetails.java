/*
 * Shows one held transaction. Each field is read from a string extra of the opening intent and set
 * into its own text view once, in onCreate. The screen makes no request of its own, and back only
 * closes it with a slide animation.
 */
package com.garvirex.mobqrpos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirex.mobqrpos.R;

/**
 * One held transaction, from the extras HeldAdapterNew puts on the row it was opened from.
 */
public class HeldTransactionDetails extends AppCompatActivity {
    /**
     * One view per detail; the date view shows date and time together, and the card view shows the
     * card type with the number.
     */
    public TextView textView_amount, textView_date, textView_rrn, textView_card, textView_response,
            textView_docs_pending, textView_held_id, textView_held_on, textView_modified, textView_status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_held_transaction_details);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        // The on-screen back arrow goes through onBackPressed, so it gets the same slide-out as
        // the system back key.
        ImageView btn_backpress = findViewById(R.id.btn_backpress);
        btn_backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textView_amount = findViewById(R.id.textView_held_amount);
        textView_date = findViewById(R.id.textView_held_date);
        textView_rrn = findViewById(R.id.textView_held_rrn);
        textView_card = findViewById(R.id.textView_held_card);
        textView_response = findViewById(R.id.textView_held_response);
        textView_docs_pending = findViewById(R.id.textView_held_docs_pending);
        textView_held_id = findViewById(R.id.textView_held_id);
        textView_held_on = findViewById(R.id.textView_held_on);
        textView_modified = findViewById(R.id.textView_held_modified);
        textView_status = findViewById(R.id.textView_held_status);

        Intent intent = getIntent();
        // A missing amount extra shows as "₹null", since concatenation turns a null string into
        // "null".
        textView_amount.setText("₹" + intent.getStringExtra("amount"));
        textView_date.setText(intent.getStringExtra("date") + " " + intent.getStringExtra("time"));
        textView_rrn.setText(intent.getStringExtra("rrn"));
        // The card extra must be present: toUpperCase is called on it directly, and a null extra
        // would throw while the screen is built.
        textView_card.setText(intent.getStringExtra("card").toUpperCase() + " " + intent.getStringExtra("cardnumber"));
        // The response code and message are joined with a space into one line; the message extra
        // is read under the key "response_messge".
        textView_response.setText(intent.getStringExtra("response_code") + " " + intent.getStringExtra("response_messge"));
        textView_docs_pending.setText(intent.getStringExtra("stDocsPending"));
        textView_held_id.setText(intent.getStringExtra("held_id"));
        textView_held_on.setText(intent.getStringExtra("held_on_date"));
        textView_modified.setText(intent.getStringExtra("modification_date"));
        textView_status.setText(intent.getStringExtra("stStatus"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The right-slide animation mirrors the slide-in used to open this screen.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }
}

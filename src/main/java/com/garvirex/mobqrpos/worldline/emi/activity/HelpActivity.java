/*
 * Shows a help screen that lists FAQ entries as cards in a vertical container. onCreate sets the
 * layout and toolbar, binds ll_help, then reads the FAQ list from the application's global data
 * and inflates one help_item card per entry. When the list is empty, or reading or building it
 * throws, a single card with the no_faq text and a hidden answer is shown instead. The toolbar's
 * navigation button just finishes the activity.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Faqs;

import java.util.List;

public class HelpActivity extends AppCompatActivity {

    @BindView(R.id.ll_help)
    public LinearLayout ll_help;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Binding must follow setContentView because it looks up ll_help in the inflated layout;
        // until this call ll_help is null.
        ButterKnife.bind(this);
        try {
            // A null list makes the size() check throw, and the catch below then shows the same
            // fallback card as an empty list.
            List<Faqs> allFaqsList  = PosManagerApp.get(HelpActivity.this).getGlobalData().getFaqsList();
            if(allFaqsList.size()>0){
                View cardviewLayout;
                TextView tv_question,tv_answer;
                for(int i=0; i<allFaqsList.size(); i++){
                    // create cardview
                    cardviewLayout = (CardView) CardView.inflate(HelpActivity.this,R.layout.help_item,null);
                    // Each card is inflated without a parent and then appended to ll_help, so
                    // cards appear in list order; the question shows getDetail and the answer
                    // shows getSummary.
                    tv_question  = cardviewLayout.findViewById(R.id.tv_question);
                    tv_answer = cardviewLayout.findViewById(R.id.tv_answer);
                    tv_question.setText(allFaqsList.get(i).getDetail());
                    tv_answer.setText(allFaqsList.get(i).getSummary());
                    ll_help.addView(cardviewLayout);
                }
            }else{
                // create cardview
                View cardviewLayout = (CardView) CardView.inflate(HelpActivity.this,R.layout.help_item,null);
                TextView tv_question  = cardviewLayout.findViewById(R.id.tv_question);
                TextView tv_answer = cardviewLayout.findViewById(R.id.tv_answer);
                tv_question.setText(getResources().getString(R.string.no_faq));
                tv_answer.setVisibility(View.GONE);
                ll_help.addView(cardviewLayout);
            }
        }catch (Exception e) {
          // create cardview
            View cardviewLayout = (CardView) CardView.inflate(HelpActivity.this,R.layout.help_item,null);
            TextView tv_question  = cardviewLayout.findViewById(R.id.tv_question);
            TextView tv_answer = cardviewLayout.findViewById(R.id.tv_answer);
            tv_question.setText(getResources().getString(R.string.no_faq));
            tv_answer.setVisibility(View.GONE);
            ll_help.addView(cardviewLayout);
        }
    }
}

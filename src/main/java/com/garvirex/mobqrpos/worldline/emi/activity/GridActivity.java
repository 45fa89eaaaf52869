/*
 * Lets the user pick a merchant, bank or tenure from an image grid, chosen by the "type" extra: 0,
 * 1 or 2. A tap stores the choice in the app-wide GlobalData, then goBack returns RESULT_OK with
 * the type and a position and plays a slide-out animation. Back and the toolbar up arrow return
 * the same result with position -1 to mean nothing was picked. Bank choices index into the
 * selected merchant, and tenure choices into the selected merchant and bank, so the types must be
 * picked in that order.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.di.component.DaggerGridActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.di.component.GridActivityComponent;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Bank;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Merchant;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Tenure;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class GridActivity extends AppCompatActivity {

    public GridActivityComponent gridActivityComponent;
    @Inject
    public Picasso picasso;
    public int type, position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Injection must run before picasso is passed to ImageAdapter below; until then the field
        // is null.
        getActivityComponent().inject(GridActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = -1;
                goBack();
            }
        });

        type = getIntent().getIntExtra("type", 0);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new ImageAdapter(this, type, picasso));
        final GlobalData globalData = PosManagerApp.get(this).getGlobalData();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (type == 0) {
                    globalData.setSelectedmerchantPosition(position);
                    // A new merchant resets the bank position to -1, so a bank index from the
                    // previous merchant's list is not reused.
                    globalData.setSelectedBankPosition(-1);
                    globalData.setSelectedMerchantId(globalData.getMerchantList().get(position).getOemId());
                } else if (type == 1) {
                    globalData.setSelectedBankPosition(position);
                    globalData.setSelectedBankId(globalData.getMerchantList().
                            get(globalData.getSelectedmerchantPosition())
                            .getBank()
                            .get(position)
                            .getBankId());
                } else if (type == 2) {
                    globalData.setSelectedTenurePosition(position);
                    globalData.setSelectedtenureId(globalData.getMerchantList().
                            get(globalData.getSelectedmerchantPosition())
                            .getBank()
                            .get(globalData.getSelectedBankPosition())
                            .getTenure()
                            .get(position)
                            .getTenureId());
                    // The click parameter shadows the field, hence the qualified name; only tenure
                    // clicks store it, so merchant and bank picks return the field's default of 0.
                    GridActivity.this.position = position;
                }
                goBack();
            }
        });
    }

    public GridActivityComponent getActivityComponent() {
        if (gridActivityComponent == null) {
            gridActivityComponent = DaggerGridActivityComponent.builder()
                    .applicationComponent(PosManagerApp.get(this).getComponent())
                    .build();

        }
        return gridActivityComponent;
    }


    @Override
    public void onBackPressed() {
        position = -1;
        goBack();
    }

    /**
     * Shared exit path for a pick, back and up; position must be set before the call, since it is
     * copied into the result.
     */
    private void goBack() {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        finish();
        // Called right after finish so the exit uses these slide animations instead of the default
        // ones.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}

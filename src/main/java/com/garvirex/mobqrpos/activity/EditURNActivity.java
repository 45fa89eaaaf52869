/*
 * Asks for a URN, looks it up on the server with a GET_URN_DETAILS request and, when the reply
 * reports Success, opens OfferAvailableActivity with that URN. The submit button starts
 * OfferAvailableTask only when the field is not empty. The task builds the request from
 * MrlConstantField's tid and mid plus the typed URN, and its onPostExecute parses the reply on the
 * main thread. Going back replaces the whole task stack with BrandEmilOptionsActivity.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.OfferAvailableAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.OfferAvailableModel;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.util.List;

import org.json.JSONObject;

public class EditURNActivity extends AppCompatActivity {

    private List<OfferAvailableModel> offerAvailableList;
    public RecyclerView recyclerView;
    public static String invoice="",serial="",skucode="",skuid="",manufacture="",prod_cat="",prod_model="",amount="",offerid="",bankcode="";
    public static String urn="";
    public Button imageview_edit;
    public TextView textview_title,textView_months,textView_bank_code,textView_emi_amount,textView_interest_rate,textView_processing_fee_amt,textView_processing_fee_per,textView_emi_month;

    public EditText edt_urn;
    public Button  btn_submit;
    public String bank_code,emi_amount,emi_months;
    public Context context;
    public AsyncTask task;
    public OfferAvailableAdapter mAdapter;
    public PosmanagerHelper posmanagerHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_urn);
        posmanagerHelper = new PosmanagerHelper(this);

        ImageView btn_backPress=(ImageView)findViewById(R.id.btn_backpress);
        btn_backPress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1)
            {    onBackPressed();   }
        });

        edt_urn = (EditText) findViewById(R.id.editText_urn);
        btn_submit=(Button)findViewById(R.id.button_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check only rejects an empty field. Text of three spaces, for example, is
                // not equal to "" and is sent as the URN.
                if(edt_urn.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(EditURNActivity.this,"Enter URN",Toast.LENGTH_SHORT).show();

                }else
                {
                    // The running task is kept in the task field. Each tap starts a new task,
                    // because nothing here checks whether an earlier one is still running.
                    task = new EditURNActivity.OfferAvailableTask().execute();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first. The flags then clear the whole task stack, so
        // BrandEmilOptionsActivity becomes the only screen left and back cannot return here.
        super.onBackPressed();
        Intent intent = new Intent(EditURNActivity.this, BrandEmilOptionsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_right_out);
    }
    public class OfferAvailableTask extends AsyncTask<String, Void, String>
    {
        public TextView textView_loading;
        private ProgressDialog pDialogs;
        @Override
        public String doInBackground(String... ulr)
        {
            String str_tid= MrlConstantField.selectTid;
            String str_mid= MrlConstantField.selectMid;
            String str_sku= SimpleScannerFragment.sku_code;
            String str_bank=BankActivity.bank;

            String invoice=BankActivity.m_invoice;
            String serial= ScanSerialNoFragment.serial_no;

            String str_amount = BankActivity.amount;

            // the typed URN is quoted so it cannot alter the request structure
            String request="{\"action\":\"GET_URN_DETAILS\",\"tid\":\""+str_tid+"\",\"mid\":\""+str_mid+"\",\"URN\":"+JSONObject.quote(edt_urn.getText().toString())+"}";
            // The reply goes to onPostExecute unchanged, including the "exception" marker.
            String result = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, request);
            return result;
        }
        @Override
        public void onPreExecute()
        {
            pDialogs= new ProgressDialog(EditURNActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }
        @Override
        public void onPostExecute(String remove_web)
        {
            // The check skips dismiss when the user has already closed the dialog with back.
            if(pDialogs.isShowing())
            {
                pDialogs.dismiss();
            }

            // There is no check for the "exception" marker here, so a failed call fails to parse,
            // is caught, and the user is shown an error after the dialog closes.
            JSONObject jsonObj;
            try
            {
                jsonObj = new JSONObject(remove_web);
                // get throws when the message key is missing, which leads to the generic Unable to
                // get URN details Toast below.
                if(jsonObj.get("message").toString().equalsIgnoreCase("Success"))
                {
                    // A Success reply must also contain a Details array. If it is missing or not
                    // an array, getJSONArray throws and the same generic Toast is shown.
                    jsonObj.getJSONArray("Details");

                    // The URN is read from the field again at this point, so the intent carries
                    // whatever the field holds when the reply arrives.
                    String urn=edt_urn.getText().toString();

                    Intent intent = new Intent(EditURNActivity.this,OfferAvailableActivity.class);
                    intent.putExtra("urn", urn);

                    startActivity(intent);
                }
                else
                {
                    // A message other than Success is shown as the server sent it, and the user
                    // stays here to correct the URN.
                    Toast.makeText(getApplicationContext(), jsonObj.get("message").toString(), Toast.LENGTH_LONG).show();
                }
            }
            catch(Exception ex)
            {
                Toast.makeText(getApplicationContext(), "Unable to get URN details", Toast.LENGTH_LONG).show();
            }
        }
    }
}

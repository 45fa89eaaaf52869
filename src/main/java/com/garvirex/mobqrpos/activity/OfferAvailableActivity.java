/*
 * Looks up one offer by its URN and shows its cashback and EMI terms. onCreate binds the views and
 * starts OfferAvailableTask. The task sends a GET_URN_DETAILS request carrying tid, mid and URN
 * from a worker thread. Back on the main thread, it parses the first Details entry into a list
 * model and into public static fields. It then picks one of three layouts by emiamount and
 * cashback_amount: cashback only, EMI only, or EMI with cashback. Rows whose value reads "0" or
 * "0.00" are hidden. The second Details entry supplies the supported banks, which the edit button
 * forwards to EditBankActivity. onDestroy cancels the task and dismisses its progress dialog.
 */
package com.garvirex.mobqrpos.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.OfferAvailableAdapter;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.OfferAvailableModel;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Silences every lint and compiler warning for the whole class, including the inner task.
 */
@SuppressWarnings("ALL")
public class OfferAvailableActivity extends AppCompatActivity {
    /**
     * Class-level statics, so they outlive this instance. Each starts as an empty string, is
     * overwritten on every successful load, and otherwise keeps the values of the last offer
     * loaded, even after the screen closes.
     */
    public static String add_cashback_amount ="",cashback_amount="";
    public static String cashback_percent="";
    public static String add_cashback_percent="";
    /**
     * urn is set in onCreate from the launching intent. The others are copied from the first
     * Details entry in onPostExecute, alongside the same values stored in the list model.
     */
    public static String skucode="",skuid="",serial="",invoice="",amount="",bankcode="",manufacture="",prod_cat="",prod_model="",urn="",offerid="";
    /**
     * All TextViews are bound in onCreate. onPostExecute cannot run until onCreate has returned,
     * so they are non-null whenever the task writes to them.
     */
    public TextView textView_emi_month,tv_cashback_amount,tv_add_cashback_percent,tv_add_cashback_amount;
    public Typeface face;
    public TextView textView_bank_code,tv_cashback_percent,tv_cashback_type;
    public TextView textView_emi_amount;
    public TextView textView_months;
    public TextView textView_interest_rate;
    public TextView textView_processing_fee_per;
    /**
     * The textView_line_* views are hidden together with their matching row when that row's value
     * is zero; nothing in this class makes them visible again.
     */
    public TextView textView_processing_fee_amt,textView_line_cash_amount,textView_line_cash_percent;
    public TextView textView_line_cash_type,textView_line_addcash_percent,textView_line_addcash_amount;
    public Button imageview_edit;
    public TextView textview_title;
    public RecyclerView recyclerView;
    public Context context;
    public OfferAvailableAdapter mAdapter;
    public String emi_amount;
    public String emi_months;
    public String bank_code;
    /**
     * Created in onCreate before the task starts. The task runs once per onCreate and appends at
     * most one model, so this list holds zero or one offer.
     */
    private List<OfferAvailableModel> offerAvailableList;
    public PosmanagerHelper posmanagerHelper;
    /**
     * Declared as a raw AsyncTask but always assigned an OfferAvailableTask; onDestroy relies on
     * that when it casts back to reach the dialog.
     */
    public AsyncTask task;
    /**
     * Stays null until a response gets through the supportedbanks loop. Before that, or after a
     * failed load, the edit button passes a null extra.
     */
    private List<String> supportbanks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_available);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerview_emi_offer);
        context=this;
        // createFromAsset throws at startup if the font file is absent from the app's assets.
        face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.otf");

        ImageView im=(ImageView)findViewById(R.id.btn_backpress);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key by routing to onBackPressed, which finishes the
                // activity.
                onBackPressed();
            }
        });
        // Must exist before the task starts so onPostExecute always has a list to append to and
        // hand to the adapter, even when the response fails.
        offerAvailableList = new ArrayList<>();
        // execute() runs onPreExecute right here on the main thread, so the progress dialog
        // appears during onCreate. onPostExecute is posted to the main thread and waits until
        // onCreate returns, which is why the view lookups below can come after this call.
        task = new OfferAvailableTask().execute();

        posmanagerHelper = new PosmanagerHelper(this);
        textView_emi_month = (TextView)findViewById(R.id.textView_emi_month);
        textView_bank_code = (TextView)findViewById(R.id.textView_bank_code);
        textView_emi_amount = (TextView)findViewById(R.id.textView_emi_amount);
        textView_months = (TextView)findViewById(R.id.textView_emi_bank);
        textView_interest_rate = (TextView)findViewById(R.id.textView_emi_bank2);
        textView_processing_fee_per  = (TextView)findViewById(R.id.textView_emi_bank3);
        textView_processing_fee_amt = (TextView)findViewById(R.id.textView_emi_bankdetail);
        imageview_edit = (Button)findViewById(R.id.imageview_edit);
        textview_title = (TextView)findViewById(R.id.textview_title);

        tv_cashback_type = (TextView)findViewById(R.id.tv_cashback_type);
        tv_cashback_amount = (TextView)findViewById(R.id.tv_cashback_amount);
        tv_cashback_percent = (TextView)findViewById(R.id.tv_cashback_percent);
        textView_line_cash_type = (TextView)findViewById(R.id.textView_line_cash_type);
        textView_line_cash_amount = (TextView)findViewById(R.id.textView_line_cash_amount);
        textView_line_cash_percent = (TextView)findViewById(R.id.textView_line_cash_percent);
        textView_line_addcash_amount  = (TextView)findViewById(R.id.textView_line_addcash_amount);
        textView_line_addcash_percent = (TextView)findViewById(R.id.textView_line_addcash_percent);
        tv_add_cashback_percent = (TextView)findViewById(R.id.tv_add_cashback_percent);
        tv_add_cashback_amount = (TextView)findViewById(R.id.tv_add_cashback_amount);


        // Requires the launching intent to carry extras; getExtras() returns null otherwise and
        // this line throws. For example, urn "U123" gives the title "URN - U123".
        urn=getIntent().getExtras().getString("urn");
        textview_title.setText("URN - "+urn);

        imageview_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the supported bank codes under the key "supportedbank". The cast holds
                // because supportbanks is only ever assigned an ArrayList.
                Intent i =new Intent(OfferAvailableActivity.this,EditBankActivity.class);
                i.putStringArrayListExtra("supportedbank", (ArrayList<String>) supportbanks);
                startActivity(i);
            }
        });
    }
    /**
     * Single-shot lookup. onPreExecute shows the dialog on the calling thread, doInBackground
     * sends the request off the main thread, and onPostExecute parses the reply and fills the
     * screen. As a non-static inner class it holds a reference to the activity, which is why
     * onDestroy cancels it.
     */
    public class OfferAvailableTask extends AsyncTask<String, Void, String> {
        /**
         * Private, but the enclosing activity reads it directly in onDestroy to dismiss the
         * dialog.
         */
        private ProgressDialog pDialogs;
        /**
         * Looked up from the custom dialog layout in onPreExecute; this class never changes its
         * text.
         */
        public TextView textView_loading;


        @Override
        public String doInBackground(String... url) {
            // Runs on a worker thread. The url varargs are ignored: execute() passes nothing, and
            // the endpoint is fixed.
            String tid= MrlConstantField.selectTid;
            String mid= MrlConstantField.selectMid;
            String skucode_data=SimpleScannerFragment.sku_code;
            // Produces {"action":"GET_URN_DETAILS","tid":"…","mid":"…","URN":"…"}. The URN is read
            // straight from the intent rather than from the static urn field, so it does not
            // depend on onCreate having reached its urn assignment.
            String str_request="{" +
                    "\"action\":\"GET_URN_DETAILS\"," +
                    "\"tid\":\""+tid+"\"," +
                    "\"mid\":\""+mid+"\"," +
                    "\"URN\":\""+getIntent().getExtras().getString("urn")+"\""+
                    "}";
            // Whatever text comes back is handed unchanged to onPostExecute; every parse failure
            // there lands in its catch.
            return JSONParser.getJsonResultNew(ProductionUrl.TTMS_API,str_request);
        }

        @Override
        public void onPreExecute() {
            // show() must come before setContentView. ProgressDialog installs its own layout when
            // first shown, which would replace a custom layout set earlier.
            pDialogs = new ProgressDialog(OfferAvailableActivity.this,R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            // The back key can dismiss the dialog, but a touch outside cannot. Dismissing it does
            // not cancel the task, so results still arrive and update the screen.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {

            // Dismissed before parsing so the dialog disappears even when parsing throws.
            // isShowing covers the case where the user already closed it with back.
            if(pDialogs.isShowing()) {
                pDialogs.dismiss();
            }

            // Any exception in this block, including a null or non-JSON result or a missing key,
            // is caught and reported with a toast. The screen then keeps whatever state was set before the throw, and the
            // list setup after the catch still runs.
            try {
                JSONObject jsonObject = new JSONObject(result);
                // get(...).toString() accepts any JSON type for message. Only a case-insensitive
                // "Success" (for example "SUCCESS") proceeds; any other text is shown as a toast.
                String message = jsonObject.get("message").toString();
                if(message.equalsIgnoreCase("Success")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("Details");
                    // Details[0] is the offer itself. An empty Details array throws here, the
                    // catch toast runs, and the list stays empty.
                    JSONObject object=(JSONObject) jsonArray.get(0);

                    // Every field goes through getString, which throws on a missing key. A single
                    // absent field therefore aborts the whole display, and the model is not added.
                    OfferAvailableModel offerAvailableModel = new OfferAvailableModel();
                    offerAvailableModel.setAction(object.getString("Action").toString());
                    offerAvailableModel.setAmount(object.getString("amount").toString());
                    offerAvailableModel.setBankcode(object.getString("BankCode").toString());
                    offerAvailableModel.setCashback_amount(object.getString("cashback_amount").toString());
                    offerAvailableModel.setCashbackcap(object.getString("cashbackcap").toString());
                    offerAvailableModel.setCashbackpercent(object.getString("cashback_percent").toString());
                    offerAvailableModel.setCashbacktype(object.getString("cashbacktype").toString());
                    offerAvailableModel.setEmiamount(object.getString("emiamount").toString());
                    offerAvailableModel.setInterest(object.getString("interest").toString());
                    offerAvailableModel.setManufacture(object.getString("Manufacture").toString());
                    offerAvailableModel.setMid(object.getString("mid").toString());
                    offerAvailableModel.setMonths(object.getString("months").toString());
                    offerAvailableModel.setOffer_id(object.getString("offer_id").toString());
                    offerAvailableModel.setProcessing_fee_amount(object.getString("processing_fee_amt").toString());
                    offerAvailableModel.setProcessing_fee_per(object.getString("processing_fee_per").toString());
                    offerAvailableModel.setProduct_category(object.getString("Product_Category").toString());
                    offerAvailableModel.setProduct_model(object.getString("Product_Model").toString());
                    offerAvailableModel.setSerial(object.getString("serial").toString());
                    offerAvailableModel.setSKUCode(object.getString("SKUCode").toString());
                    offerAvailableModel.setSKUID(object.getString("SKUID").toString());
                    offerAvailableModel.setTid(object.getString("tid").toString());
                    offerAvailableModel.setInvoice(object.getString("Invoice").toString());
                    offerAvailableModel.setAdd_cashback_amount(object.getString("additional_cashback_amount").toString());
                    offerAvailableModel.setAdd_cashback_percent(object.getString("additional_cashback_percent").toString());
                    // Appended before Details[1] is read. If that second entry is missing, the
                    // list still shows this model, but supportbanks, the static fields and all
                    // text rows are left as they were.
                    offerAvailableList.add(offerAvailableModel);


                    // the second entry of Details carries the banks supported for this offer
                    JSONArray jsonArrays = ((JSONObject) jsonArray.get(1)).getJSONArray("supportedbanks");

                    // A fresh ArrayList on each load, which the cast in the edit button's listener
                    // depends on.
                    supportbanks=new ArrayList<>();
                    for(int i = 0 ;i<jsonArrays.length();i++){
                        String logname_sp=jsonArrays.getString(i);
                        supportbanks.add(logname_sp);
                    }

                    // Repeats the reads already done for the model so the values are also
                    // reachable through the class-level statics.
                    skucode = object.getString("SKUCode").toString();
                    skuid = object.getString("SKUID").toString();
                    serial = object.getString("serial").toString();
                    invoice = object.getString("Invoice").toString();
                    amount = object.getString("amount").toString();
                    bankcode = object.getString("BankCode").toString();
                    manufacture = object.getString("Manufacture").toString();
                    prod_cat = object.getString("Product_Category").toString();
                    prod_model = object.getString("Product_Model").toString();
                    offerid = object.getString("offer_id").toString();
                    cashback_amount = object.getString("cashback_amount").toString();
                    cashback_percent = object.getString("cashback_percent").toString();
                    add_cashback_amount = object.getString("additional_cashback_amount").toString();
                    add_cashback_percent = object.getString("additional_cashback_percent").toString();

                    // The zero test matches only the exact texts "0.00" and "0". For example,
                    // "0.00" hides the row and its separator line, while "0.0" or "" count as
                    // non-zero, so "0.0" shows "Cashback Amount : ₹0.0". getString returns a
                    // string or throws, so the null check never trips here.
                    if(cashback_amount!=null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")){
                        tv_cashback_amount.setVisibility(View.VISIBLE);
                        tv_cashback_amount.setText("Cashback Amount : ₹" + cashback_amount);
                    }else{
                        tv_cashback_amount.setVisibility(View.GONE);
                        textView_line_cash_amount.setVisibility(View.GONE);
                    }
                    if(cashback_percent!=null && !cashback_percent.equalsIgnoreCase("0.00") && !cashback_percent.equalsIgnoreCase("0")){
                        tv_cashback_percent.setVisibility(View.VISIBLE);
                        tv_cashback_percent.setText("Cashback Percentage : " + cashback_percent+"%");
                    }else{
                        tv_cashback_percent.setVisibility(View.GONE);
                        textView_line_cash_percent.setVisibility(View.GONE);
                    }
                    // The additional-cashback rows are decided here once for all three layouts.
                    // The EMI-only branch below never touches tv_add_cashback_*, so it keeps this
                    // outcome.
                    if(add_cashback_percent!=null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")){
                        tv_add_cashback_percent.setVisibility(View.VISIBLE);
                        tv_add_cashback_percent.setText("Additional Cashback Percentage : " + add_cashback_percent+"%");
                    }else{
                        tv_add_cashback_percent.setVisibility(View.GONE);
                        textView_line_addcash_percent.setVisibility(View.GONE);
                    }
                    if(add_cashback_amount!=null && !add_cashback_amount.equalsIgnoreCase("0.00") && !add_cashback_amount.equalsIgnoreCase("0")) {
                        tv_add_cashback_amount.setVisibility(View.VISIBLE);
                        tv_add_cashback_amount.setText("Additional Cashback Amount : ₹" + add_cashback_amount);
                    }else {
                        tv_add_cashback_amount.setVisibility(View.GONE);
                        textView_line_addcash_amount.setVisibility(View.GONE);

                    }

                    // Chooses the layout from the raw texts. emiamount "0.00" gives cashback only.
                    // emiamount "1500.00" with cashback_amount "0.00" gives EMI only. emiamount
                    // "1500.00" with cashback_amount "200.00" gives EMI with cashback. Only the
                    // exact text "0.00" picks cashback only, so emiamount "0" falls through to one
                    // of the EMI layouts.
                    if (object.getString("emiamount").equalsIgnoreCase("0.00"))
                    {
                        // Cashback-only layout: the heading and bank code stay visible, and every
                        // EMI term row is hidden.
                        textView_emi_month.setVisibility(View.VISIBLE);
                        textView_emi_amount.setVisibility(View.GONE);
                        textView_bank_code.setVisibility(View.VISIBLE);
                        textView_months.setVisibility(View.GONE);
                        textView_interest_rate.setVisibility(View.GONE);
                        textView_processing_fee_per.setVisibility(View.GONE);
                        textView_processing_fee_amt.setVisibility(View.GONE);

                        // The four checks in this block repeat the tests above on unchanged
                        // values, so each row ends with the same visibility. What this block adds
                        // is the "Fixed" label and making tv_cashback_type visible.
                        if(object.getString("cashbacktype").equalsIgnoreCase("F")){

                            tv_cashback_type.setText("Cashback Type : Fixed");
                            tv_cashback_type.setVisibility(View.VISIBLE);
                            if(cashback_amount!=null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")){
                                tv_cashback_amount.setVisibility(View.VISIBLE);
                                tv_cashback_amount.setText("Cashback Amount : ₹" + cashback_amount);
                            }else{
                                tv_cashback_amount.setVisibility(View.GONE);
                                textView_line_cash_amount.setVisibility(View.GONE);
                            }
                            if(cashback_percent!=null && !cashback_percent.equalsIgnoreCase("0.00") && !cashback_percent.equalsIgnoreCase("0")){
                                tv_cashback_percent.setVisibility(View.VISIBLE);
                                tv_cashback_percent.setText("Cashback Percentage : " + cashback_percent+"%");
                            }else{
                                tv_cashback_percent.setVisibility(View.GONE);
                                textView_line_cash_percent.setVisibility(View.GONE);
                            }
                            if(add_cashback_percent!=null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")){
                                tv_add_cashback_percent.setVisibility(View.VISIBLE);
                                tv_add_cashback_percent.setText("Additional Cashback Percentage : " + add_cashback_percent+"%");
                            }else{
                                tv_add_cashback_percent.setVisibility(View.GONE);
                                textView_line_addcash_percent.setVisibility(View.GONE);
                            }
                            if(add_cashback_amount!=null && !add_cashback_amount.equalsIgnoreCase("0.00") && !add_cashback_amount.equalsIgnoreCase("0")) {
                                tv_add_cashback_amount.setVisibility(View.VISIBLE);
                                tv_add_cashback_amount.setText("Additional Cashback Amount : ₹" + add_cashback_amount);
                            }else {
                                tv_add_cashback_amount.setVisibility(View.GONE);
                                textView_line_addcash_amount.setVisibility(View.GONE);

                            }
                        }else if(object.getString("cashbacktype").equalsIgnoreCase("P")){
                            // Same outcome as the F block, with the label "Percentage".
                            tv_cashback_type.setText("Cashback Type : Percentage");
                            tv_cashback_type.setVisibility(View.VISIBLE);
                            if(cashback_amount!=null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")){
                                tv_cashback_amount.setVisibility(View.VISIBLE);
                                tv_cashback_amount.setText("Cashback Amount : ₹" + cashback_amount);
                            }else{
                                tv_cashback_amount.setVisibility(View.GONE);
                                textView_line_cash_amount.setVisibility(View.GONE);
                            }
                            if(cashback_percent!=null && !cashback_percent.equalsIgnoreCase("0.00") && !cashback_percent.equalsIgnoreCase("0")){
                                tv_cashback_percent.setVisibility(View.VISIBLE);
                                tv_cashback_percent.setText("Cashback Percentage : " + cashback_percent+"%");
                            }else{
                                tv_cashback_percent.setVisibility(View.GONE);
                                textView_line_cash_percent.setVisibility(View.GONE);

                            }
                            if(add_cashback_percent!=null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")){
                                tv_add_cashback_percent.setVisibility(View.VISIBLE);
                                tv_add_cashback_percent.setText("Additional Cashback Percentage : " + add_cashback_percent+"%");
                            }else{
                                tv_add_cashback_percent.setVisibility(View.GONE);
                                textView_line_addcash_percent.setVisibility(View.GONE);
                            }
                            if(add_cashback_amount!=null && !add_cashback_amount.equalsIgnoreCase("0.00") && !add_cashback_amount.equalsIgnoreCase("0")) {
                                tv_add_cashback_amount.setVisibility(View.VISIBLE);
                                tv_add_cashback_amount.setText("Additional Cashback Amount : ₹" + add_cashback_amount);
                            }else {
                                tv_add_cashback_amount.setVisibility(View.GONE);
                                textView_line_addcash_amount.setVisibility(View.GONE);

                            }
                        }else{
                            // Any other cashbacktype, for example "V" or "", only changes the
                            // label; tv_cashback_type keeps whatever visibility it already had.
                            tv_cashback_type.setText("Cashback Type : Variable Cap");
                        }

                        // These run after the visibility checks and write the raw values into
                        // every cashback row. Visible rows receive the same strings they already
                        // had. Hidden rows get the zero value but stay hidden.
                        textView_emi_month.setText("Cashback");
                        textView_bank_code.setText("Bank Code : " + object.getString("BankCode"));
                        tv_cashback_percent.setText("Cashback Percentage : "+object.getString("cashback_percent")+"%");
                        tv_cashback_amount.setText("Cashback Amount : ₹"+object.getString("cashback_amount"));
                        tv_add_cashback_percent.setText("Additional Cashback Percentage : "+object.getString("additional_cashback_percent")+"%");
                        tv_add_cashback_amount.setText("Additional Cashback Amount : ₹"+object.getString("additional_cashback_amount"));
                    }
                    else if (!object.getString("emiamount").equalsIgnoreCase("0.00") && object.getString("cashback_amount").equalsIgnoreCase("0.00"))
                    {
                        // EMI-only layout. cashback_amount is "0.00" in this branch, so the
                        // cashback rows and all four cashback separator lines are hidden
                        // unconditionally.
                        textView_emi_month.setVisibility(View.VISIBLE);
                        textView_emi_amount.setVisibility(View.VISIBLE);
                        textView_bank_code.setVisibility(View.VISIBLE);
                        textView_months.setVisibility(View.VISIBLE);
                        tv_cashback_type.setVisibility(View.GONE);
                        tv_cashback_percent.setVisibility(View.GONE);
                        tv_cashback_amount.setVisibility(View.GONE);
                        // textView_line_cash_type is hidden here only. The additional-cashback
                        // rows are not, so an additional amount such as "50.00" still shows, just
                        // without its separator line.
                        textView_line_cash_type.setVisibility(View.GONE);
                        textView_line_cash_amount.setVisibility(View.GONE);
                        textView_line_cash_percent.setVisibility(View.GONE);
                        textView_line_addcash_amount.setVisibility(View.GONE);
                        textView_line_addcash_percent.setVisibility(View.GONE);

                        // For example, months "6" gives the heading "6 Month EMI " and the row
                        // "Months : 6".
                        textView_emi_month.setText(object.getString("months") + " Month EMI ");
                        textView_emi_amount.setText("EMI Amount : ₹" + object.getString("emiamount"));
                        textView_bank_code.setText("Bank Code : " + object.getString("BankCode"));
                        textView_months.setText("Months : "+object.getString("months"));

                        // Interest and both processing-fee rows are shown only when their text is
                        // neither "0" nor "0.00". Each row's text is set only when it is made
                        // visible.
                        if(!object.getString("interest").equalsIgnoreCase("0") && !object.getString("interest").equalsIgnoreCase("0.00")){
                            textView_interest_rate.setVisibility(View.VISIBLE);
                            textView_interest_rate.setText("Interest Rate : "+object.getString("interest")+"%");
                        }else{
                            textView_interest_rate.setVisibility(View.GONE);
                        }
                        if(!object.getString("processing_fee_per").equalsIgnoreCase("0") && !object.getString("processing_fee_per").equalsIgnoreCase("0.00")){
                            textView_processing_fee_per.setVisibility(View.VISIBLE);
                            textView_processing_fee_per.setText("Processing Fee Percentage : " + object.getString("processing_fee_per")+"%");
                        }else{
                            textView_processing_fee_per.setVisibility(View.GONE);
                        }
                        if(!object.getString("processing_fee_amt").equalsIgnoreCase("0") && !object.getString("processing_fee_amt").equalsIgnoreCase("0.00")){
                            textView_processing_fee_amt.setVisibility(View.VISIBLE);
                            textView_processing_fee_amt.setText("Processing Fee Amount : ₹" + object.getString("processing_fee_amt"));
                        }else{
                            textView_processing_fee_amt.setVisibility(View.GONE);
                        }


                    }
                    else{
                        // EMI-with-cashback layout. The heading, EMI amount, bank code and months
                        // rows are always shown, while interest and fees are decided at the end.
                        textView_emi_month.setVisibility(View.VISIBLE);
                        textView_emi_amount.setVisibility(View.VISIBLE);
                        textView_bank_code.setVisibility(View.VISIBLE);
                        textView_months.setVisibility(View.VISIBLE);

                        // Texts for every row are written first. The F and P blocks may then
                        // rewrite the cashback texts with identical strings, and the visibility
                        // checks further down decide what is seen.
                        textView_emi_month.setText("EMI");
                        textView_emi_amount.setText("EMI Amount : ₹" + object.getString("emiamount"));
                        tv_cashback_amount.setText("Cashback Amount : ₹"+object.getString("cashback_amount"));
                        tv_add_cashback_percent.setText("Additional Cashback Percentage : "+object.getString("additional_cashback_percent")+"%");
                        tv_add_cashback_amount.setText("Additional Cashback Amount : ₹"+object.getString("additional_cashback_amount"));
                        textView_bank_code.setText("Bank Code : " + object.getString("BankCode"));
                        textView_months.setText("Months : "+object.getString("months"));
                        textView_interest_rate.setText("Interest Rate : "+object.getString("interest")+"%");
                        textView_processing_fee_per.setText("Processing Fee Percentage : " + object.getString("processing_fee_per")+"%");
                        textView_processing_fee_amt.setText("Processing Fee Amount : ₹" + object.getString("processing_fee_amt"));

                        // As in the cashback-only layout, these checks repeat the earlier tests on
                        // unchanged values; the block's own effect is the "Fixed" label and a
                        // visible type row.
                        if(object.getString("cashbacktype").equalsIgnoreCase("F")){

                            tv_cashback_type.setText("Cashback Type : Fixed");
                            tv_cashback_type.setVisibility(View.VISIBLE);
                            if(cashback_amount!=null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")){
                                tv_cashback_amount.setVisibility(View.VISIBLE);
                                tv_cashback_amount.setText("Cashback Amount : ₹" + cashback_amount);
                            }else{
                                tv_cashback_amount.setVisibility(View.GONE);
                                textView_line_cash_amount.setVisibility(View.GONE);
                            }
                            if(cashback_percent!=null && !cashback_percent.equalsIgnoreCase("0.00") && !cashback_percent.equalsIgnoreCase("0")){
                                tv_cashback_percent.setVisibility(View.VISIBLE);
                                tv_cashback_percent.setText("Cashback Percentage : " + cashback_percent+"%");
                            }else{
                                tv_cashback_percent.setVisibility(View.GONE);
                                textView_line_cash_percent.setVisibility(View.GONE);
                            }
                            if(add_cashback_percent!=null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")){
                                tv_add_cashback_percent.setVisibility(View.VISIBLE);
                                tv_add_cashback_percent.setText("Additional Cashback Percentage : " + add_cashback_percent+"%");
                            }else{
                                tv_add_cashback_percent.setVisibility(View.GONE);
                                textView_line_addcash_percent.setVisibility(View.GONE);
                            }
                            if(add_cashback_amount!=null && !add_cashback_amount.equalsIgnoreCase("0.00") && !add_cashback_amount.equalsIgnoreCase("0")) {
                                tv_add_cashback_amount.setVisibility(View.VISIBLE);
                                tv_add_cashback_amount.setText("Additional Cashback Amount : ₹" + add_cashback_amount);
                            }else {
                                tv_add_cashback_amount.setVisibility(View.GONE);
                                textView_line_addcash_amount.setVisibility(View.GONE);

                            }
                        }else if(object.getString("cashbacktype").equalsIgnoreCase("P")){
                            // Unlike the F block, this one sets the "Percentage" label without
                            // touching tv_cashback_type's visibility.
                            tv_cashback_type.setText("Cashback Type : Percentage");
                            if(cashback_amount!=null && !cashback_amount.equalsIgnoreCase("0.00") && !cashback_amount.equalsIgnoreCase("0")){
                                tv_cashback_amount.setVisibility(View.VISIBLE);
                                tv_cashback_amount.setText("Cashback Amount : ₹" + cashback_amount);
                            }else{
                                tv_cashback_amount.setVisibility(View.GONE);
                                textView_line_cash_amount.setVisibility(View.GONE);
                            }
                            if(cashback_percent!=null && !cashback_percent.equalsIgnoreCase("0.00") && !cashback_percent.equalsIgnoreCase("0")){
                                tv_cashback_percent.setVisibility(View.VISIBLE);
                                tv_cashback_percent.setText("Cashback Percentage : " + cashback_percent+"%");
                            }else{
                                tv_cashback_percent.setVisibility(View.GONE);
                                textView_line_cash_percent.setVisibility(View.GONE);

                            }
                            if(add_cashback_percent!=null && !add_cashback_percent.equalsIgnoreCase("0.00") && !add_cashback_percent.equalsIgnoreCase("0")){
                                tv_add_cashback_percent.setVisibility(View.VISIBLE);
                                tv_add_cashback_percent.setText("Additional Cashback Percentage : " + add_cashback_percent+"%");
                            }else{
                                tv_add_cashback_percent.setVisibility(View.GONE);
                                textView_line_addcash_percent.setVisibility(View.GONE);
                            }
                            if(add_cashback_amount!=null && !add_cashback_amount.equalsIgnoreCase("0.00") && !add_cashback_amount.equalsIgnoreCase("0")) {
                                tv_add_cashback_amount.setVisibility(View.VISIBLE);
                                tv_add_cashback_amount.setText("Additional Cashback Amount : ₹" + add_cashback_amount);
                            }else {
                                tv_add_cashback_amount.setVisibility(View.GONE);
                                textView_line_addcash_amount.setVisibility(View.GONE);

                            }
                        }else{
                            tv_cashback_type.setText("Cashback Type : Variable Cap");
                        }

                        // Only visibility is decided here; the interest and fee texts were already
                        // written above, so zero-valued rows carry text but stay hidden.
                        if(!object.getString("interest").equalsIgnoreCase("0") && !object.getString("interest").equalsIgnoreCase("0.00")){
                            textView_interest_rate.setVisibility(View.VISIBLE);
                        }else{
                            textView_interest_rate.setVisibility(View.GONE);
                        }
                        if(!object.getString("processing_fee_per").equalsIgnoreCase("0") && !object.getString("processing_fee_per").equalsIgnoreCase("0.00")){
                            textView_processing_fee_per.setVisibility(View.VISIBLE);
                        }else{
                            textView_processing_fee_per.setVisibility(View.GONE);
                        }
                        if(!object.getString("processing_fee_amt").equalsIgnoreCase("0") && !object.getString("processing_fee_amt").equalsIgnoreCase("0.00")){
                            textView_processing_fee_amt.setVisibility(View.VISIBLE);
                        }else{
                            textView_processing_fee_amt.setVisibility(View.GONE);
                        }
                    }

                }else{
                    // Shows the server's message verbatim; the empty-string prefix turns a null
                    // into the text "null" instead of throwing.
                    Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Unable to load offer details", Toast.LENGTH_LONG).show();
            }
            // Runs on every path, including failures, so the RecyclerView always gets an adapter,
            // possibly over an empty list.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new OfferAvailableAdapter(offerAvailableList);
            recyclerView.setAdapter(mAdapter);
            // Declares that adapter changes do not alter the RecyclerView's own size, so updates
            // skip a full relayout of its parent.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }
    /**
     * Attaches a new adapter over the same list through the adapter's three-argument constructor,
     * which also receives this activity and the RecyclerView. The data is not reloaded.
     */
    public void addofferlist()
    {
        mAdapter = new OfferAvailableAdapter(this,offerAvailableList,recyclerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // task is set in onCreate, so it is only null if onCreate did not get that far.
        if (task != null) {
            // cancel(true) interrupts the worker thread if it is still running. After cancellation
            // AsyncTask calls onCancelled instead of onPostExecute, so this activity's views are
            // never touched once it has been destroyed.
            task.cancel(true);
            // Dismissing here prevents Android's leaked-window error for a dialog still attached
            // to a destroyed activity. If the task already finished, the dialog is no longer
            // showing and nothing happens.
            ProgressDialog dialog = ((OfferAvailableTask) task).pDialogs;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
    }
}

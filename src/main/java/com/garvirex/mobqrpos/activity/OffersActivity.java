/*
 * Lists the offers for the current purchase and asks the server for a code for the chosen offer.
 * onResume resets the list and selection, then addofferlist starts BackgroundTask (action
 * GetOffers) and attaches an OfferAdapterNew over the same list, which onPostExecute fills and
 * refreshes. The next button starts BackgroundTaskGenerateURN (action GenAppCode) only when the
 * static sl_offer is true. Its reply is split by ITEM into discount, cashback or EMI fields and
 * forwarded to ApprovedEmiActivity. Both requests read static state from MrlConstantField,
 * SimpleScannerFragment, BankActivity and Master, so those must be set before this screen runs.
 */
package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.OfferAdapterNew;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.master.Master;
import com.garvirex.mobqrpos.parser.JSONParser;
import com.garvirex.mobqrpos.pojo.OfferPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.ProductionUrl;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OffersActivity extends AppCompatActivity {

    public Context context;
    public PosmanagerHelper helper;
    public ImageView imageview;
    public TextView textView_txn_amount, textview_title;
    // set once an offer has been chosen in the list
    public static boolean sl_offer;

    public OfferAdapterNew mAdapter;
    public RecyclerView recyclerView;
    /**
     * Holds only the most recently started task; each start overwrites it.
     */
    public AsyncTask task;

    /**
     * From the intent extra "serialValidation"; both requests send it under the key "serial".
     */
    public String serial_validation;
    public RelativeLayout relative_layout_recyclerview;
    public List<OfferPojo> list_pojos;

    public PosmanagerHelper posmanagerHelper;
    /**
     * Filled in BackgroundTaskGenerateURN.onPostExecute and forwarded as extras; a branch sets
     * null for the fields it does not use.
     */
    public String emiamount, interest, cashback_type, cashback_cap, cashback_percent, cashback_amount, emi_program;
    public String addCashbackAmount, addCashbackPercentage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_offer);

        try {
            getSupportActionBar().hide();
        } catch (Exception e) {

        }
        context = this;
        helper = new PosmanagerHelper(this);

        ((ImageView) findViewById(R.id.btn_backpress)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        imageview = (ImageView) findViewById(R.id.imageview_next);
        relative_layout_recyclerview = (RelativeLayout) findViewById(R.id.relative_layout_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        textview_title = (TextView) findViewById(R.id.textview_title);
        textView_txn_amount = (TextView) findViewById(R.id.textView_txn_amount);

        serial_validation = getIntent().getStringExtra("serialValidation");
        posmanagerHelper = new PosmanagerHelper(this);

        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sl_offer is the only gate; onResume resets it to false, so an offer must be
                // picked again after returning to this screen.
                if (sl_offer) {
                    task = new BackgroundTaskGenerateURN().execute();
                } else {
                    Toast.makeText(context, "Please select offer", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * The task starts before the adapter exists; this order works because onPostExecute, which
     * uses mAdapter, runs on the main thread and so cannot run before this method returns.
     */
    public void addofferlist() {

        task = new BackgroundTask().execute();
        // The adapter shares the list_pojos reference, so rows appended later show up once
        // notifyDataSetChanged is called.
        mAdapter = new OfferAdapterNew(this, list_pojos, recyclerView);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new list on every resume means that coming back from ApprovedEmiActivity fetches the
        // offers again instead of appending duplicates; row_index -1 clears the selected row.
        list_pojos = new ArrayList<>();
        sl_offer = false;
        OfferAdapterNew.row_index = -1;
        addofferlist();
    }


    /**
     * Sends GenAppCode for the chosen offer, whose id is sent as "offerid" from Master.urn, and on
     * success opens ApprovedEmiActivity.
     */
    public class BackgroundTaskGenerateURN extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        public TextView textView_loading;

        @Override
        public String doInBackground(String... ulr) {

            // These static values are read on the background thread when the task runs, not when
            // the button is pressed.
            String tid = MrlConstantField.selectTid;
            String mid = MrlConstantField.selectMid;
            String sku_code = SimpleScannerFragment.sku_code;
            String sku_id = helper.getSkuid(sku_code);
            String m_invoice = BankActivity.m_invoice;
            String bank_code = BankActivity.bank;
            String serial_no = ScanSerialNoFragment.serial_no;
            String amount = BankActivity.amount;

            // The JSON is built by string concatenation, so every value is placed between quotes
            // as it stands; a null field appears as the text null, for example "mid":"null".
            String request_string = "{\"action\":\"GenAppCode\",\"tid\":\"" + tid + "\",\"mid\":\"" + mid + "\",\"SKUCode\":\"" + sku_code + "\",\"SKUID\":\"" + sku_id + "\",\"BankCode\":\"" + bank_code + "\",\"serial\":\"" + serial_validation + "\",\"amount\":\"" + amount + "\",\"offerid\":\"" + Master.urn + "\",\"m_invoice\":\"" + m_invoice + "\"}";

            // The caller treats the reply text "exception" as a failure marker; any other text is
            // parsed as JSON below.
            String getResultFromJSon = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, request_string);

            return getResultFromJSon;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(OffersActivity.this, R.style.StyledDialog);
            pDialogs.show();
            // setContentView comes after show so that the custom layout replaces the content the
            // progress dialog sets up when it is first shown.
            pDialogs.setContentView(com.garvirex.mobqrpos.R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs
                    .findViewById(com.garvirex.mobqrpos.R.id.textView_loading);
            // The back key can close the dialog but a touch outside cannot; closing it does not
            // cancel the task.
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            // On the failure marker, the connectivity check chooses between the server busy and no
            // internet messages.
            if (result.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(context)) {
                    Toast.makeText(OffersActivity.this, getString(R.string.server_busy),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, getString(R.string.no_internet_connection),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Read before the message check, so a reply without "URN" throws and is
                    // handled by the catch below.
                    String urn = jsonObject.get("URN").toString();

                    // Only "Success" leads on; ITEM then decides which keys are read, and a
                    // missing key throws into the catch.
                    if (jsonObject.get("message").toString().equalsIgnoreCase("Success")) {


                        String Items = jsonObject.get("ITEM").toString();

                        // The discount values are read into locals and not passed on; interest,
                        // emi and cashback fields are cleared so an earlier response does not leak.
                        if (Items.equalsIgnoreCase("Discount")) {
                            String discounttype = jsonObject.get("discounttype").toString();
                            String discountpercent = jsonObject.get("discountpercent").toString();
                            String discountcap = jsonObject.get("discount_cap").toString();
                            String discount_amount = jsonObject.get("discount_amount").toString();
                            String Program_name = jsonObject.get("Program_name").toString();
                            interest = null;
                            emiamount = null;
                            cashback_type = null;
                            cashback_cap = null;
                            cashback_percent = null;
                            cashback_amount = null;
                            addCashbackAmount = null;
                            addCashbackPercentage = null;
                            emi_program = Program_name;

                        } else if (Items.equalsIgnoreCase("Cashback")) {
                            interest = null;
                            emiamount = null;


                            cashback_type = jsonObject.get("cashbacktype").toString();
                            cashback_percent = jsonObject.get("cashback_percent").toString();
                            cashback_cap = jsonObject.get("cashbackcap").toString();
                            cashback_amount = jsonObject.get("cashback_amount").toString();
                            emi_program = jsonObject.get("Program_name").toString();
                            addCashbackAmount = jsonObject.get("additional_cashback_amount").toString();
                            addCashbackPercentage = jsonObject.get("additional_cashback_percent").toString();

                        } else {
                            interest = jsonObject.get("interest").toString();
                            emiamount = jsonObject.get("emiamount").toString();


                            cashback_type = jsonObject.get("cashbacktype").toString();
                            cashback_cap = jsonObject.get("cashbackcap").toString();
                            cashback_percent = jsonObject.get("cashback_percent").toString();
                            cashback_amount = jsonObject.get("cashback_amount").toString();
                            emi_program = jsonObject.get("Program_name").toString();
                            addCashbackAmount = jsonObject.get("additional_cashback_amount").toString();
                            addCashbackPercentage = jsonObject.get("additional_cashback_percent").toString();
                        }

                        // Master.emi_item is forwarded as it stands, and fields cleared above
                        // travel as null extras.
                        Intent intent = new Intent(OffersActivity.this, ApprovedEmiActivity.class);

                        intent.putExtra("emi_item", Master.emi_item);
                        intent.putExtra("urn", urn);
                        intent.putExtra("interest", interest);
                        intent.putExtra("emiamount", emiamount);

                        intent.putExtra("cashbacktype", cashback_type);
                        intent.putExtra("cashbackcap", cashback_cap);
                        intent.putExtra("cashbackpercent", cashback_percent);
                        intent.putExtra("cashback_amount", cashback_amount);
                        intent.putExtra("Program_name", emi_program);
                        // The receiver must read the key exactly as spelled here,
                        // "addCashbackPercen".
                        intent.putExtra("addCashbackPercen", addCashbackPercentage);
                        intent.putExtra("addCashbackAmount", addCashbackAmount);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        // Any other message from the server is shown to the user as it was sent.
                        Toast.makeText(context, jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key ends here, and the next screen is not
                    // opened.
                    Toast.makeText(context, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sends GetOffers and appends one OfferPojo per returned offer to list_pojos.
     */
    public class BackgroundTask extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialogs;
        public TextView textView_loading;

        @Override
        public String doInBackground(String... ulr) {

            String tid = MrlConstantField.selectTid;
            String mid = MrlConstantField.selectMid;
            String skucode = SimpleScannerFragment.sku_code;
            String skuid = helper.getSkuid(skucode);
            String bank_code = BankActivity.bank;
            String m_invoice = BankActivity.m_invoice;
            // mobile_no is sent only in this request, not in GenAppCode.
            String mobile_no = BankActivity.mobile_num;
            String serial_no = ScanSerialNoFragment.serial_no;
            String amount = BankActivity.amount;

            String request_string = "{\"action\":\"GetOffers\",\"tid\":\"" + tid + "\",\"mid\":\"" + mid + "\",\"SKUCode\":\"" + skucode + "\",\"SKUID\":\"" + skuid + "\",\"BankCode\":\"" + bank_code + "\",\"serial\":\"" + serial_validation + "\",\"amount\":\"" + amount + "\",\"m_invoice\":\"" + m_invoice + "\",\"mobile_no\":\"" + mobile_no + "\"}";

            String getResultFromJSon = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, request_string);

            return getResultFromJSon;
        }

        @Override
        public void onPreExecute() {
            pDialogs = new ProgressDialog(OffersActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(com.garvirex.mobqrpos.R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs
                    .findViewById(com.garvirex.mobqrpos.R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }

        @Override
        public void onPostExecute(String result) {
            if (pDialogs.isShowing()) {
                pDialogs.dismiss();
            }
            if (result.equalsIgnoreCase("exception")) {
                if (Utilities.haveInternetConnection(context)) {
                    Toast.makeText(OffersActivity.this, getString(R.string.server_busy),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context, getString(R.string.no_internet_connection),
                            Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.get("message").toString().equalsIgnoreCase("Success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("offers");
                        // Each offer's ITEM picks its fields: Discount, Cashback, or otherwise
                        // EMI; a missing key throws, leaving earlier rows in the list while the
                        // refresh and amount label below are skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OfferPojo bankOfferPojo = new OfferPojo();
                            JSONObject jsonObjectss = (JSONObject) jsonArray.get(i);

                            if (jsonObjectss.get("ITEM").toString().equalsIgnoreCase("Discount")) {
                                bankOfferPojo.setItem("Discount");
                                bankOfferPojo.setOffer_id(jsonObjectss.get("offer_id").toString());
                                bankOfferPojo.setDiscounttype(jsonObjectss.get("discount_type").toString());
                                bankOfferPojo.setDiscountcap(jsonObjectss.get("discount_cap").toString());
                                bankOfferPojo.setDiscountpercent(jsonObjectss.get("discount_percent").toString());
                                bankOfferPojo.setDiscount_amount(jsonObjectss.get("discount_amount").toString());
                                bankOfferPojo.setEmiProgram(jsonObjectss.get("Program_name").toString());

                                list_pojos.add(bankOfferPojo);
                            } else if (jsonObjectss.get("ITEM").toString().equalsIgnoreCase("Cashback")) {

                                bankOfferPojo.setItem("Cashback");
                                bankOfferPojo.setOffer_id(jsonObjectss.get("offer_id").toString());
                                bankOfferPojo.setCashbacktype(jsonObjectss.get("cashbacktype").toString());
                                bankOfferPojo.setCashbackcap(jsonObjectss.get("cashbackcap").toString());
                                bankOfferPojo.setCashbackpercent(jsonObjectss.get("cashback_percent").toString());
                                bankOfferPojo.setCashback_amount(jsonObjectss.get("cashback_amount").toString());

                                bankOfferPojo.setEmiProgram(jsonObjectss.get("Program_name").toString());
                                bankOfferPojo.setSubventionpercent(jsonObjectss.get("additional_cashback_percent").toString());
                                bankOfferPojo.setSubventionamount(jsonObjectss.get("additional_cashback_amount").toString());

                                list_pojos.add(bankOfferPojo);
                            } else {

                                // The comparison ignores case, so "emibc" also counts as EMI
                                // Before Cashback while the item keeps the text as sent; any other
                                // value is labelled EMI After Cashback.
                                if (jsonObjectss.get("ITEM").toString().equalsIgnoreCase("EMIBC")) {
                                    bankOfferPojo.setItem(jsonObjectss.get("ITEM").toString());
                                    bankOfferPojo.setType_emi("EMI Before Cashback");
                                } else {
                                    bankOfferPojo.setItem(jsonObjectss.get("ITEM").toString());
                                    bankOfferPojo.setType_emi("EMI After Cashback");
                                }

                                bankOfferPojo.setOffer_id(jsonObjectss.get("offer_id").toString());
                                bankOfferPojo.setMonths(jsonObjectss.get("months").toString());
                                bankOfferPojo.setInterest(jsonObjectss.get("interest").toString());
                                bankOfferPojo.setAmount(jsonObjectss.get("emiamount").toString());
                                bankOfferPojo.setCashback_amount(jsonObjectss.get("cashback_amount").toString());
                                bankOfferPojo.setCashbackpercent(jsonObjectss.get("cashback_percent").toString());
                                bankOfferPojo.setCashbackcap(jsonObjectss.get("cashbackcap").toString());
                                bankOfferPojo.setCashbacktype(jsonObjectss.get("cashbacktype").toString());
                                bankOfferPojo.setProcessing_amount(jsonObjectss.get("processing_fee_amt").toString());
                                bankOfferPojo.setProcessing_percentage(jsonObjectss.get("processing_fee_per").toString());

                                bankOfferPojo.setEmiProgram(jsonObjectss.get("Program_name").toString());
                                bankOfferPojo.setSubventionpercent(jsonObjectss.get("additional_cashback_percent").toString());
                                bankOfferPojo.setSubventionamount(jsonObjectss.get("additional_cashback_amount").toString());

                                list_pojos.add(bankOfferPojo);
                            }
                        }
                        // Needed because rows were added to the shared list after the adapter was
                        // attached.
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setLoaded();
                    } else if (jsonObject.get("message").toString().equalsIgnoreCase("No Offers")) {
                        OffersActivity.this.finish();
                        Toast.makeText(context, "No offers", Toast.LENGTH_LONG).show();
                    } else if (jsonObject.get("message").toString() == null) {
                        OffersActivity.this.finish();
                        Toast.makeText(context, "No offers", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, jsonObject.get("message").toString(), Toast.LENGTH_LONG).show();
                    }

                    // Runs for every parsed reply, including those that close the screen; with
                    // amount_real_value "1500" the label reads "₹1500".
                    textView_txn_amount.setText("\u20B9" + BankActivity.amount_real_value);
                } catch (Exception e) {

                }


            }
        }
    }

}

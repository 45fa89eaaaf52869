/*
 * Lists the offers the server returns for the chosen product, bank and amount, and sends the
 * chosen offer back to update a URN. Each resume clears the list and the selection, starts
 * BackgroundTask and binds EditOfferAdapterNew to list_pojos, which the task fills once the
 * GetOffersEdit reply is parsed. Both tasks read their inputs from static fields of other
 * activities and of Master, build a JSON request string and post it to ProductionUrl.TTMS_API
 * through JSONParser. The next button starts BackgroundTaskUpdateURN only while sl_offer is true,
 * and a Success reply to that request opens UpdateURN with the EMI and cashback values it
 * gathered.
 */
package com.garvirex.mobqrpos.activity;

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
import com.garvirex.mobqrpos.adapter.EditOfferAdapterNew;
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

public class EditOffersActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public List<OfferPojo> list_pojos;
    public ImageView imageview;
    public TextView textview_title,textView_txn_amount;
    public Context context;
    public AsyncTask task;
    public RelativeLayout relative_layout_recyclerview;
    public static String skucode;
    public static String m_invoice="";
    /**
     * These fields are filled by BackgroundTaskUpdateURN on its worker thread and read back in its
     * onPostExecute to build the UpdateURN intent, so they hold the values of the latest update
     * request.
     */
    public String emiamount,interest,months,manufa,emi_item,bankcode,amount;
    public static String bank;
    /**
     * Static, so one value is shared by every instance; onResume sets it to false, and the next
     * button will not send the update until it is true again.
     */
    public static boolean sl_offer;
    //offer update urn
    public String cashback_amount,cashback_percent,cashback_type,cashback_cap,add_cashback_amount,add_cashback_percent;
    /**
     * Created in addofferlist on every resume; BackgroundTask calls notifyDataSetChanged and
     * setLoaded on it after appending rows to list_pojos.
     */
    public EditOfferAdapterNew mAdapter;
    public PosmanagerHelper helper;
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.layout_editoffer);

        try {
            // getSupportActionBar returns null when the theme has no action bar, and the empty
            // catch lets that case pass instead of ending onCreate early.
            getSupportActionBar().hide();
        } catch (Exception e) {}

        // Kept for the Toasts and the Utilities.haveInternetConnection calls made from the inner
        // task classes.
        context=this;
        //get helper method class
        helper=new PosmanagerHelper(this);
        //backpress
        ImageView btn_backPress=(ImageView)findViewById(R.id.btn_backpress);
        btn_backPress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1)
            {    onBackPressed();   }
        });
        imageview=(ImageView)findViewById(R.id.imageview_next);

        relative_layout_recyclerview=(RelativeLayout)findViewById(R.id.relative_layout_recyclerview);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        textview_title=(TextView) findViewById(R.id.textview_title);
        textView_txn_amount=(TextView) findViewById(R.id.textView_txn_amount);


        imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p1)
            {if(sl_offer==true)
                    {
                        task = new EditOffersActivity.BackgroundTaskUpdateURN().execute();
                    }else{
                        Toast.makeText(context,"Please select offer",Toast.LENGTH_LONG).show();
                    }}

        });

    }
    public void addofferlist()
    {
        // execute only queues the task, and its onPostExecute runs later on the main thread after
        // this method has returned, so mAdapter and the layout manager below are already in place
        // when rows are appended and notifyDataSetChanged is called.
        task=new BackgroundTask().execute();

        mAdapter = new EditOfferAdapterNew(this, list_pojos, recyclerView);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager1);

    }
    /**
     * Quotes and escapes a value for splicing into a JSON string. String.valueOf turns null into
     * the text null first, so a missing static field is sent as "null"; a value such as a"b is
     * sent as "a\"b" and cannot break the request.
     */
    private static String jsonString(String value)
    {
        return JSONObject.quote(String.valueOf(value));
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // A fresh list on each resume means that coming back from UpdateURN fetches the offers
        // again instead of appending them to the rows already shown.
        list_pojos = new ArrayList<>();
        sl_offer=false;
        // The adapter's static row_index is reset to -1 together with sl_offer, so both start from
        // their cleared values before the list reloads.
        EditOfferAdapterNew.row_index=-1;
        addofferlist();
    }
    public class BackgroundTask extends AsyncTask<String, Void, String>
    {
        public TextView textView_loading;
        private ProgressDialog pDialogs;
        @Override
        public String doInBackground(String... ulr) {
            // Runs off the main thread and only reads static fields. tid and mid come from
            // MrlConstantField, the product fields from OfferAvailableActivity, and the bank code
            // and amount from EditBankActivity.
            String str_tid= MrlConstantField.selectTid;
            String str_mid= MrlConstantField.selectMid;
            String str_sku=OfferAvailableActivity.skucode;
            String str_skuid=OfferAvailableActivity.skuid;
            String str_serial=OfferAvailableActivity.serial;
            String str_invoice=OfferAvailableActivity.invoice;
            String bankcode = EditBankActivity.bank;
            String str_dec_bank = EditBankActivity.amount_real_value;
            String str_bank=BankActivity.bank;
            String str_invoice_dec=BankActivity.m_invoice;
            String str_amt_bank=BankActivity.amount;

            // Every value is passed through jsonString, so the body stays valid JSON whatever the
            // static fields hold.
            String request="{\"action\":\"GetOffersEdit\",\"tid\":"+jsonString(str_tid)+",\"mid\":"+jsonString(str_mid)+",\"SKUCode\":"+jsonString(str_sku)+",\"SKUID\":"+jsonString(str_skuid)+",\"BankCode\":"+jsonString(bankcode)+",\"serial\":"+jsonString(str_serial)+",\"amount\":"+jsonString(str_dec_bank)+",\"m_invoice\":"+jsonString(str_invoice)+"}";
            String result = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, request);
            return result;
        }
        @Override
        public void onPreExecute()
        {
            // The custom layout is set after show(). The dialog can be dismissed with back but not
            // by touching outside it, and dismissing it does not cancel the request.
            pDialogs= new ProgressDialog(EditOffersActivity.this, R.style.StyledDialog);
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
            // The literal reply "exception" is treated as a failed call, and the device's
            // connectivity decides whether the server-busy or the no-internet message is shown.
            if(remove_web.equalsIgnoreCase("exception"))
            {
                if(Utilities.haveInternetConnection(context))
                {
                    Toast.makeText(EditOffersActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                JSONObject jsonObj;
                try
                {
                    jsonObj = new JSONObject(remove_web);
                    // get throws when the reply has no message key. Any parse or missing-key
                    // error, including one inside the loop, jumps to the catch block and skips the
                    // adapter refresh and the amount label.
                    if(jsonObj.get("message").toString().equalsIgnoreCase("Success"))
                    {
                        JSONArray jarry=jsonObj.getJSONArray("offers");

                        for(int i=0;i<jarry.length();i++)
                        {
                            OfferPojo pojo=new OfferPojo();
                            JSONObject jsonob=(JSONObject)jarry.get(i);
                            // The row type is chosen by ITEM, ignoring case. For example,
                            // "discount" builds a Discount row and "CASHBACK" a Cashback row, and
                            // any other value, such as "EMIBC" or "EMIAC", falls through to the
                            // EMI branch.
                            if(jsonob.get("ITEM").toString().equalsIgnoreCase("Discount"))
                            {
                                pojo.setItem("Discount");
                                pojo.setOffer_id(jsonob.get("offer_id").toString());
                                pojo.setDiscounttype(jsonob.get("discount_type").toString());
                                pojo.setDiscountcap(jsonob.get("discount_cap").toString());
                                pojo.setDiscountpercent(jsonob.get("discount_percent").toString());
                                pojo.setDiscount_amount(jsonob.get("discount_amount").toString());
                                pojo.setEmiProgram(jsonob.get("Program_name").toString());
                                list_pojos.add(pojo);
                            }
                            else {

                                if(jsonob.get("ITEM").toString().equalsIgnoreCase("Cashback"))
                                {
                                    pojo.setItem("Cashback");
                                    pojo.setOffer_id(jsonob.get("offer_id").toString());
                                    pojo.setCashbacktype(jsonob.get("cashbacktype").toString());
                                    pojo.setCashbackcap(jsonob.get("cashbackcap").toString());
                                    pojo.setCashbackpercent(jsonob.get("cashback_percent").toString());
                                    pojo.setCashback_amount(jsonob.get("cashback_amount").toString());
                                    pojo.setEmiProgram(jsonob.get("Program_name").toString());
                                    // Cashback rows store additional_cashback_percent and
                                    // additional_cashback_amount in the subvention fields of
                                    // OfferPojo.
                                    pojo.setSubventionpercent(jsonob.get("additional_cashback_percent").toString());
                                    pojo.setSubventionamount(jsonob.get("additional_cashback_amount").toString());
                                    list_pojos.add(pojo);

                                }
                                else {
                                    // Only EMIBC is labelled EMI Before Cashback. Every other ITEM
                                    // that reaches this branch is labelled EMI After Cashback,
                                    // while the raw ITEM text is kept as the item.
                                    if (jsonob.get("ITEM").toString().equalsIgnoreCase("EMIBC")) {
                                        pojo.setItem(jsonob.get("ITEM").toString());
                                        pojo.setType_emi("EMI Before Cashback");
                                    } else {
                                        pojo.setItem(jsonob.get("ITEM").toString());
                                        pojo.setType_emi("EMI After Cashback");
                                    }

                                    // EMI rows carry months, interest, emiamount and the
                                    // processing fee as well as the same cashback and additional
                                    // cashback fields as Cashback rows. A missing key throws and
                                    // ends the whole loop.
                                    pojo.setOffer_id(jsonob.get("offer_id").toString());
                                    pojo.setMonths(jsonob.get("months").toString());
                                    pojo.setInterest(jsonob.get("interest").toString());
                                    pojo.setAmount(jsonob.get("emiamount").toString());
                                    pojo.setCashback_amount(jsonob.get("cashback_amount").toString());
                                    pojo.setCashbackpercent(jsonob.get("cashback_percent").toString());
                                    pojo.setCashbackcap(jsonob.get("cashbackcap").toString());
                                    pojo.setCashbacktype(jsonob.get("cashbacktype").toString());
                                    pojo.setProcessing_amount(jsonob.get("processing_fee_amt").toString());
                                    pojo.setProcessing_percentage(jsonob.get("processing_fee_per").toString());
                                    pojo.setEmiProgram(jsonob.get("Program_name").toString());
                                    pojo.setSubventionpercent(jsonob.get("additional_cashback_percent").toString());
                                    pojo.setSubventionamount(jsonob.get("additional_cashback_amount").toString());
                                    list_pojos.add(pojo);
                                }
                            }

                        }
                        // The adapter is notified once, after the whole array has been appended,
                        // rather than once per row.
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setLoaded();
                    }
                    else if(jsonObj.get("message").toString().equalsIgnoreCase("No Offers"))
                    {
                        // finish only schedules the activity to close, so the Toast that follows
                        // still uses a live context.
                        finish();
                        Toast.makeText(context,"No offers",Toast.LENGTH_LONG).show();
                    }
                    else if(jsonObj.get("message").toString()==null)
                    {
                        finish();
                        Toast.makeText(context,"No offers",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Any other server message is shown as it is, and the screen stays open
                        // with whatever rows it already has.
                        Toast.makeText(context,jsonObj.get("message").toString(),Toast.LENGTH_LONG).show();
                    }
                    // Runs after every branch above that parses without an exception, including
                    // the No Offers branch that has just called finish.
                    textView_txn_amount.setText("\u20b9" + EditBankActivity.amount_real_value);
                }
                catch(Exception ex)
                {}
            }
        }
    }
    public class BackgroundTaskUpdateURN extends AsyncTask<String, Void, String>
    {
        public TextView textView_loading;
        private ProgressDialog pDialogs;
        @Override
        public String doInBackground(String... ulr) {
            String str_tid= MrlConstantField.selectTid;
            String str_mid= MrlConstantField.selectMid;
            String str_sku=OfferAvailableActivity.skucode;
            String str_skuid=OfferAvailableActivity.skuid;
            String str_serial=OfferAvailableActivity.serial;
            String str_invoice=OfferAvailableActivity.invoice;
            // bankcode, amount and manufa are the activity's fields, not locals, so onPostExecute
            // can put them into the UpdateURN intent.
            bankcode = EditBankActivity.bank;
            amount = EditBankActivity.amount_real_value;
            manufa=OfferAvailableActivity.manufacture;
            String prod_cat=OfferAvailableActivity.prod_cat;
            String prod_model=OfferAvailableActivity.prod_model;

            String str_urn=OfferAvailableActivity.urn;
            // The EMI and cashback values come from Master and are copied into activity fields for
            // the same reason.
            emiamount=Master.emiamountUrn;
            interest=Master.interestUrn;
            months=Master.monthsUrn;
            emi_item=Master.emi_item;

            //offer
            cashback_amount=Master.cashbackamount;
            cashback_cap=Master.cashbackcap;
            cashback_percent=Master.cashbackpercent;
            cashback_type=Master.cashbacktype;
            add_cashback_amount=Master.addcashbackAmount;
            add_cashback_percent=Master.addcashbackPercent;

            helper.getSkuid(str_sku);
            String str_invoice_dec=BankActivity.m_invoice;
            String str_bank=BankActivity.bank;
            String str_amt_bank=BankActivity.amount;
            String str_offerid=OfferAvailableActivity.offerid;
            // The line breaks and spaces are whitespace between JSON tokens, and every value still
            // passes through jsonString.
            String request="{\n" +
                    "\"action\":\"UPDATE_URN\",\n" +
                    "\"URN\":"+jsonString(str_urn)+",\n" +
                    "\"Manufacture\":"+jsonString(manufa)+",\n" +
                    "\"Product_Category\": "+jsonString(prod_cat)+",\n" +
                    "\"Product_Model\": "+jsonString(prod_model)+",\n" +
                    "\"SKUCode\":"+jsonString(str_sku)+",\n" +
                    "\"SKUID\":"+jsonString(str_skuid)+",\n" +
                    "\"tid\":"+jsonString(str_tid)+",\n" +
                    "\"mid\":"+jsonString(str_mid)+",\n" +
                    "\"amount\":"+jsonString(amount)+",\n" +
                    "\"serial\":"+jsonString(str_serial)+",\n"+
                    "\"offerid\":"+jsonString(Master.urn)+",\n"+
                    "\"BankCode\":"+jsonString(bankcode)+"\n"+
                    "}\n";
            String result = JSONParser.getJsonResultNew(ProductionUrl.TTMS_API, request);
            return result;
        }
        @Override
        public void onPreExecute()
        {
            pDialogs= new ProgressDialog(EditOffersActivity.this, R.style.StyledDialog);
            pDialogs.show();
            pDialogs.setContentView(R.layout.custom_progressdialog);
            textView_loading = (TextView) pDialogs.findViewById(R.id.textView_loading);
            pDialogs.setCancelable(true);
            pDialogs.setCanceledOnTouchOutside(false);
        }
        @Override
        public void onPostExecute(String remove_web)
        {

            if(pDialogs.isShowing())
            {
                pDialogs.dismiss();
            }
            // A failed call is handled the same way as in BackgroundTask: the Toast text depends
            // on whether the device has a connection.
            if(remove_web.equalsIgnoreCase("exception"))
            {
                if(Utilities.haveInternetConnection(context))
                {
                    Toast.makeText(EditOffersActivity.this, getString(R.string.server_busy), Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                JSONObject jsonObj;
                try
                {
                    jsonObj = new JSONObject(remove_web);
                    // URN is read before message is checked, so a reply without a URN key goes to
                    // the catch block and shows no message at all.
                    String Urn=jsonObj.get("URN").toString();
                    if(jsonObj.get("message").toString().equalsIgnoreCase("Success"))
                    {
                        // The URN passed on comes from the server reply, not from
                        // OfferAvailableActivity.urn. The other extras are the values copied in
                        // doInBackground, under the key names spelled here.
                        Intent intent = new Intent(EditOffersActivity.this,UpdateURN.class);
                        intent.putExtra("emi_item",emi_item);
                        intent.putExtra("urn", Urn);
                        intent.putExtra("interest",interest);
                        intent.putExtra("emiamount",emiamount);
                        intent.putExtra("month",months);
                        intent.putExtra("bankname",bankcode);
                        intent.putExtra("txnAmount",amount);
                        intent.putExtra("manufature",manufa);
                        intent.putExtra("cashbacktype",cashback_type);
                        intent.putExtra("cashbackcap",cashback_cap);
                        intent.putExtra("cashbackpercent",cashback_percent);
                        intent.putExtra("cashback_amount",cashback_amount);
                        intent.putExtra("addcashbackAmount",add_cashback_amount);
                        intent.putExtra("addcashbackPercent",add_cashback_percent);

                        startActivity(intent);
                        // Applies the slide animation to the switch into UpdateURN.
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                    else
                    {
                        // Any reply other than Success keeps the user on this screen with the
                        // server's message.
                        Toast.makeText(context,jsonObj.get("message").toString(),Toast.LENGTH_LONG).show();
                    }

                }
                catch(Exception ex)
                {}
            }
        }
    }

}

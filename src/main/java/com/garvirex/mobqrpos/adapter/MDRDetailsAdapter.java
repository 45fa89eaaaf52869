/*
 * Shows MDR settings as a list, one row per MDRDetail, with each row filled from that item's JSON
 * object. onCreateViewHolder inflates the row layout, and the nested ViewHolder caches the row's
 * TextViews. onBindViewHolder then reads the "MDR" object with its four sub-objects, plus the
 * "ASSETS" object, and copies their string values and fixed range labels into those views. A row
 * whose JSON lacks a required key or object is hidden instead of being shown in part. The list is
 * held as passed in, so the caller must notify the adapter after changing it.
 */
package com.garvirex.mobqrpos.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.MDRDetail;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MDRDetailsAdapter extends RecyclerView.Adapter<MDRDetailsAdapter.ViewHolder> {

    private Activity mdrDetailActivity;
    /**
     * Held by reference, not copied. Its size sets the row count, and bind positions index
     * straight into it.
     */
    private List<MDRDetail> mdrDetailList;
    /**
     * Used both to get the layout inflater and to read the label string resources on every bind.
     */
    private Context mContext;

    /**
     * Nothing is checked here. A null list throws on the first getItemCount call, and a null
     * context throws on the first inflate.
     */
    public MDRDetailsAdapter(Activity activity, Context context, List<MDRDetail> mdrDetails) {
        mContext = context;
        mdrDetailList = mdrDetails;
        this.mdrDetailActivity =activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row layout params from that parent.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_mdr_detail,
                parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final MDRDetailsAdapter.ViewHolder holder, final int position) {

        // The position is always below getItemCount, which is the list size, so this get stays in
        // range.
        final MDRDetail mdrDetail = mdrDetailList.get(position);//current List element

        // Any JSONException aborts the rest of this bind and hides the row's content, so a partly
        // missing object cannot display text a recycled holder kept from an earlier row.
        holder.itemView.setVisibility(View.VISIBLE);
        // The sub-objects are fetched first. getJSONObject throws if "MDR" or "ASSETS", or any of
        // "Domestic Debit Card", "Credit Card Category", "UPI" and "Rupay" under "MDR", is absent
        // or is not an object. In that case the item is hidden before any of its text is set.
        try {
            JSONObject mdrDetailDomDebitObject = mdrDetail.getJsonObject().getJSONObject("MDR");//Nested first Object
            JSONObject mdrDetailAssetsObject = mdrDetail.getJsonObject().getJSONObject("ASSETS");//Nested second Object
            JSONObject mdrDetailDebitObject = mdrDetailDomDebitObject.getJSONObject("Domestic Debit Card");
            JSONObject mdrDetailCrObject = mdrDetailDomDebitObject.getJSONObject("Credit Card Category");
            JSONObject mdrDetailUpiObject = mdrDetailDomDebitObject.getJSONObject("UPI");
            JSONObject mdrDetailRupayObject = mdrDetailDomDebitObject.getJSONObject("Rupay");

            // isNull is true both for an absent key and for a JSON null. That makes these seven
            // fields optional: the three ASSETS MSF values, the two debit fields and the two
            // credit fields each show empty text instead of throwing.
            String msf = mdrDetail.getJsonObject().getJSONObject("ASSETS").isNull("UPI MSF")
                    ? "" : mdrDetail.getJsonObject().getJSONObject("ASSETS").getString("UPI MSF");
            holder.tv_upimsf_value.setText(msf);

            String jcbmsf = mdrDetail.getJsonObject().getJSONObject("ASSETS").isNull("JCB MSF")
                    ? "" : mdrDetail.getJsonObject().getJSONObject("ASSETS").getString("JCB MSF");
            holder.tv_jcbmsf_value.setText(jcbmsf);

            String dinnersmsf = mdrDetail.getJsonObject().getJSONObject("ASSETS").isNull("Dinners MSF")
                    ? "" : mdrDetail.getJsonObject().getJSONObject("ASSETS").getString("Dinners MSF");
            holder.tv_dinnersmsf_value.setText(dinnersmsf);

            // The debit fields come from the "Domestic Debit Card" object, not from ASSETS.
            String msftype = mdrDetailDebitObject.isNull("Debit MSF Type")
                    ? "" : mdrDetailDebitObject.getString("Debit MSF Type");
            holder.tv_msftype_value.setText(msftype);

            String msfflat = mdrDetailDebitObject.isNull("Debit Flat")
                    ? "" : mdrDetailDebitObject.getString("Debit Flat");
            holder.tv_msfflat_value.setText(msfflat);

            String crmsftype = mdrDetailCrObject.isNull("Credit MSF Type")
                    ? "" : mdrDetailCrObject.getString("Credit MSF Type");
            holder.tv_crmsftype_value.setText(crmsftype);

            String crmsfflat = mdrDetailCrObject.isNull("Credit Flat")
                    ? "" : mdrDetailCrObject.getString("Credit Flat");
            holder.tv_crmsfflat_value.setText(crmsfflat);

            // From here on, every getString key is required and must match exactly, including
            // spaces and signs, e.g. "Rupay QR Code Txn ( Card Based) <2000". A missing key throws
            // and hides the row, although views already set keep the text written so far.
            holder.tv_pos_online_Qr_amt1.setText(mdrDetailRupayObject.getString("Rupay Pos Online Non QR Txn <2000"));
            holder.tv_pos_online_Qr_amt2.setText(mdrDetailRupayObject.getString("Rupay Pos Online Non QR Txn >=2000"));
            holder.tv_QRCode_txn_amt1.setText(mdrDetailRupayObject.getString("Rupay QR Code Txn ( Card Based) <2000"));
            holder.tv_QRCode_txn_amt2.setText(mdrDetailRupayObject.getString("Rupay QR Code Txn ( Card Based) >=2000"));

            holder.tv_pos_online_nonQr_amt1.setText(mdrDetailDebitObject.getString("Pos Online Non QR Txn >2000"));
            holder.tv_pos_online_nonQr_amt2.setText(mdrDetailDebitObject.getString("Pos Online Non QR Txn >=2000"));
            holder.tv_NonQRCode_txn_amt1.setText(mdrDetailDebitObject.getString("QR Code Txn ( Card Based) <2000"));
            holder.tv_NonQRCode_txn_amt2.setText(mdrDetailDebitObject.getString("QR Code Txn ( Card Based) >=2000"));

            // The four on-us credit values are each a single figure per card category.
            holder.tv_intDom_standard_amt.setText(mdrDetailCrObject.getString("Standard Onus"));
            holder.tv_intDom_Premium_amt.setText(mdrDetailCrObject.getString("Premium Onus"));
            holder.tv_intDom_SPremium_amt.setText(mdrDetailCrObject.getString("Super Premium Onus"));
            holder.tv_intDom_Commercial_amt.setText(mdrDetailCrObject.getString("Commercial Onus"));

            // The off-us values come in domestic and international pairs for each of the four card
            // categories, so eight keys are read.
            holder.tv_Dom_offus_standard_amt.setText(mdrDetailCrObject.getString("Standard Offus Domestic"));
            holder.tv_Int_offus_standard_amt.setText(mdrDetailCrObject.getString("Standard Offus International"));
            holder.tv_Dom_offus_Premium_amt.setText(mdrDetailCrObject.getString("Premium Offus Domestic"));
            holder.tv_Int_offus_Premium_amt.setText(mdrDetailCrObject.getString("Premium Offus International"));
            holder.tv_Dom_offus_SPremium_amt.setText(mdrDetailCrObject.getString("Super Premium Offus Domestic"));
            holder.tv_Int_offus_SPremium_amt.setText(mdrDetailCrObject.getString("Super Premium Offus International"));
            holder.tv_Dom_offus_Commercial_amt.setText(mdrDetailCrObject.getString("Commercial Domestic Offus"));
            holder.tv_Int_offus_Commercial_amt.setText(mdrDetailCrObject.getString("Commercial International Offus"));

            // The comparison sign is built in code and the resource supplies only the rest of the
            // label. The three domestic label pairs reuse the same two resources.
            holder.tv_domestic_lesser2000.setText("<" + mContext.getResources().getString(R.string.mdr_dom_less_2000));
            holder.tv_domestic_greater2000.setText(">=" + mContext.getResources().getString(R.string.mdr_dom_greater_2000));

            holder.tv_non_rupay_domestic_lesser2000.setText("<" + mContext.getResources().getString(R.string.mdr_dom_less_2000));
            holder.tv_nonrupay_domestic_greater2000.setText(">=" + mContext.getResources().getString(R.string.mdr_dom_greater_2000));

            holder.tv_rupay_domestic_lesser2000.setText("<" + mContext.getResources().getString(R.string.mdr_dom_less_2000));
            holder.tv_rupay_domestic_greater2000.setText(">=" + mContext.getResources().getString(R.string.mdr_dom_greater_2000));

            // The "<=" and ">" prefixes here match the "<=100" and ">100" keys read just below.
            holder.tv_UPI_amt_lesser.setText("<=" +mContext.getResources().getString(R.string.mdr_upi_less_100));
            holder.tv_UPI_amt_greater.setText(">" +mContext.getResources().getString(R.string.mdr_upi_greater_100));

            holder.tv_UPI_sub_amt_val1.setText(mdrDetailUpiObject.getString("<=100"));
            holder.tv_UPI_sub_amt_val2.setText(mdrDetailUpiObject.getString(">100"));

            // Unlike the optional ASSETS fields above, "EMI Type" is required. getString throws on
            // an absent key before checkNullEmpty runs.
            holder.tv_emitype_value.setText(Utilities.checkNullEmpty(mdrDetailAssetsObject.getString("EMI Type")));

        } catch (JSONException e) {
            // INVISIBLE keeps the row's space in the list, so a failed item appears as a blank gap
            // rather than collapsing as GONE would.
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is never called.
        return mdrDetailList.size();
    }

    /**
     * Finds each TextView once per inflated row, so rebinding a recycled row skips the view-tree
     * searches. If an id is missing from adapter_mdr_detail, its field is null and the bind throws
     * NullPointerException. The JSONException catch does not catch that exception.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_merchantName;
        private ConstraintLayout constraintLayoutRow;

        private TextView tv_domestic_lesser2000;
        private TextView tv_domestic_greater2000;
        private TextView tv_UPI_amt_lesser;
        private TextView tv_UPI_amt_greater;
        private TextView tv_UPI_sub_amt_val1;
        private TextView tv_UPI_sub_amt_val2;
        private TextView tv_pos_online_Qr_amt1;
        private TextView tv_pos_online_Qr_amt2;
        private TextView tv_QRCode_txn_amt1;
        private TextView tv_QRCode_txn_amt2;
        private TextView tv_pos_online_nonQr_amt1;
        private TextView tv_pos_online_nonQr_amt2;
        private TextView tv_NonQRCode_txn_amt1;
        private TextView tv_NonQRCode_txn_amt2;
        private TextView tv_intDom_standard_amt;
        private TextView tv_intDom_Premium_amt;
        private TextView tv_intDom_SPremium_amt;
        private TextView tv_intDom_Commercial_amt;
        private TextView tv_Dom_offus_standard_amt;
        private TextView tv_Int_offus_standard_amt;
        private TextView tv_Dom_offus_Premium_amt;
        private TextView tv_Int_offus_Premium_amt;
        private TextView tv_Dom_offus_SPremium_amt;
        private TextView tv_Int_offus_SPremium_amt;
        private TextView tv_Dom_offus_Commercial_amt;
        private TextView tv_Int_offus_Commercial_amt;
        private TextView tv_msftype_value;
        private TextView tv_msfflat_value;
        private TextView tv_crmsftype_value;
        private TextView tv_crmsfflat_value;
        private TextView tv_upimsf_value;
        private TextView tv_jcbmsf_value;
        private TextView tv_dinnersmsf_value;
        private TextView tv_non_rupay_domestic_lesser2000;
        private TextView tv_nonrupay_domestic_greater2000;
        private TextView tv_rupay_domestic_lesser2000;
        private TextView tv_rupay_domestic_greater2000;
        private TextView tv_emitype_value;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_domestic_lesser2000 = (TextView) itemView
                    .findViewById(R.id.tv_domestic_lesser2000);
            tv_domestic_greater2000 = (TextView) itemView
                    .findViewById(R.id.tv_domestic_greater2000);
            tv_UPI_amt_lesser = (TextView) itemView
                    .findViewById(R.id.tv_UPI_amt_lesser);
            tv_UPI_amt_greater = (TextView) itemView
                    .findViewById(R.id.tv_UPI_amt_greater);
            tv_UPI_sub_amt_val1 = (TextView) itemView
                    .findViewById(R.id.tv_UPI_sub_amt_val1);
            tv_UPI_sub_amt_val2 = (TextView) itemView
                    .findViewById(R.id.tv_UPI_sub_amt_val2);
            tv_pos_online_Qr_amt1 = (TextView) itemView
                    .findViewById(R.id.tv_pos_online_Qr_amt1);
            tv_pos_online_Qr_amt2 = (TextView) itemView
                    .findViewById(R.id.tv_pos_online_Qr_amt2);
            tv_QRCode_txn_amt1 = (TextView) itemView
                    .findViewById(R.id.tv_QRCode_txn_amt1);
            tv_QRCode_txn_amt2 = (TextView) itemView
                    .findViewById(R.id.tv_QRCode_txn_amt2);
            tv_pos_online_nonQr_amt1 = (TextView) itemView
                    .findViewById(R.id.tv_pos_online_nonQr_amt1);
            tv_pos_online_nonQr_amt2 = (TextView) itemView
                    .findViewById(R.id.tv_pos_online_nonQr_amt2);
            tv_NonQRCode_txn_amt1 = (TextView) itemView
                    .findViewById(R.id.tv_NonQRCode_txn_amt1);
            tv_NonQRCode_txn_amt2 = (TextView) itemView
                    .findViewById(R.id.tv_NonQRCode_txn_amt2);
            tv_intDom_standard_amt = (TextView) itemView
                    .findViewById(R.id.tv_intDom_standard_amt);
            tv_intDom_Premium_amt = (TextView) itemView
                    .findViewById(R.id.tv_intDom_Premium_amt);
            tv_intDom_SPremium_amt = (TextView) itemView
                    .findViewById(R.id.tv_intDom_SPremium_amt);
            tv_intDom_Commercial_amt = (TextView) itemView
                    .findViewById(R.id.tv_intDom_Commercial_amt);
            tv_Dom_offus_standard_amt = (TextView) itemView
                    .findViewById(R.id.tv_Dom_offus_standard_amt);
            tv_Int_offus_standard_amt = (TextView) itemView
                    .findViewById(R.id.tv_Int_offus_standard_amt);
            tv_Dom_offus_Premium_amt = (TextView) itemView
                    .findViewById(R.id.tv_Dom_offus_Premium_amt);
            tv_Int_offus_Premium_amt = (TextView) itemView
                    .findViewById(R.id.tv_Int_offus_Premium_amt);
            tv_Dom_offus_SPremium_amt = (TextView) itemView
                    .findViewById(R.id.tv_Dom_offus_SPremium_amt);
            tv_Int_offus_SPremium_amt = (TextView) itemView
                    .findViewById(R.id.tv_Int_offus_SPremium_amt);
            tv_Dom_offus_Commercial_amt = (TextView) itemView
                    .findViewById(R.id.tv_Dom_offus_Commercial_amt);
            tv_Int_offus_Commercial_amt = (TextView) itemView
                    .findViewById(R.id.tv_Int_offus_Commercial_amt);
            tv_msftype_value = (TextView) itemView
                    .findViewById(R.id.tv_msftype_value);
            tv_msfflat_value = (TextView) itemView
                    .findViewById(R.id.tv_msfflat_value);
            tv_crmsftype_value = (TextView) itemView
                    .findViewById(R.id.tv_crmsftype_value);
            tv_crmsfflat_value = (TextView) itemView
                    .findViewById(R.id.tv_crmsfflat_value);
            tv_upimsf_value = (TextView) itemView
                    .findViewById(R.id.tv_upimsf_value);
            tv_jcbmsf_value = (TextView) itemView
                    .findViewById(R.id.tv_jcbmsf_value);
            tv_dinnersmsf_value = (TextView) itemView
                    .findViewById(R.id.tv_dinnersmsf_value);
            tv_non_rupay_domestic_lesser2000 = (TextView) itemView
                    .findViewById(R.id.tv_non_rupay_domestic_lesser2000);
            tv_nonrupay_domestic_greater2000 = (TextView) itemView
                    .findViewById(R.id.tv_nonrupay_domestic_greater2000);
            tv_rupay_domestic_lesser2000 = (TextView) itemView
                    .findViewById(R.id.tv_rupay_domestic_lesser2000);
            tv_rupay_domestic_greater2000 = (TextView) itemView
                    .findViewById(R.id.tv_rupay_domestic_greater2000);
            tv_emitype_value = (TextView) itemView
                    .findViewById(R.id.tv_emitype_value);
        }
    }
}

/*
 * Binds asset detail records into rows that show communication mode, asset type, programs, eight
 * Yes/No capability flags, and the currently selected MID and TID. Text values pass through
 * Utilities.checkNullEmpty before display. Each integer flag shows "No" when it is 0 and "Yes" for
 * any other value. The MID and TID come from static MrlConstantField fields rather than from the
 * record, so every row shows the same pair, whichever was selected last.
 */
package com.garvirex.mobqrpos.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.AssetDetail;
import com.garvirex.mobqrpos.util.MrlConstantField;
import com.garvirex.mobqrpos.util.Utilities;

import java.util.List;

public class AssetDetailAdapter extends RecyclerView.Adapter<AssetDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<AssetDetail> assetDetailList;

    public AssetDetailAdapter(Context mContext, List<AssetDetail> assetDetailList) {
        this.mContext = mContext;
        this.assetDetailList = assetDetailList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with the constructor's context and attachToRoot set to false,
        // because the RecyclerView attaches the view itself.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_asset_detail, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        AssetDetail assetDetail = assetDetailList.get(position);

        assetDetail.getJsonObject();
        holder.tvCommunicationMode.setText(Utilities.checkNullEmpty(assetDetail.getCommunicationMode()));
        holder.tvAssetType.setText(Utilities.checkNullEmpty(assetDetail.getAssetType()));
        holder.tvPrograms.setText(Utilities.checkNullEmpty(assetDetail.getPrograms()));
        // Any nonzero value counts as enabled: 0 gives "No", while 1, 2 or -1 all give "Yes". The
        // seven flags below follow the same rule.
        holder.tv_ap_refund_value.setText(assetDetail.getAp_refund()==0?"No":"Yes");
        holder.tv_ap_last4_value.setText(assetDetail.getAp_last4()==0?"No":"Yes");
        holder.tv_ap_restrictedKey_value.setText(assetDetail.getAp_restrictedKey()==0?"No":"Yes");
        holder.tv_ap_echargeslipME_value.setText(assetDetail.getAp_echargeslipME()==0?"No":"Yes");
        holder.tv_ap_echargeslipCustomer_value.setText(assetDetail.getAp_echargeslipCustomer()==0?"No":"Yes");
        holder.tv_ap_manualKeyEntry_value.setText(assetDetail.getAp_manualKey()==0?"No":"Yes");
        holder.tv_ap_forceSettlement_value.setText(assetDetail.getForceSettlement()==0?"No":"Yes");
        holder.tv_ap_preAuth_value.setText(assetDetail.getPreAuth()==0?"No":"Yes");
        // These values come from a static selection, not from the row's own data, and a row picks
        // up a change only when it is rebound.
        holder.tv_mid_val.setText(MrlConstantField.selectMid);
        holder.tv_tid_val.setText(MrlConstantField.selectTid);
    }

    @Override
    public int getItemCount() {
        // There is one row per record in the caller's list. The list is not copied, so the caller
        // must notify the adapter after changing it.
        return assetDetailList.size();
    }

    /**
     * Caches the thirteen TextViews of one detail row, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCommunicationMode, tvAssetType, tvPrograms,tv_ap_refund_value,tv_ap_last4_value,tv_ap_restrictedKey_value,tv_ap_echargeslipME_value
                ,tv_ap_echargeslipCustomer_value,tv_ap_manualKeyEntry_value,tv_ap_forceSettlement_value,tv_ap_preAuth_value
                ,tv_mid_val,tv_tid_val;

        /**
         * The force-settlement and pre-auth views use ids spelled differently from their field
         * names (tv_ap_force_settlement_value, tv_ap_pre_auth_value).
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvCommunicationMode = itemView.findViewById(R.id.tv_communication_mode_detail_adapter);
            tvAssetType = itemView.findViewById(R.id.tv_asset_type_detail_adapter);
            tvPrograms = itemView.findViewById(R.id.tv_programs_detail_adapter);
            tv_ap_refund_value= itemView.findViewById(R.id.tv_ap_refund_value);
            tv_ap_last4_value= itemView.findViewById(R.id.tv_ap_last4_value);
            tv_ap_restrictedKey_value= itemView.findViewById(R.id.tv_ap_restrictedKey_value);
            tv_ap_echargeslipME_value= itemView.findViewById(R.id.tv_ap_echargeslipME_value);
            tv_ap_echargeslipCustomer_value= itemView.findViewById(R.id.tv_ap_echargeslipCustomer_value);
            tv_ap_manualKeyEntry_value= itemView.findViewById(R.id.tv_ap_manualKeyEntry_value);
            tv_ap_forceSettlement_value= itemView.findViewById(R.id.tv_ap_force_settlement_value);
            tv_ap_preAuth_value= itemView.findViewById(R.id.tv_ap_pre_auth_value);
            tv_mid_val= itemView.findViewById(R.id.tv_mid_val);
            tv_tid_val= itemView.findViewById(R.id.tv_tid_val);
        }
    }
}

/*
 * Lists MerchantDetail items, each row showing the item's name and description in two TextViews
 * that the ViewHolder looks up once.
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
import com.garvirex.mobqrpos.pojo.MerchantDetail;

import java.util.List;

public class MerchantDetailAdapter extends RecyclerView.Adapter<MerchantDetailAdapter.ViewHolder> {

    private List<MerchantDetail> merchantDetailList;
    private Context mContext;

    /**
     * The list is held as given, so the row count follows its current size, and changes need a
     * notify call from the caller.
     */
    public MerchantDetailAdapter(Context context, List<MerchantDetail> merchantDetails) {

        mContext = context;
        merchantDetailList = merchantDetails;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_merchant_detail,
                parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MerchantDetail merchantDetail = merchantDetailList.get(position);//current List element

        // Both texts are set on every bind, so a recycled row never keeps the previous item's name
        // or description.
        holder.tvName.setText(merchantDetail.getName());
        holder.tvDesc.setText(merchantDetail.getDesc());
    }

    @Override
    public int getItemCount() {
        return merchantDetailList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);

            // The tv_text_ view shows the name and the other view shows the description.
            tvName = (TextView) itemView.findViewById(R.id.tv_text_merchant_detail_adapter);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_merchant_detail_adapter);

        }
    }
}

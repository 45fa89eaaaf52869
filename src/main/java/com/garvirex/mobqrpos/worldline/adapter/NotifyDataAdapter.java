/*
 * Binds a list of offers to RecyclerView rows and opens the offer screen on a tap. Each row built
 * from list_items shows the offer title and description and, when an image URL is present, loads
 * it with Picasso and hides the row's progress bar when loading finishes. Tapping a row wraps that
 * single offer in a list and starts AdvertActivity with it under the "offer" extra, the key that
 * activity reads.
 */
package com.garvirex.mobqrpos.worldline.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.activity.AdvertActivity;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotifyDataAdapter extends RecyclerView.Adapter<NotifyDataAdapter.NotifyView> {

    private Context mContext;
    private List<OfferData> offerDataList;
    private Picasso picasso;

    public HashMap<String, Boolean> selected_Tids_Map;

    public HashMap<String, Boolean> getSelected_Tids_Map() {
        return selected_Tids_Map;
    }


    /**
     * Holds the views of one row, looked up once when the holder is created, so onBindViewHolder
     * can reuse them without repeated lookups.
     */
    public class NotifyView extends RecyclerView.ViewHolder {
        public TextView tv_noti_data;
        public TextView tv_noti_desc;
        public RelativeLayout ll_noti_row;
        public ImageView iv_img_item;
        public ProgressBar pb_loader;

        public NotifyView(View view) {
            super(view);

            tv_noti_data = view.findViewById(R.id.tv_noti_data);
            tv_noti_desc = view.findViewById(R.id.tv_noti_desc);
            ll_noti_row = view.findViewById(R.id.ll_noti_row);
            iv_img_item = view.findViewById(R.id.iv_img_item);
            pb_loader = view.findViewById(R.id.pb_loader);

        }
    }


    public NotifyDataAdapter(Context mContext, List<OfferData> offerDataList, Picasso picasso) {
        this.mContext = mContext;
        this.picasso = picasso;
        this.offerDataList = offerDataList;
    }

    @Override
    public NotifyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_items, parent, false);

        return new NotifyView(itemView);
    }

    @Override
    public void onBindViewHolder(final NotifyView holder, final int position) {
        final OfferData offerData = offerDataList.get(position);
        holder.tv_noti_data.setText(offerData.getTitle());
        holder.tv_noti_desc.setText(offerData.getOffer_description());
        String offer_image = offerData.getOffer_image();
        // With a null or empty URL no load starts, so the progress bar keeps whatever visibility
        // it already has.
        if (Utility.isNotNullOrEmpty(offer_image)) {
            picasso
                    .load(offer_image)
                    .error(R.drawable.ic_place_holder)
                    .into(holder.iv_img_item, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.pb_loader.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            holder.pb_loader.setVisibility(View.GONE);
                        }
                    });
        }

        holder.ll_noti_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A one-element list makes AdvertActivity hide its bottom toolbar, because that
                // activity checks for exactly one offer.
                ArrayList<OfferData> offerDataArrayList = new ArrayList<OfferData>();
                offerDataArrayList.add(offerData);
                Intent intent = new Intent(mContext, AdvertActivity.class);
                // NEW_TASK is needed when mContext is not an Activity, since Android refuses to
                // start an activity from such a context without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle args = new Bundle();
                args.putParcelableArrayList("offer", offerDataArrayList);
                intent.putExtras(args);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor; changes to that list show only
        // after the adapter is notified.
        return offerDataList.size();
    }
}

/*
 * Supplies a fixed two-row list inflated from adapter_merchant_sublist, which MerchantListAdapter
 * nests inside each header row.
 */
package com.garvirex.mobqrpos.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;

public class MerchantSubListAdapter extends RecyclerView.Adapter<MerchantSubListAdapter.ViewHolder> {

    private final Context context;

    public MerchantSubListAdapter(Context context) {

        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_merchant_sublist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always two rows, whatever the parent row is.
        return 2;
    }

    /**
     * The bind sets nothing, so each row shows only what its layout defines, and both positions
     * look the same.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, final int position){ }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout lyoutViewOne;
        private final LinearLayout lyoutViewTwo;

        /**
         * Both lookups are cast to LinearLayout, so an id bound to another view type throws
         * ClassCastException when the row is created.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            this.lyoutViewOne = (LinearLayout) itemView.findViewById(R.id.lyoutViewOne);
            this.lyoutViewTwo = (LinearLayout) itemView.findViewById(R.id.lyoutViewTwo);
        }
    }
}

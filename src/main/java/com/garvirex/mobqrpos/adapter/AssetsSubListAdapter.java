/*
 * Supplies a nested list with a fixed two rows inflated from adapter_assets_sublist. Binding sets
 * nothing, so each row shows only what the layout defines. AssetsListAdapter creates a new one for
 * every header row it binds.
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

public class AssetsSubListAdapter extends RecyclerView.Adapter<AssetsSubListAdapter.ViewHolder> {
    private final Context context;

    public AssetsSubListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_assets_sublist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, so every expanded header shows exactly two rows.
        return 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout lyoutView;

        public ViewHolder(View itemView) {
            super(itemView);
            lyoutView = itemView.findViewById(R.id.lyoutView);
        }
    }
}

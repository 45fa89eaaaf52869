/*
 * Shows a fixed list of three headers, each with a nested RecyclerView that expands or collapses
 * when the header is tapped. Each bind resets the nested list to hidden and gives it a new
 * LinearLayoutManager and a new MerchantSubListAdapter, so a recycled row always starts collapsed.
 * Expanding schedules a layout animation over the nested rows and then shows them.
 */
package com.garvirex.mobqrpos.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;

public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.ViewHolder> {

    private final Context context;

    public MerchantListAdapter(Context context) {

        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_merchant_mainlist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The position is zero-based, so the first row reads "Header 0".
        holder.txtHeader.setText("Header " + position);

        // Collapsing here on every bind means an expanded row does not stay expanded after it
        // scrolls away and is rebound.
        holder.rvSubList.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.rvSubList.setLayoutManager(linearLayoutManager);

        MerchantSubListAdapter courseAdapter = new MerchantSubListAdapter(context);
        holder.rvSubList.setAdapter(courseAdapter);

        // A new listener replaces the old one on each bind. It reads the holder's views, not the
        // captured position.
        holder.txtHeader.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only VISIBLE and GONE are toggled. Any other visibility leaves the tap with no
                // effect.
                if (holder.rvSubList.getVisibility() == View.VISIBLE) {

                    holder.rvSubList.setVisibility(View.GONE);
                } else if (holder.rvSubList.getVisibility() == View.GONE) {

                    // The animation is scheduled before the list becomes visible. It plays on the
                    // next layout pass, which the visibility change then triggers.
                    runLayoutAnimation(holder.rvSubList);
                    holder.rvSubList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * getAdapter is not null here because onBindViewHolder sets the adapter before the header
     * listener can fire.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {

        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation);

        recyclerView.setLayoutAnimation(controller);
        // notifyDataSetChanged makes the nested rows lay out again, so the new layout animation is
        // applied to them.
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public int getItemCount() {
        // Always three rows, independent of any data.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtHeader;
        private final RecyclerView rvSubList;

        public ViewHolder(View itemView) {

            super(itemView);

            this.txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            this.rvSubList = (RecyclerView) itemView.findViewById(R.id.rvSubList);
        }
    }
}

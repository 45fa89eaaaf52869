/*
 * Shows a fixed list of three headers. Each header expands into a nested list of two rows supplied
 * by AssetsSubListAdapter. Every bind starts the nested list hidden and gives it a fresh layout
 * manager and adapter. A tap on the header then toggles the nested list, and a layout animation
 * runs when it opens. No data is passed in; the only content is the position-based header text.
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

public class AssetsListAdapter extends RecyclerView.Adapter<AssetsListAdapter.ViewHolder> {
    private final Context context;

    public AssetsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.adapter_assets_mainlist, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The header text comes from the position, so position 2 shows "Assets Header 2".
        holder.txtHeader.setText("Assets Header "+position);

        // The nested list is reset to hidden on every bind, because a recycled holder may still be
        // expanded from its previous row.
        holder.rvSubList.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.rvSubList.setLayoutManager(layoutManager);
        // A new sub-adapter is created on each bind, so nested state never carries over between
        // recycled rows.
        AssetsSubListAdapter adapter = new AssetsSubListAdapter(context);
        holder.rvSubList.setAdapter(adapter);
        holder.txtHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE are handled, so a list left INVISIBLE would not react to
                // taps.
                if (holder.rvSubList.getVisibility() == View.VISIBLE){
                    holder.rvSubList.setVisibility(View.GONE);
                }else if(holder.rvSubList.getVisibility() == View.GONE){
                    // The animation is set up before the list is made visible, so the rows animate
                    // in as it appears.
                    runLayoutAnimation(holder.rvSubList);
                    holder.rvSubList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Loads R.anim.layout_animation, then calls notifyDataSetChanged to make the nested adapter
     * rebind. It schedules the animation for the next layout pass. The recycler must already have
     * an adapter, which onBindViewHolder sets.
     */
    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so there are always three header rows.
        return 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtHeader;
        private final RecyclerView rvSubList;

        public ViewHolder(View itemView) {
            super(itemView);
            txtHeader = itemView.findViewById(R.id.txtHeader);
            rvSubList = itemView.findViewById(R.id.rvSubList);
        }
    }
}

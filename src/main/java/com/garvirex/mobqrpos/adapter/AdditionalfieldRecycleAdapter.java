/*
 * Feeds a RecyclerView with one text row per additional field, showing each model's label and text
 * joined as "label : text". Binding and counting both read additionalfieldsModels_items, which is
 * the caller's own list rather than the copy made in the first constructor. Changes to the
 * caller's list therefore appear once the adapter is notified.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.pojo.AdditionalfieldsModel;

import java.util.ArrayList;
import java.util.List;

public class AdditionalfieldRecycleAdapter extends RecyclerView.Adapter<AdditionalfieldRecycleAdapter.CurrentViewHolder> {

    public RecyclerView recyclerView;
    public Typeface face;
    private LayoutInflater inflater = null;
    private List<AdditionalfieldsModel> additionalfieldsModels_items;
    private ArrayList<AdditionalfieldsModel> additionalfieldsModels;
    private Activity activity;
    public AdditionalfieldRecycleAdapter(Activity activity, List<AdditionalfieldsModel> additionalfieldsModels_items) {
        this.activity = activity;
        this.additionalfieldsModels_items = additionalfieldsModels_items;
        this.recyclerView = recyclerView;
        additionalfieldsModels = new ArrayList<AdditionalfieldsModel>();
        // This is a snapshot copy of the incoming items. Later changes to the caller's list do not
        // reach it.
        this.additionalfieldsModels.addAll(additionalfieldsModels_items);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // recyclerView is never assigned here, so it may still be null
        LinearLayoutManager mLayoutManager = recyclerView != null ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
    }

    /**
     * This constructor stores only the list and leaves activity, inflater and the copy null.
     * Binding still works because rows inflate from the parent's context.
     */
    public AdditionalfieldRecycleAdapter(List<AdditionalfieldsModel> additionalfieldsModels) {
        additionalfieldsModels_items = additionalfieldsModels;
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {

        public TextView add_field;
        public CurrentViewHolder(View view) {
            super(view);
            add_field = (TextView) view.findViewById(R.id.label);
        }
    }

    @Override
    public CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_field, parent, false);

        return new CurrentViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(CurrentViewHolder holder, final int position) {
        final AdditionalfieldsModel itemsList = additionalfieldsModels_items.get(position);

        // For example, label "Invoice" and text "1234" render as "Invoice : 1234". A null part
        // prints as the word "null" through string concatenation.
        holder.add_field.setText(additionalfieldsModels_items.get(position).getLabel_key() + " : " + additionalfieldsModels_items.get(position).getText_key());
    }

    @Override
    public int getItemCount() {
        // A null list passed to either constructor makes this throw NullPointerException.
        return additionalfieldsModels_items.size();
    }
}

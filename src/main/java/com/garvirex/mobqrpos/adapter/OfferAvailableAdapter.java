/*
 * Shows each OfferAvailableModel as a row with three labelled lines: product category, product
 * model and manufacturer. Each row inflates list_item, and each label is formed by prefixing the
 * model's value with fixed text.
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
import com.garvirex.mobqrpos.pojo.OfferAvailableModel;

import java.util.List;

public class OfferAvailableAdapter extends RecyclerView.Adapter<OfferAvailableAdapter.CurrentViewHolder> {
    private List<OfferAvailableModel> offerAvailableList;
    private LayoutInflater inflater = null;
    private Activity activity;

    public RecyclerView recyclerView;
    public Typeface face;
    public Context context;

    /**
     * Leaves activity, inflater and recyclerView null. Rows still inflate because
     * onCreateViewHolder takes its context from the parent view.
     */
    public OfferAvailableAdapter(List<OfferAvailableModel> offerAvailableList) {
        this.offerAvailableList = offerAvailableList;
    }


    public OfferAvailableAdapter(Activity activity, List<OfferAvailableModel> offer_pojo, RecyclerView recyclerView) {
        this.activity = activity;
        this.offerAvailableList = offer_pojo;
        this.recyclerView = recyclerView;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // As in the other constructor path, the RecyclerView needs a LinearLayoutManager or no
        // layout manager at all, or this cast throws.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
    }

    @Override
    public OfferAvailableAdapter.CurrentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new CurrentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CurrentViewHolder holder, int position) {
        OfferAvailableModel masterDatalist = offerAvailableList.get(position);
        // String concatenation turns a null value into text, so a missing category displays as
        // "Product Category : null".
        holder.product_cat.setText("Product Category : " + masterDatalist.getProduct_category());
        holder.product_model.setText("Product Model : " + masterDatalist.getProduct_model());
        holder.product_manufacture.setText("Product Manufacture : " + masterDatalist.getManufacture());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called without a check.
        return offerAvailableList.size();
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public TextView product_cat, product_model, product_manufacture;

        public CurrentViewHolder(View view) {
            super(view);
            // Writes the adapter-wide face field, so each newly created holder replaces the
            // Typeface that the previous one stored.
            face = Typeface.createFromAsset(view.getContext().getAssets(),
                    "OpenSans-Regular.otf");
            product_cat = (TextView) view.findViewById(R.id.product_cat);
            product_model = (TextView) view.findViewById(R.id.product_model);
            product_manufacture = (TextView) view.findViewById(R.id.product_manufacture);

        }
    }

}

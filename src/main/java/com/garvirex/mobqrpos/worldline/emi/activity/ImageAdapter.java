/*
 * Builds the grid cells for one level of a merchant, bank and tenure choice, read from the app's
 * shared GlobalData. itemsFor picks the list once in the constructor, so a later change of
 * selection needs a new adapter. getView recycles cells through a ViewHolder kept in each view's
 * tag. It loads each image with Picasso and shows a placeholder while loading, on error, or when
 * there is no URL.
 */
package com.garvirex.mobqrpos.worldline.emi.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Bank;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.GlobalData;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Merchant;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Tenure;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * Grid cells for GridActivity, read from the app's GlobalData: type 0 lists the merchants
 * (merchant image + OEM name), type 1 the banks of the selected merchant (bank image + name),
 * type 2 the tenures of the selected bank (tenure image + "N Months"). Cell positions match the
 * list positions GridActivity stores on click.
 */
public class ImageAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Picasso picasso;
    private final List<?> items;

    public ImageAdapter(Context context, int type, Picasso picasso) {
        this.inflater = LayoutInflater.from(context);
        this.picasso = picasso;
        // The selected merchant and bank positions are read now, so types 1 and 2 need them set
        // before construction.
        this.items = itemsFor(PosManagerApp.get(context).getGlobalData(), type);
    }

    /** The list shown for this type; empty when the data or the earlier pick is missing. */
    private static List<?> itemsFor(GlobalData globalData, int type) {
        if (globalData == null || globalData.getMerchantList() == null) {
            return Collections.emptyList();
        }
        List<Merchant> merchants = globalData.getMerchantList();
        if (type == 0) {
            return merchants;
        }
        // Example: with three merchants, a selected position of 1 gives merchant 1's banks for
        // type 1, while a position of -1 or 3 gives an empty list.
        int merchantPosition = globalData.getSelectedmerchantPosition();
        if (merchantPosition < 0 || merchantPosition >= merchants.size()
                || merchants.get(merchantPosition).getBank() == null) {
            return Collections.emptyList();
        }
        List<Bank> banks = merchants.get(merchantPosition).getBank();
        if (type == 1) {
            return banks;
        }
        int bankPosition = globalData.getSelectedBankPosition();
        // Any type other than 0, 1 or 2 ends here with an empty list. So does a bank position
        // outside the bank list, for example position 2 when there are two banks.
        if (type != 2 || bankPosition < 0 || bankPosition >= banks.size()
                || banks.get(bankPosition).getTenure() == null) {
            return Collections.emptyList();
        }
        return banks.get(bankPosition).getTenure();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent for its layout params but not attached; the grid attaches
            // the returned view itself.
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled cell skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object item = items.get(position);
        String imageUrl;
        String label;
        if (item instanceof Merchant) {
            imageUrl = ((Merchant) item).getMerchantPath();
            label = ((Merchant) item).getOemName();
        } else if (item instanceof Bank) {
            imageUrl = ((Bank) item).getImagePath();
            label = ((Bank) item).getBankName();
        } else {
            Tenure tenure = (Tenure) item;
            imageUrl = tenure.getTenurePath();
            // A tenure value of 6 shows as "6 Months"; a null value shows an empty label.
            label = tenure.getValue() == null ? "" : tenure.getValue() + " Months";
        }

        holder.label.setText(label == null ? "" : label);
        // Blank or whitespace-only URLs count as missing.
        if (picasso != null && imageUrl != null && !imageUrl.trim().isEmpty()) {
            picasso.load(imageUrl)
                    .placeholder(R.drawable.ic_place_holder)
                    .error(R.drawable.ic_place_holder)
                    .into(holder.image);
        } else {
            if (picasso != null) {
                // Cancels any load still pending for a recycled cell, so an older image cannot
                // replace the placeholder set next.
                picasso.cancelRequest(holder.image);
            }
            holder.image.setImageResource(R.drawable.ic_place_holder);
        }
        return convertView;
    }

    private static final class ViewHolder {
        final ImageView image;
        final TextView label;

        ViewHolder(View itemView) {
            image = itemView.findViewById(R.id.iv_grid_item);
            label = itemView.findViewById(R.id.tv_grid_item);
        }
    }
}

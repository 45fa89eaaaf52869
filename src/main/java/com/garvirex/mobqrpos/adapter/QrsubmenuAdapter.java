package com.garvirex.mobqrpos.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;

import java.util.List;

/**
 * Submenu adapter that pairs each label in mData with the drawable at the same index in mImage.
 * Both lists must be at least as long as mData, or onBindViewHolder throws.
 */
public class QrsubmenuAdapter extends RecyclerView.Adapter<QrsubmenuAdapter.ViewHolder> {

    private List<String> mData;
    private List<Integer> mImage;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context con;

    // data is passed into the constructor
    public QrsubmenuAdapter(Context context, List<String> data, List<Integer> image) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mImage = image;
        this.con = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.qr_submenu_item_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String animal = mData.get(position);
        int imageId = mImage.get(position);

        // Read from default shared preferences on every bind. A missing value gives "", which
        // falls through to the title checks below.
        String communicationcode = PreferenceManager.getDefaultSharedPreferences(con).getString("communicationcode", "");
        // In "Paper" mode every row appears enabled. Elsewhere the three titles below are greyed
        // out.
        if (communicationcode.equalsIgnoreCase("Paper")) {

            holder.itemView.setEnabled(true);
            holder.myTextView.setText(animal);
            holder.myImageView.setImageResource(imageId);
        } else if ((animal.equalsIgnoreCase("My QR Code") || animal.equalsIgnoreCase("Request Paper QR") || animal.equalsIgnoreCase("Link/Delink SoundBox"))) {
            // itemView is disabled here, so greyed rows do not report clicks to mClickListener.
            // Alpha is never reset in the other branches, so a recycled holder can stay dimmed.
            holder.relative_layout_row.setClickable(false);
            holder.itemView.setEnabled(false);
            holder.myTextView.setText(animal);
            holder.myTextView.setAlpha(0.5f);
            holder.myImageView.setImageResource(imageId);
            holder.myImageView.setAlpha(0.5f);
        } else {

            holder.itemView.setEnabled(true);
            holder.myTextView.setText(animal);
            holder.myImageView.setImageResource(imageId);

        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout relative_layout_row;
        public TextView myTextView;
        public ImageView myImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.textView_qrsubmenuitem);
            myImageView = itemView.findViewById(R.id.imageView_qrsubmenuitem);
            relative_layout_row=itemView.findViewById(R.id.relative_layout_row);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can be NO_POSITION (-1) while a layout is pending, and
            // listeners receive it unchecked.
            if (mClickListener != null && view.isEnabled()) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

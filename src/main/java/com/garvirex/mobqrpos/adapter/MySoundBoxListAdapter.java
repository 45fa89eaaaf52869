/*
 * Lists sound boxes with their MID, TID, TID name and serial number, and opens the TID screen for
 * the tapped box. Rows bind directly from the list passed in, but a tap reads the serial back from
 * the row's own TextView rather than from the list. A non-empty serial starts MyQrTID with the
 * constructor's MID and that serial as extras. An empty one shows a dialog asking the user to
 * contact customer care. Row taps are handled by the listener installed on the item view in the
 * ViewHolder constructor.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.MyQrTID;
import com.garvirex.mobqrpos.activity.ViewDialog;
import com.garvirex.mobqrpos.pojo.SoundBoxListPoja;

import java.util.List;

public class MySoundBoxListAdapter extends RecyclerView.Adapter<MySoundBoxListAdapter.ViewHolder> {
    private List<String> mData;
    private List<String> mData2;
    private LayoutInflater mInflater;
    private MySoundBoxListAdapter.ItemClickListener mClickListener;
    public int flag = 0;
    private int lastSelectedPosition = -1;
    private List<SoundBoxListPoja> soundbox_list;
    /**
     * Passed to ViewDialog when the dialog for an unmapped serial is shown.
     */
    public Context c;
    /**
     * MID forwarded unchanged to MyQrTID on every tap of a box with a serial.
     */
    public String forwarded_mid = "";

    // data is passed into the constructor
    public MySoundBoxListAdapter(Context context, List<SoundBoxListPoja> soundbox_arraylist, String forwarded_mid) {
        this.c = context;
        this.soundbox_list = soundbox_arraylist;
        this.forwarded_mid = forwarded_mid;
        this.mInflater = LayoutInflater.from(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public MySoundBoxListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_soundbox_list_adapter, parent, false);
        return new MySoundBoxListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(MySoundBoxListAdapter.ViewHolder holder, int position) {
        SoundBoxListPoja soundBoxListPoja = soundbox_list.get(position);
        // Labels are prefixed here, while the serial view gets the raw value so the click handler
        // can test it for emptiness.
        holder.myTextViewmid.setText("MID " + soundBoxListPoja.getmid());
        holder.myTextViewtid.setText("Sound Box TID " + soundBoxListPoja.gettidno());


        holder.textview_tidname.setText("TID Name " + soundBoxListPoja.gettidname());
        holder.textview_soundboxno.setText(soundBoxListPoja.getSoundboxsno());


    }

    // total number of rows
    @Override
    public int getItemCount() {
        return soundbox_list.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView myTextViewtid, myTextViewmid, textview_tidname, textview_soundboxno;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextViewmid = itemView.findViewById(R.id.textview_mid);
            myTextViewtid = itemView.findViewById(R.id.textview_tidno);
            textview_tidname = itemView.findViewById(R.id.textview_tidname);
            textview_soundboxno = itemView.findViewById(R.id.textView_soundboxno);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the displayed text, so it holds whatever onBindViewHolder last set for
                    // this recycled row.
                    String soundboxno = textview_soundboxno.getText().toString();
                    if(!soundboxno.equals("")) {
                        Intent intent = new Intent(v.getContext(), MyQrTID.class);
                        intent.putExtra("forwarded_mid", forwarded_mid);
                        intent.putExtra("forwarded_soundbox", soundboxno);
                        v.getContext().startActivity(intent);
                    }else{
                        ViewDialog alert = new ViewDialog();
                        // The view's context is cast to Activity, so this list must be hosted in
                        // an Activity or the cast throws.
                        alert.showDialog((Activity) v.getContext(), "SoundBox not mapped properly with serial number. please contact customer care to map sound box properly.", false,c);

                    }
                }
            });








        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(), "true");
        }


    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(MySoundBoxListAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, String isChecked);
    }


}

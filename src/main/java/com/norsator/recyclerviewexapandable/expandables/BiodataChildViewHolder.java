/*
 * Shows one child row of an expandable list for a BiodataChildModel. The constructor looks up
 * every TextView and two plain closure-date views by id once and keeps them in fields. bind then
 * copies the model's strings into those fields, and showHideClosureDate shows or removes all of
 * the closure-date views together, based on whether the closure date is empty. Both bind and
 * showHideClosureDate rely on the constructor having found these views in the row layout.
 */
package com.norsator.recyclerviewexapandable.expandables;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.norsator.recyclerviewexapandable.libmoduleExpandable.ViewHolder.ChildViewHolder;
import com.norsator.recyclerviewexapandable.models.BiodataChildModel;
import com.garvirex.mobqrpos.R;

public class BiodataChildViewHolder extends ChildViewHolder {

    public TextView tvDesc;
    public TextView tv_case_no;
    public TextView tv_case_status;
    public TextView tv_created_on;
    public TextView textView_clouserdate;
    public TextView tv_tid;
    public TextView tv_mid;
    public TextView tv_title;
    public TextView tv_subject;
    public TextView tv_followup;
    public TextView textView_date_value;
    public TextView textView_time_value;
    public TextView textView_amount_value;
    public TextView textView_clouserDate;
    public TextView imageView_card_type;
    public TextView textView_response_code_value;
    public TextView textView_rrn_value;
    public TextView textView_status_value;
    public TextView textView_pan_value;
    /**
     * Plain Views rather than TextViews: they only have their visibility switched, together with
     * the closure-date text.
     */
    public View viewTicketClosureValue;
    public View viewTicketClosureDatePlaceHolder;




    /**
     * The context is used only to reach the app's assets.
     */
    public BiodataChildViewHolder(View itemView, Context context) {
        super(itemView);
        Typeface.createFromAsset(context.getAssets(),  "OpenSans-Regular.otf");
        // tvDesc and textView_date_value are found by the same id, so both fields refer to one
        // view and text set through either appears in the same place.
        tvDesc = (TextView) itemView.findViewById(R.id.textView_date_value);


        tv_case_no = (TextView)itemView.findViewById(R.id.textview_case_no);
        tv_case_status= (TextView)itemView.findViewById(R.id.textview_case_status);
        tv_created_on= (TextView)itemView.findViewById(R.id.textView_created_on);
        textView_clouserdate= (TextView)itemView.findViewById(R.id.textView_clouserdate);
        tv_tid = (TextView)itemView.findViewById(R.id.textView_tid);
        tv_mid = (TextView)itemView.findViewById(R.id.textView_mid);
        tv_title=(TextView)itemView.findViewById(R.id.textView_title);
        tv_subject= (TextView)itemView.findViewById(R.id.textview_subject);
        tv_followup= (TextView)itemView.findViewById(R.id.textView_followup_status);

        textView_date_value= (TextView)itemView.findViewById(R.id.textView_date_value);
        textView_time_value= (TextView)itemView.findViewById(R.id.textView_time_value);
        textView_amount_value= (TextView)itemView.findViewById(R.id.textView_amount_value);
        textView_clouserDate= (TextView)itemView.findViewById(R.id.textView_clouser_date);
        imageView_card_type= (TextView)itemView.findViewById(R.id.imageView_card_type);

        textView_response_code_value = (TextView)itemView.findViewById(R.id.textView_response_code_value);
        textView_rrn_value = (TextView)itemView.findViewById(R.id.textView_rrn_value);
        textView_status_value = (TextView)itemView.findViewById(R.id.textView_status_value);
        textView_pan_value = (TextView)itemView.findViewById(R.id.textView_pan_value);

        viewTicketClosureValue = itemView.findViewById(R.id.viewTicketClosureValue);
        viewTicketClosureDatePlaceHolder = itemView.findViewById(R.id.viewTicketClosureDatePlaceHolder);
    }

    public void bind(BiodataChildModel biodataChild) {
        // Data goes by position, not by field name: the case number, case status and creation date
        // land in the date, time and amount views. Likewise TID, MID, title and subject fill the
        // card-type, response-code, RRN and status views.
        textView_date_value.setText(biodataChild.getStCaseNo());
        textView_time_value.setText(biodataChild.getStCaseStatus());
        textView_amount_value.setText(biodataChild.getStCreatedOn());

        //based on Ticket Closure date,hiding/Showing viewTicketClosureValue
       if(biodataChild.getStClouserDate().equalsIgnoreCase("")){
           // An empty closure date uses GONE rather than INVISIBLE, so the closure row takes up no
           // space in the layout.
           showHideClosureDate(View.GONE);
       }else{
           showHideClosureDate(View.VISIBLE);
       }

        // Text is set even while the views are hidden, so a hidden row holds the empty string, and
        // a recycled row cannot show a previous item's date.
        textView_clouserDate.setText(biodataChild.getStClouserDate());

        imageView_card_type.setText(biodataChild.getStTid());
        textView_response_code_value.setText(biodataChild.getStMid());
        textView_rrn_value.setText(biodataChild.getStTitle());
        textView_status_value.setText(biodataChild.getStSubject());



        // for null case followup status, which arrives as the text "null"
      if( biodataChild.getStFollowupStatus().toString().equals("null")){
          // Only the exact lowercase text "null" is blanked; any other value, including an empty
          // string, is shown as received.
          textView_pan_value.setText("");
      }else {
          textView_pan_value.setText(biodataChild.getStFollowupStatus());
      }


    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE; the Integer is unboxed for setVisibility,
     * so passing null throws NullPointerException.
     */
    public void showHideClosureDate(Integer isShowHide){
        textView_clouserDate.setVisibility(isShowHide);
        textView_clouserdate.setVisibility(isShowHide);
        textView_clouserDate.setVisibility(isShowHide);
        textView_clouserdate.setVisibility(isShowHide);
        //for layout visibility i.e first close and next textview Ticket Closure
        viewTicketClosureValue.setVisibility(isShowHide);
        viewTicketClosureDatePlaceHolder.setVisibility(isShowHide);
    }
}

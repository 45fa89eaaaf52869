/*
 * Shows help-desk ticket categories, with a progress footer wherever the list holds a null entry.
 * getItemViewType maps null entries to the loading type and all others to the item type, and both
 * onCreateViewHolder and onBindViewHolder branch on that type. Each category row gets an icon
 * chosen by matching its title, and a tap opens NewTicketSubCategory with the title as the
 * category_name extra. The separator line's visibility follows the static
 * NewIssuePastIssues.layout_visible flag read at bind time, so a change to that flag shows only
 * once rows are rebound.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.NewIssuePastIssues;
import com.garvirex.mobqrpos.activity.NewTicketSubCategory;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.HelpSupportPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnLoadMoreListener mOnLoadMoreListener;
    private Activity activity;
    private boolean isLoading;
    public RecyclerView recyclerView;
    public ArcMenu menu;
    private List<HelpSupportPojo> list_tickets;
    private LayoutInflater inflater = null;
    private int lastVisibleItem, totalItemCount;
    /**
     * A null list entry selects VIEW_TYPE_LOADING, and every other entry selects VIEW_TYPE_ITEM.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private int visibleThreshold = 10;
    private ArrayList<HashMap<String, String>> data;

    public NewTicketAdapter(Activity activity,List<HelpSupportPojo> tickets_list,RecyclerView recycler){
        this.activity=activity;
        this.list_tickets=tickets_list;
        this.recyclerView=recycler;
        this.menu=menu;

        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A layout manager of any other type makes this cast throw ClassCastException.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Appending null to the list, then notifying the adapter, shows a spinner row at that
        // position.
        return list_tickets.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_row_list, parent, false);
            return new CurrentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Not reached for either of the two types getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CurrentViewHolder){
            final CurrentViewHolder c_holder=(CurrentViewHolder)holder;
            c_holder.textView_ticket.setText(list_tickets.get(position).getTicket_tiltle());
            // INVISIBLE hides the line but keeps its space, so the row height is the same either
            // way.
            if(NewIssuePastIssues.layout_visible){
                c_holder.textView_line.setVisibility(View.INVISIBLE);
            }else{
                c_holder.textView_line.setVisibility(View.VISIBLE);
            }
            // Titles are compared ignoring case, e.g. "pos machine is not working" still gets the
            // terminal icon; a title matching none of the four sets no image here.
            if(list_tickets.get(position).getTicket_tiltle().equalsIgnoreCase("I have an issue with settlement amount")){
                c_holder.imageView_ticket.setImageResource(R.drawable.icon_settlement_new);
            }else if(list_tickets.get(position).getTicket_tiltle().equalsIgnoreCase("POS Machine is not working")){
                c_holder.imageView_ticket.setImageResource(R.drawable.icon_pos_terminal_new);

            }else if(list_tickets.get(position).getTicket_tiltle().equalsIgnoreCase("I am having transaction issue")){
                c_holder.imageView_ticket.setImageResource(R.drawable.icon_currentbatch_new);
            }else if(list_tickets.get(position).getTicket_tiltle().equalsIgnoreCase("I have a different issue")){
                c_holder.imageView_ticket.setImageResource(R.drawable.icon_others_new);
            }


            c_holder.relative_layout_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, NewTicketSubCategory.class);
                    // Uses the position captured when the row was bound, which matches this row as
                    // long as the list has not changed since.
                    intent.putExtra("category_name", list_tickets.get(position).getTicket_tiltle());
                    activity.startActivity(intent);
                    // The slide animation replaces the default transition into the new screen.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });


        }else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode keeps the bar animating without a progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }









    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list_tickets == null ? 0 : list_tickets.size();
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout relative_layout_row;
        public TextView textView_ticket,textView_line;
        public ImageView imageView_ticket;
        public CurrentViewHolder(View itemView) {
            super(itemView);
            // Throws if the font file is missing from the app's assets.
            Typeface face = Typeface.createFromAsset(activity.getAssets(),
                    "OpenSans-Regular.otf");
            relative_layout_row=(RelativeLayout)itemView.findViewById(R.id.relative_layout_row);
            textView_ticket=(TextView)itemView.findViewById(R.id.textView_ticket);
            imageView_ticket=(ImageView)itemView.findViewById(R.id.imageView_ticket);
            textView_line=(TextView)itemView.findViewById(R.id.textView_line);

        }
    }
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    public void setLoaded() {
        // Clears the in-progress flag once the caller's page load has finished.
        isLoading = false;
    }




}

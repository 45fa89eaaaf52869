/*
 * Shows current-batch transactions in a RecyclerView, grouping rows under day headers, with a
 * spinner row for paged loading. A null list entry becomes the loading type and is bound as an
 * indeterminate progress bar. The constructor adds a scroll listener that calls the load-more
 * listener when the last visible row is within ten rows of the end, and blocks further calls until
 * setLoaded runs. Binding shares list_compare and int_position across all binds to remember which
 * days have shown a header and where. It also reads CurrentBatchActivity.remove_top_border to hide
 * textView55.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bvapp.arcmenulibrary.ArcMenu;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.CurrentBatchActivity;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.pojo.CurrentBatchPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomListviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater = null;
    private List<CurrentBatchPojo> list_currentBacth;
    private String title;
    public static TextView textView;
    public RecyclerView recyclerView;
    public Typeface face;
    private Activity activity;
    /**
     * Day texts that have already shown a header, in first-seen order. Binding searches the
     * toString of this list, not its elements.
     */
    public List<String> list_compare;
    /**
     * Adapter positions where a day's header was first shown, so that a later rebind of that
     * position can restore its header.
     */
    public List<Integer> int_position;
    public ArcMenu menu;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Set once a load-more is triggered and cleared only by setLoaded, so each trigger fires the
     * listener at most once.
     */
    private boolean isLoading;
    /**
     * Number of rows from the end at which scrolling triggers a load.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;



    public CustomListviewAdapter(Activity act, List<CurrentBatchPojo> list, String title, RecyclerView recyclerView, ArcMenu menu, Typeface face) {
        activity = act;
        this.face = face;
        list_currentBacth=list;
        this.title = title;
        this.recyclerView=recyclerView;
        list_compare=new ArrayList<>();
        int_position=new ArrayList<>();
        this.menu=menu;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the layout manager in use now: CurrentBatchActivity sets a new one after this adapter
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                totalItemCount=linearLayoutManager.getItemCount();
                lastVisibleItem=linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 30 items, a last visible position of 20 gives 30 <= 30 and
                // triggers a load, while 19 gives 30 <= 29 and does not. isLoading is set even
                // when no listener is registered, so a listener added later is not called until
                // setLoaded runs.
                if(!isLoading&&totalItemCount<=(lastVisibleItem+visibleThreshold)) {
                    if(mOnLoadMoreListener!=null)
                        mOnLoadMoreListener.onLoadMore();
                    isLoading=true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.mOnLoadMoreListener=onLoadMoreListener;
    }


    /**
     * Only swaps the list reference. The RecyclerView is not notified here, so the caller has to
     * refresh it.
     */
    public void setData(List<CurrentBatchPojo> items)
    {
        this.list_currentBacth =items;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null element marks the loading row. The position must be inside the current list.
        return list_currentBacth.get(position)==null?VIEW_TYPE_LOADING:VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType==VIEW_TYPE_ITEM)
        {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_current_held_list,parent,false);
            return new CurrentViewHolder(view);
        }

        else if(viewType==VIEW_TYPE_LOADING)
        {
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item,parent,false);
            return new LoadingViewHolder(view);
        }
        // Any view type other than the two that getItemViewType returns gets a null holder.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {

        if(holder instanceof CurrentViewHolder)
        {
            CurrentViewHolder viewHolder=(CurrentViewHolder)holder;
            try
            {
                // A snapshot of the seen days taken before this bind adds anything, such as
                // "[Today, Yesterday]". Checks against it are case-insensitive substring searches,
                // so a day text contained in a recorded day counts as already seen.
                String s=list_compare.toString();
                // The first row always shows its day header and full row, whether or not the day
                // has been seen.
                if(position==0)
                {
                    viewHolder.custom_held_row.setVisibility(View.VISIBLE);
                    viewHolder.day_header.setVisibility(View.VISIBLE);
                    viewHolder.textView_day.setText(list_currentBacth.get(position).getDay_txn());
                    viewHolder.textView_amount.setText("₹"+list_currentBacth.get(position).getAmount());
                    viewHolder.textView_time.setText(list_currentBacth.get(position).getTime());
                    viewHolder.textView_rrn.setText(list_currentBacth.get(position).getRrn());
                    // VOID rows get a fixed 120 by 40 pixel centred badge with a primary-colour
                    // background and white text.
                    if(list_currentBacth.get(position).getCardtype().equalsIgnoreCase("VOID"))
                    {
                        viewHolder.textView_card_type.setWidth(120);
                        viewHolder.textView_card_type.setHeight(40);
                        viewHolder.textView_card_type.setGravity(Gravity.CENTER);
                        viewHolder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        viewHolder.textView_card_type.setTextColor(ContextCompat.getColor(activity,R.color.whitecolor));
                        viewHolder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                    }
                    else {
                        viewHolder.textView_card_type.setTextColor(ContextCompat.getColor(activity,R.color.small_text));
                        viewHolder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity,R.color.whitecolor));
                        ViewGroup.LayoutParams layoutParams=viewHolder.textView_card_type.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        viewHolder.textView_card_type.setLayoutParams(layoutParams);
                        viewHolder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                    }
                    viewHolder.textView55.setVisibility(View.VISIBLE);
                    // Records the day, and the position that introduced it, only the first time
                    // the day appears in the snapshot.
                    if(s.toLowerCase().indexOf(list_currentBacth.get(position).getDay_txn().toLowerCase())==-1)
                    {
                        list_compare.add(list_currentBacth.get(position).getDay_txn());
                        int_position.add(position);
                    }

                    // Positions listed in the activity's remove_top_border set hide textView55
                    // even though it was just made visible.
                    if(CurrentBatchActivity.remove_top_border.contains(position))
                    {
                        viewHolder.textView55.setVisibility(View.GONE);
                    }

                    // The last row in the list never shows textView55.
                    if((list_currentBacth.size()-1 == position))
                    {
                        viewHolder.textView55.setVisibility(View.GONE);
                    }
                }

                else  {
                    // A later row whose day is not yet in the snapshot starts a new day group: its
                    // header is shown and the day is recorded.
                    if(s.toLowerCase().indexOf(list_currentBacth.get(position).getDay_txn().toLowerCase())==-1) {

                        viewHolder.custom_held_row.setVisibility(View.VISIBLE);
                        viewHolder.day_header.setVisibility(View.VISIBLE);
                        viewHolder.textView_day.setText(list_currentBacth.get(position).getDay_txn());
                        viewHolder.textView_amount.setText("₹"+list_currentBacth.get(position).getAmount());
                        viewHolder.textView_time.setText(list_currentBacth.get(position).getTime());
                        viewHolder.textView_rrn.setText(list_currentBacth.get(position).getRrn());
                        if(list_currentBacth.get(position).getCardtype().equalsIgnoreCase("VOID"))
                        {
                            viewHolder.textView_card_type.setWidth(120);
                            viewHolder.textView_card_type.setHeight(40);
                            viewHolder.textView_card_type.setGravity(Gravity.CENTER);
                            viewHolder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            viewHolder.textView_card_type.setTextColor(ContextCompat.getColor(activity,R.color.whitecolor));
                            // In this branch the VOID text is shown upper-cased.
                            viewHolder.textView_card_type.setText(list_currentBacth.get(position).getCardtype().toUpperCase());
                        }
                        else {
                            viewHolder.textView_card_type.setTextColor(ContextCompat.getColor(activity,R.color.small_text));
                            viewHolder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity,R.color.whitecolor));
                            ViewGroup.LayoutParams layoutParams=viewHolder.textView_card_type.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            viewHolder.textView_card_type.setLayoutParams(layoutParams);
                            viewHolder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                        }
                        viewHolder.textView55.setVisibility(View.VISIBLE);

                        if(s.toLowerCase().indexOf(list_currentBacth.get(position).getDay_txn().toLowerCase())==-1)
                        {
                            list_compare.add(list_currentBacth.get(position).getDay_txn());
                            int_position.add(position);
                        }

                        if(CurrentBatchActivity.remove_top_border.contains(position))
                        {
                            viewHolder.textView55.setVisibility(View.GONE);
                        }

                        if((list_currentBacth.size()-1==position ))
                        {
                            viewHolder.textView55.setVisibility(View.GONE);
                        }
                    }
                    else {
                        viewHolder.day_header.setVisibility(View.GONE);
                        viewHolder.custom_held_row.setVisibility(View.VISIBLE);
                        viewHolder.textView_amount.setText("₹"+list_currentBacth.get(position).getAmount());
                        viewHolder.textView_time.setText(list_currentBacth.get(position).getTime());
                        viewHolder.textView_rrn.setText(list_currentBacth.get(position).getRrn());
                        if(list_currentBacth.get(position).getCardtype().equalsIgnoreCase("VOID"))
                        {
                            viewHolder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                            viewHolder.textView_card_type.setWidth(120);
                            viewHolder.textView_card_type.setHeight(40);
                            viewHolder.textView_card_type.setGravity(Gravity.CENTER);
                            viewHolder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            viewHolder.textView_card_type.setTextColor(ContextCompat.getColor(activity,R.color.whitecolor));
                        }
                        else {
                            viewHolder.textView_card_type.setBackgroundColor(ContextCompat.getColor(activity,R.color.whitecolor));
                            viewHolder.textView_card_type.setTextColor(ContextCompat.getColor(activity,R.color.small_text));
                            viewHolder.textView_card_type.setText(list_currentBacth.get(position).getCardtype());
                            // Non-VOID rows here get a fixed 190 by 40 pixel right-aligned label
                            // instead of wrap content.
                            viewHolder.textView_card_type.setWidth(190);
                            viewHolder.textView_card_type.setHeight(40);
                            viewHolder.textView_card_type.setGravity(Gravity.RIGHT);
                        }
                        viewHolder.textView55.setVisibility(View.VISIBLE);

                        // When the row that first showed a day is bound again, for example after
                        // scrolling back up, its day is now in the snapshot. This check brings its
                        // header back.
                        if(int_position.contains(position))
                        {
                            viewHolder.day_header.setVisibility(View.VISIBLE);
                            viewHolder.textView_day.setText(list_currentBacth.get(position).getDay_txn());
                            viewHolder.textView55.setVisibility(View.VISIBLE);
                        }

                        if(CurrentBatchActivity.remove_top_border.contains(position))
                        {
                            viewHolder.textView55.setVisibility(View.GONE);
                        }

                        if((list_currentBacth.size()-1==position ))
                        {
                            viewHolder.textView55.setVisibility(View.GONE);
                        }
                    }
                }
            }
            catch (Exception e)
            {

            }

            // A tap acts only while the arc menu is open. It closes the menu, then 700 ms later
            // resets the activity's parent background to white and clears layout_visible.
            viewHolder.relative_main_layout.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(menu.isOpen())
                    {
                        menu.closemenulayout();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CurrentBatchActivity.relative_parent_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                CurrentBatchActivity.layout_visible=false;
                            }
                        },700);
                    }
                }
            });
        }
        else if(holder instanceof LoadingViewHolder)
        {
            LoadingViewHolder loadingViewHolder=(LoadingViewHolder)holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount()
    {
        // A null list reports zero items.
        return list_currentBacth ==null?0:list_currentBacth.size();
    }

    /**
     * Must be called after each load finishes, or scrolling never triggers another load.
     */
    public void setLoaded()
    {
        isLoading=false;
    }

    public class CurrentViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout relative_main_layout,day_header,custom_held_row;
        public TextView textView_amount,textView_day,textView_rrn,textView_time,textView_card_type,textView55;

        public CurrentViewHolder(View vi) {
            super(vi);
            relative_main_layout= vi.findViewById(R.id.relative_main_layout);
            day_header= vi.findViewById(R.id.day_header);
            custom_held_row= vi.findViewById(R.id.custom_held_row);
            textView_amount= vi.findViewById(R.id.textView_amount);
            textView_day= vi.findViewById(R.id.textView_day);
            textView_rrn= vi.findViewById(R.id.textView_rrn);
            textView_time= vi.findViewById(R.id.textView_time);
            textView_card_type= vi.findViewById(R.id.textView_card_type);
            textView55 = vi.findViewById(R.id.textView55);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;
        public LoadingViewHolder(View itemView)
        {
            super(itemView);
            progressBar= itemView.findViewById(R.id.progressBar1);
        }
    }

}

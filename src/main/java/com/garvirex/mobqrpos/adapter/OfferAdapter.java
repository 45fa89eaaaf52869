/*
 * Binds a list of OfferPojo entries to a RecyclerView: a null entry becomes a loading row with a
 * spinner, and any other entry becomes an offer row. Offer rows use one of two cards. Items named
 * "Discount" or "Cashback" get the short card, and all others get the detailed card. The static
 * row_index holds the tapped position. A tap sets row_index, sets OffersActivity.sl_offer, copies
 * the item into Master.emi_item, then rebinds every row so only the matching position is drawn
 * highlighted with a tick. The RecyclerView calls getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder in that order for each row.
 */
package com.garvirex.mobqrpos.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.OffersActivity;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.master.Master;
import com.garvirex.mobqrpos.pojo.OfferPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isLoading;
    private Activity activity;
    /**
     * Holds the caller's list by reference, not a copy, so entries the caller adds or removes show
     * only after a notify call on this adapter.
     */
    private List<OfferPojo> list_pojo;
    public RecyclerView recyclerView;
    public List<Integer> list_pos;

    private LayoutInflater inflater = null;
    private int lastVisibleItem, totalItemCount;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Static, so one value is shared by every OfferAdapter instance and lasts as long as the class
     * stays loaded.
     */
    private static int sSelected = -1;
    /**
     * Position of the selected row, or -1 for none. Being public and static, it carries over into
     * any adapter created later in the same process unless some code reassigns it.
     */
    public static int row_index = -1;


    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    private int visibleThreshold = 10;

    public String prev_item;
    public String emi_item;
    private ArrayList<HashMap<String, String>> data;
    private String title;
    /**
     * Set to true on the first tap and never set back to false within this class.
     */
    private boolean selected_offer = false;

    /**
     * The RecyclerView must already have a LinearLayoutManager or no layout manager at all,
     * because the cast below throws ClassCastException for any other manager type.
     */
    public OfferAdapter(Activity activity, List<OfferPojo> offer_pojo, RecyclerView recyclerView) {
        prev_item="";
        this.activity = activity;
        list_pojo = offer_pojo;
        this.recyclerView = recyclerView;
        list_pos = new ArrayList<Integer>();
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();

    }

    /**
     * A null slot in the list is how a loading row is represented. For example, [offerA, offerB,
     * null] yields types 0, 0, 1, which shows a spinner below two offers.
     */
    @Override
    public int getItemViewType(int position) {
        return list_pojo.get(position) == null ? VIEW_TYPE_LOADING
                : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {

            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_offer_row, parent, false);
            vh = new CurrentViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.layout_loading_item,
                            parent, false);

            vh = new LoadingViewHolder(v);
        }

        return vh;
    }

    /**
     * Every property that one branch changes is also set in the opposite branch. Holders are
     * recycled between positions, so a holder that showed a selected row must have its tick,
     * colours and th views reset when it is rebound to an unselected one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CurrentViewHolder) {

            final CurrentViewHolder currentViewHolder = (CurrentViewHolder) holder;

            // Matching ignores case, so "CASHBACK" and "discount" both use the short card.
            // getItem() must not return null here, or equalsIgnoreCase throws a
            // NullPointerException.
            if ((list_pojo.get(position).getItem().equalsIgnoreCase("Discount") ||
                    (list_pojo.get(position).getItem().equalsIgnoreCase("Cashback")))) {
                // Only one of the two cards is visible per row. The short branch never touches the
                // th views, which is harmless because their card cv2 is hidden.
                currentViewHolder.cv2.setVisibility(View.GONE);
                currentViewHolder.cv.setVisibility(View.VISIBLE);
                currentViewHolder.textview_item_title.setText(list_pojo.get(position).getItem());
                currentViewHolder.textview_item_title1.setText(list_pojo.get(position).getType());
                // row_index is compared with the bound position, not with an item identity. If
                // entries are inserted before the selected row, the highlight stays on the old
                // index.
                if (row_index == position) {
                    currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
                    currentViewHolder.cv.setCardBackgroundColor(Color.parseColor("#99000000"));
                    currentViewHolder.textview_item_title.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_item_title2.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_item_title1.setTextColor(Color.parseColor("#000000"));

                } else {
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
                    currentViewHolder.cv.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    currentViewHolder.textview_item_title.setTextColor(Color.parseColor("#fa5d27"));
                    currentViewHolder.textview_item_title2.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_item_title1.setTextColor(Color.parseColor("#9b9b9b"));

                }
            } else {
                currentViewHolder.cv2.setVisibility(View.VISIBLE);
                currentViewHolder.cv.setVisibility(View.GONE);

                // When selected, all fourteen th views are hidden and every label is recoloured;
                // the else branch restores all of them.
                if (row_index == position) {
                    currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
                    currentViewHolder.th1.setVisibility(View.GONE);
                    currentViewHolder.th2.setVisibility(View.GONE);
                    currentViewHolder.th3.setVisibility(View.GONE);
                    currentViewHolder.th4.setVisibility(View.GONE);
                    currentViewHolder.th5.setVisibility(View.GONE);
                    currentViewHolder.th6.setVisibility(View.GONE);
                    currentViewHolder.th7.setVisibility(View.GONE);
                    currentViewHolder.th8.setVisibility(View.GONE);
                    currentViewHolder.th9.setVisibility(View.GONE);
                    currentViewHolder.th10.setVisibility(View.GONE);
                    currentViewHolder.th11.setVisibility(View.GONE);
                    currentViewHolder.th12.setVisibility(View.GONE);
                    currentViewHolder.th13.setVisibility(View.GONE);
                    currentViewHolder.th14.setVisibility(View.GONE);
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#99000000"));
                    currentViewHolder.textview_item.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_percent.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_interest.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_type_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_percent_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_amount.setTextColor(Color.parseColor("#000000"));

                    currentViewHolder.textview_amount_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_interest_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#000000"));
                    // The item and months texts are set in both sub-branches so the detailed card
                    // always shows the current entry's data.
                    currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());
                    currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());


                } else {
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
                    currentViewHolder.th1.setVisibility(View.VISIBLE);
                    currentViewHolder.th2.setVisibility(View.VISIBLE);
                    currentViewHolder.th3.setVisibility(View.VISIBLE);
                    currentViewHolder.th4.setVisibility(View.VISIBLE);
                    currentViewHolder.th5.setVisibility(View.VISIBLE);
                    currentViewHolder.th6.setVisibility(View.VISIBLE);
                    currentViewHolder.th7.setVisibility(View.VISIBLE);
                    currentViewHolder.th8.setVisibility(View.VISIBLE);
                    currentViewHolder.th9.setVisibility(View.VISIBLE);
                    currentViewHolder.th10.setVisibility(View.VISIBLE);
                    currentViewHolder.th11.setVisibility(View.VISIBLE);
                    currentViewHolder.th12.setVisibility(View.VISIBLE);
                    currentViewHolder.th13.setVisibility(View.VISIBLE);
                    currentViewHolder.th14.setVisibility(View.VISIBLE);

                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    // Only textview_item gets the accent colour in the unselected state; the
                    // remaining labels go grey below.
                    currentViewHolder.textview_item.setTextColor(Color.parseColor("#fa5d27"));

                    currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());
                    currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());

                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_percent.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_interest.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_percent_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_amount.setTextColor(Color.parseColor("#9b9b9b"));

                    currentViewHolder.textview_interest_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#9b9b9b"));
                }
            }

            // A new listener is attached on every bind, capturing that bind's position.
            // notifyDataSetChanged rebinds all rows, so each listener holds the position current
            // at the latest bind.
            currentViewHolder.layout_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected_offer = true;
                    OffersActivity.sl_offer = true;

                    // Example: row 1 is selected and the user taps row 3. row_index becomes 3, and
                    // the full rebind draws row 1 plain and row 3 with the tick.
                    row_index = position;
                    // Master.emi_item receives the tapped item's name, so other code reading it
                    // sees the latest tap.
                    Master.emi_item = list_pojo.get(position).getItem();
                    // A full rebind is used, not notifyItemChanged, because both the old and the
                    // new highlighted rows must be redrawn.
                    notifyDataSetChanged();


                }

                private void selected_item(int position) {
                    int i;
                    for (i = 0; i < list_pojo.size(); i++) {
                        if (i == position) {
                            notifyDataSetChanged();
                            currentViewHolder.cv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            notifyItemChanged(position);
                            notifyDataSetChanged();

                        } else {
                            notifyItemChanged(position);
                            currentViewHolder.cv.setBackgroundColor(Color.parseColor("#D8000000"));
                            notifyDataSetChanged();

                        }
                    }

                }

            });


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode shows continuous motion instead of a percentage, since the length
            // of the load is not tracked here.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Looks up each child view once per inflated row, so binding only sets text, colour and
     * visibility. The row layout must contain every ID found here, or the field stays null and
     * binding throws a NullPointerException.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public TextView textview_item_title, textview_item_title1, textview_item_title2, textview_interest, textview_interest_value, textview_amount_value, textview_amount,
                textview_cashback_percent_value, textview_cashback_type_value, textview_months,
                textview_discount_percentage_value, textview_discount_type_value, textview_months_label,
                textview_discount_type, textview_discount_percentage, textview_cashback_type,
                textview_item, textview_cashback_percent, textview_nocastemi;

        public CardView cv, cv2;

        /**
         * Sibling views of the detailed card that are shown in the normal state and hidden
         * together when the row is selected.
         */
        public View th1, th2, th3, th4, th5, th6, th7, th8, th9, th10, th11, th12, th13, th14;
        public ImageView imageView_tick;
        public RelativeLayout layout_row;


        public CurrentViewHolder(View itemView) {
            super(itemView);
            layout_row = (RelativeLayout) itemView.findViewById(R.id.layout_row);

            Typeface face = Typeface.createFromAsset(activity.getAssets(),
                    "OpenSans-Regular.otf");
            cv = (CardView) itemView.findViewById(R.id.cv);
            cv2 = (CardView) itemView.findViewById(R.id.cv2);

            textview_item_title = (TextView) itemView.findViewById(R.id.textview_item_title);
            textview_item_title1 = (TextView) itemView.findViewById(R.id.textview_item_title1);
            textview_item_title2 = (TextView) itemView.findViewById(R.id.textview_item_title2);

            textview_item = (TextView) itemView.findViewById(R.id.textview_item);
            textview_months_label = (TextView) itemView.findViewById(R.id.textview_months_label);
            textview_cashback_type = (TextView) itemView.findViewById(R.id.textview_cashback_type);
            textview_cashback_percent = (TextView) itemView.findViewById(R.id.textview_cashback_percent);
            textview_amount = (TextView) itemView.findViewById(R.id.textview_amount);
            textview_interest = (TextView) itemView.findViewById(R.id.textview_interest);
            textview_discount_type = (TextView) itemView.findViewById(R.id.textview_discount_type);
            textview_discount_percentage = (TextView) itemView.findViewById(R.id.textview_discount_percentage);
            textview_months = (TextView) itemView.findViewById(R.id.textview_months);

            textview_cashback_type_value = (TextView) itemView.findViewById(R.id.textview_cashback_type_value);
            textview_cashback_percent_value = (TextView) itemView.findViewById(R.id.textview_cashback_percent_value);
            textview_amount_value = (TextView) itemView.findViewById(R.id.textview_amount_value);
            textview_interest_value = (TextView) itemView.findViewById(R.id.textview_interest_value);
            textview_discount_type_value = (TextView) itemView.findViewById(R.id.textview_discount_type_value);
            textview_discount_percentage_value = (TextView) itemView.findViewById(R.id.textview_discount_percentage_value);

            imageView_tick = (ImageView) itemView.findViewById(R.id.imageView_tick);

            th1 = (View) itemView.findViewById(R.id.th1);
            th2 = (View) itemView.findViewById(R.id.th2);
            th3 = (View) itemView.findViewById(R.id.th3);
            th4 = (View) itemView.findViewById(R.id.th4);
            th5 = (View) itemView.findViewById(R.id.th5);
            th6 = (View) itemView.findViewById(R.id.th6);
            th7 = (View) itemView.findViewById(R.id.th7);
            th8 = (View) itemView.findViewById(R.id.th8);
            th9 = (View) itemView.findViewById(R.id.th9);
            th10 = (View) itemView.findViewById(R.id.th10);
            th11 = (View) itemView.findViewById(R.id.th11);
            th12 = (View) itemView.findViewById(R.id.th12);
            th13 = (View) itemView.findViewById(R.id.th13);
            th14 = (View) itemView.findViewById(R.id.th14);


        }
    }

    /**
     * A null list gives zero rows instead of an exception.
     */
    @Override
    public int getItemCount() {
        return list_pojo == null ? 0 : list_pojo.size();
    }

    /**
     * Only clears the isLoading flag. It does not notify the adapter, so any change to the list
     * needs its own notify call.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // layout_loading_item must contain a ProgressBar with ID progressBar1, or binding
            // fails on the null field.
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

}

/*
 * Binds a list of offer records to a RecyclerView as selectable cards, and shows a spinner row
 * wherever the list holds null. onBindViewHolder picks one of three card layouts from the record's
 * item text: "Discount", "Cashback", or anything else, which is drawn as an EMI plan. Within each
 * layout it shows or hides label, value and separator views depending on two things: whether the
 * row is the selected one, and which amounts are non-zero. Selection lives in the static
 * row_index. A tap toggles it, copies the chosen offer's fields into static fields of Master and
 * OffersActivity, and calls notifyDataSetChanged so every visible card is rebound with the new
 * highlight.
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

/**
 * Uses the base RecyclerView.ViewHolder type so that onCreateViewHolder can return either a
 * CurrentViewHolder or a LoadingViewHolder. onBindViewHolder then tells the two apart with
 * instanceof rather than by reading the view type again.
 */
public class OfferAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder maps 0 to the offer card
     * layout and 1 to the loading row layout, so the two constants must stay distinct.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Stored by setOnLoadMoreListener. Only one listener is kept, so a later call replaces the
     * earlier one.
     */
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Starts false, as every Java boolean field does, and setLoaded sets it back to false.
     */
    private boolean isLoading;
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;
    /**
     * The inner CurrentViewHolder reaches this field to open the font asset each time a holder is
     * built. The constructor also uses it to fetch the layout inflater service.
     */
    private Activity activity;
    /**
     * The caller's list is kept by reference, not copied. Items the caller adds or removes show up
     * after the caller notifies the adapter. Every index that RecyclerView binds must exist in it.
     */
    private List<OfferPojo> list_pojo;
    /**
     * The view this adapter fills. The constructor reads its layout manager, and the field is
     * public so outside code can reach the view through the adapter.
     */
    public RecyclerView recyclerView;
    public List<Integer> list_pos;
    /**
     * Tracks whether a card is chosen. The click listener sets it true on select and false on
     * deselect, in step with OffersActivity.sl_offer.
     */
    private boolean selected_offer=false;
    public String emi_item;
    public String prev_item="";
    private LayoutInflater inflater = null;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Adapter position of the selected card, or -1 when none is selected. Every bind compares the
     * row's position against it to choose between the highlighted and plain styling. Because it is
     * static, every instance of the adapter shares it. It also keeps its value after an adapter is
     * discarded, so a newly built adapter starts with whatever index was last stored.
     */
    public static int row_index=-1;
    private String title;
    private static int sSelected = -1;

    /**
     * Stores the activity, the list and the RecyclerView, and creates the empty list_pos. A null
     * items list is tolerated by getItemCount, which then reports no rows, so neither
     * getItemViewType nor onBindViewHolder is asked about an index.
     */
    public OfferAdapterNew(final Activity activity, List<OfferPojo> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.list_pojo = items;
        this.recyclerView = recyclerView;
        list_pos = new ArrayList<>();
        // Fetches the activity's inflater through the system service. Row inflation in
        // onCreateViewHolder uses the parent's context instead.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager or null.
        // Any other manager type makes the constructor throw ClassCastException before the adapter
        // can be used.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    /**
     * Keeps a single listener. Passing null drops the current one, and a second call replaces the
     * first.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Reads the element at position, so the list must contain that index. For example, the list
     * [offer, offer, null] yields types 0, 0, 1, which puts the spinner in the last row.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row
        return list_pojo.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Inflates against parent with attachToRoot false: RecyclerView attaches the row itself, while
     * passing the parent still lets the row layout's own layout parameters take effect. Each
     * branch inflates a different layout and wraps it in the matching holder class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_offer_row_new, parent, false);
            return new CurrentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // getItemViewType only returns the two constants, so this line is reached only if another
        // code is added there without a matching branch here.
        return null;
    }

    /**
     * Branches first on the holder kind. For offer cards it then branches on the record's item
     * text, compared without regard to case: "Discount", "Cashback", and everything else laid out
     * as an EMI plan. Each layout then splits on row_index == position into a highlighted card
     * with a tick and a plain card. RecyclerView reuses holders across rows of different kinds, so
     * each branch explicitly hides the views belonging to the other kinds and resets colours.
     * Dropping one of those visibility or colour lines can let a view or colour from an earlier
     * row reappear.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CurrentViewHolder) {
            final CurrentViewHolder currentViewHolder = (CurrentViewHolder) holder;

            // getItem() must not return null, or this call throws. Matching ignores case, so
            // "discount" and "DISCOUNT" take this branch too.
            if (list_pojo.get(position).getItem().equalsIgnoreCase("Discount")) {
                // Discount type codes as for cashback: "P" is shown as Percentage, any other as Fixed.
                currentViewHolder.textview_discount_type_value.setText(list_pojo.get(position).getDiscounttype().equalsIgnoreCase("P") ? "Percentage" : "Fixed");
                // The percentage is the raw text with a "%" suffix, so "10" shows as "10%". Unlike
                // the cashback and subvention values, no zero check hides this row.
                currentViewHolder.textview_discount_percentage_value.setText(list_pojo.get(position).getDiscountpercent() + "%");
                // The amount gets a rupee sign prefix, so "150.00" shows as "₹150.00". All three
                // discount texts are written before the selection check, so the highlighted and
                // plain cards show the same values.
                currentViewHolder.textview_discount_amount_value.setText("₹" + list_pojo.get(position).getDiscount_amount());

                    // Selected discount card. The tick is shown and every EMI, processing-fee,
                    // cashback and subvention view is hidden, as is every separator, so only the
                    // title and the three discount rows remain on the card.
                    if (row_index == position) {


                        currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_type.setVisibility(View.GONE);
                        currentViewHolder.textview_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_months.setVisibility(View.GONE);
                        currentViewHolder.textview_months_label.setVisibility(View.GONE);
                        currentViewHolder.textview_interest.setVisibility(View.GONE);
                        currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                        currentViewHolder.textview_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_type.setVisibility(View.GONE);
                        currentViewHolder.hline_type_value.setVisibility(View.GONE);
                        currentViewHolder.hline_1.setVisibility(View.GONE);
                        currentViewHolder.hline_2.setVisibility(View.GONE);
                        currentViewHolder.hline_3.setVisibility(View.GONE);
                        currentViewHolder.hline_10.setVisibility(View.GONE);
                        currentViewHolder.hline_11.setVisibility(View.GONE);
                        currentViewHolder.hline_12.setVisibility(View.GONE);
                        currentViewHolder.hline_4.setVisibility(View.GONE);
                        currentViewHolder.hline_5.setVisibility(View.GONE);
                        currentViewHolder.hline_6.setVisibility(View.GONE);
                        currentViewHolder.hline_13.setVisibility(View.GONE);
                        currentViewHolder.hline_14.setVisibility(View.GONE);
                        currentViewHolder.hline_15.setVisibility(View.GONE);
                        currentViewHolder.hline_7.setVisibility(View.GONE);
                        currentViewHolder.hline_8.setVisibility(View.GONE);
                        currentViewHolder.hline_9.setVisibility(View.GONE);
                        currentViewHolder.hline_16.setVisibility(View.GONE);
                        currentViewHolder.hline_17.setVisibility(View.GONE);
                        currentViewHolder.hline_18.setVisibility(View.GONE);
                        currentViewHolder.hline_22.setVisibility(View.GONE);
                        currentViewHolder.hline_23.setVisibility(View.GONE);
                        currentViewHolder.hline_19.setVisibility(View.GONE);
                        currentViewHolder.hline_20.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                        currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        // Shown after the hides so that a holder recycled from a cashback or EMI
                        // row gets these rows back, because those branches hide them through
                        // hideDiscountViews.
                        currentViewHolder.textview_discount_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_percentage.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_percentage_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_amount.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_amount_value.setVisibility(View.VISIBLE);

                        // A translucent black card background marks the selection. In the
                        // eight-digit "#AARRGGBB" form accepted by Color.parseColor, the first two
                        // hex digits are the alpha.
                        currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#99000000"));

                        // Text turns black on the selected card. The plain branch resets the grey
                        // and title colours, which is needed because a recycled holder keeps
                        // whatever colours were last set on its views.
                        currentViewHolder.textview_item.setTextColor(Color.parseColor("#000000"));
                        currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#000000"));
                        currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#000000"));
                        currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#000000"));
                        currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#000000"));
                        currentViewHolder.textview_discount_amount.setTextColor(Color.parseColor("#000000"));
                        currentViewHolder.textview_discount_amount_value.setTextColor(Color.parseColor("#000000"));
                        // The title is the item text itself, for example "Discount". EMI cards
                        // instead build their title from the month count.
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());


                    }



                    else {
                        // Plain discount card with no tick. The same views are hidden as on the
                        // selected card, except for hline_4, hline_5, hline_6, hline_13, hline_14
                        // and hline_15. This card makes those six visible, and every other branch
                        // sets them GONE, so only the plain discount card draws them.
                        currentViewHolder.imageView_tick.setVisibility(View.GONE);
                        currentViewHolder.textview_type.setVisibility(View.GONE);
                        currentViewHolder.textview_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_months.setVisibility(View.GONE);
                        currentViewHolder.textview_months_label.setVisibility(View.GONE);
                        currentViewHolder.textview_interest.setVisibility(View.GONE);
                        currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                        currentViewHolder.textview_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_discount_type.setVisibility(View.GONE);
                        currentViewHolder.textview_discount_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_discount_percentage.setVisibility(View.GONE);
                        currentViewHolder.textview_discount_percentage_value.setVisibility(View.GONE);
                        currentViewHolder.textview_discount_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_discount_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_type.setVisibility(View.GONE);
                        currentViewHolder.hline_type_value.setVisibility(View.GONE);
                        currentViewHolder.hline_1.setVisibility(View.GONE);
                        currentViewHolder.hline_2.setVisibility(View.GONE);
                        currentViewHolder.hline_3.setVisibility(View.GONE);
                        currentViewHolder.hline_10.setVisibility(View.GONE);
                        currentViewHolder.hline_11.setVisibility(View.GONE);
                        currentViewHolder.hline_12.setVisibility(View.GONE);
                        currentViewHolder.hline_7.setVisibility(View.GONE);
                        currentViewHolder.hline_8.setVisibility(View.GONE);
                        currentViewHolder.hline_9.setVisibility(View.GONE);
                        currentViewHolder.hline_16.setVisibility(View.GONE);
                        currentViewHolder.hline_17.setVisibility(View.GONE);
                        currentViewHolder.hline_18.setVisibility(View.GONE);

                        currentViewHolder.hline_4.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_5.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_6.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_13.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_14.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_15.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_22.setVisibility(View.GONE);
                        currentViewHolder.hline_23.setVisibility(View.GONE);
                        currentViewHolder.hline_19.setVisibility(View.GONE);
                        currentViewHolder.hline_20.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                        currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_amount_value.setVisibility(View.GONE);


                        currentViewHolder.textview_discount_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_percentage.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_percentage_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_amount.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_discount_amount_value.setVisibility(View.VISIBLE);
                        // White card background with the plain palette: the title in "#fa5d27" and
                        // the discount labels and values in grey "#9b9b9b". This undoes the black
                        // text a holder may carry from a selected card.
                        currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#ffffff"));

                        currentViewHolder.textview_item.setTextColor(Color.parseColor("#fa5d27"));
                        currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#9b9b9b"));
                        currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                        currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#9b9b9b"));
                        currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#9b9b9b"));
                        currentViewHolder.textview_discount_amount.setTextColor(Color.parseColor("#9b9b9b"));
                        currentViewHolder.textview_discount_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());

                    }


            }else if(list_pojo.get(position).getItem().equalsIgnoreCase("Cashback")) {
                // Highlighted cashback card. It has a tick and a "#aa000000" background. Every
                // separator is hidden except hline_type and hline_type_value, which stay visible
                // around the program row.
                if (row_index == position) {
                    currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
                    // Removes the discount rows that a holder last bound as a discount card would
                    // otherwise still show.
                    currentViewHolder.hideDiscountViews();
                    currentViewHolder.hline_4.setVisibility(View.GONE);
                    currentViewHolder.hline_5.setVisibility(View.GONE);
                    currentViewHolder.hline_6.setVisibility(View.GONE);
                    currentViewHolder.hline_13.setVisibility(View.GONE);
                    currentViewHolder.hline_14.setVisibility(View.GONE);
                    currentViewHolder.hline_15.setVisibility(View.GONE);
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months_label.setVisibility(View.GONE);
                    currentViewHolder.textview_interest.setVisibility(View.GONE);
                    currentViewHolder.textview_amount.setVisibility(View.GONE);
                    currentViewHolder.hline_type.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_1.setVisibility(View.GONE);
                    currentViewHolder.hline_2.setVisibility(View.GONE);
                    currentViewHolder.hline_3.setVisibility(View.GONE);
                    currentViewHolder.hline_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_12.setVisibility(View.GONE);
                    currentViewHolder.hline_10.setVisibility(View.GONE);
                    currentViewHolder.hline_11.setVisibility(View.GONE);
                    currentViewHolder.textview_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months.setVisibility(View.GONE);
                    currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                    currentViewHolder.textview_amount_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                    currentViewHolder.hline_22.setVisibility(View.GONE);
                    currentViewHolder.hline_23.setVisibility(View.GONE);
                    currentViewHolder.hline_19.setVisibility(View.GONE);
                    currentViewHolder.hline_20.setVisibility(View.GONE);
                    // The cashback separators start hidden here. The type checks below only ever
                    // hide them further, or make them INVISIBLE in the "0" case, so on the
                    // selected cashback card they never take the VISIBLE state.
                    currentViewHolder.hline_17.setVisibility(View.GONE);
                    currentViewHolder.hline_18.setVisibility(View.GONE);
                    currentViewHolder.hline_8.setVisibility(View.GONE);
                    currentViewHolder.hline_9.setVisibility(View.GONE);
                    currentViewHolder.hline_7.setVisibility(View.GONE);
                    currentViewHolder.hline_16.setVisibility(View.GONE);
                    currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                    currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                    currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                    currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                    // The type row shows the getEmiProgram() text unchanged, as the plain cashback
                    // card does.
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());

                    currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());

                    // On this card the title and every cashback and subvention text use
                    // "#aa000000", the same value as the card background set above.
                    currentViewHolder.textview_item.setTextColor(Color.parseColor("#aa000000"));

                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_cashback_type_value.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_cashback_percent.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_cashback_percent_value.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_cashback_amount.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_cashback_amount_value.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_percent.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_percent_value.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_amount.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_amount_value.setTextColor(Color.parseColor("#aa000000"));


                    // Cashback type codes: "P" is labelled Percentage, "0" means no cashback and
                    // hides the whole cashback and subvention group, and any other code is
                    // labelled Fixed. getCashbacktype() must return non-null text, since
                    // equalsIgnoreCase is called on it.
                    if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("P")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        // A value counts as zero only when it is exactly "0" or "0.00", and a zero
                        // percent hides both its label and its value. So "0.00" hides the row,
                        // while "2.5" shows "2.5%". Any other text, including "0.0", is treated as
                        // non-zero and shown as it stands.
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null)  && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        // The amount follows the same zero rule: "0" or "0.00" hides both views,
                        // and anything else, such as "100", keeps them shown. The amount text
                        // itself is written after all four checks.
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        // The subvention amount and percent use the same test. When either is
                        // hidden, its two dedicated separators are hidden with it, so no orphan
                        // line is left between rows.
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        // The four texts are written whether or not their rows are visible, so a
                        // hidden row still holds the current record's values. With the prefix and
                        // suffix, amount "50" reads "₹50" and percent "3" reads "3%".
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());

                    } else if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("0")) {
                        currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                        currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        // These six separators become INVISIBLE rather than GONE, so they still
                        // occupy space on the selected card. On the plain card with the same code
                        // they are GONE and collapse.
                        currentViewHolder.hline_18.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_17.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_9.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_8.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.INVISIBLE);
                    } else  {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    }


                } else {
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    currentViewHolder.hideDiscountViews();
                    currentViewHolder.hline_4.setVisibility(View.GONE);
                    currentViewHolder.hline_5.setVisibility(View.GONE);
                    currentViewHolder.hline_6.setVisibility(View.GONE);
                    currentViewHolder.hline_13.setVisibility(View.GONE);
                    currentViewHolder.hline_14.setVisibility(View.GONE);
                    currentViewHolder.hline_15.setVisibility(View.GONE);
                    // An alpha of 1 makes the card fully opaque on this card.
                    currentViewHolder.cv2.setAlpha((float) 1);
                    currentViewHolder.textview_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months_label.setVisibility(View.GONE);
                    currentViewHolder.textview_interest.setVisibility(View.GONE);
                    currentViewHolder.textview_amount.setVisibility(View.GONE);
                    currentViewHolder.hline_type.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_1.setVisibility(View.GONE);
                    currentViewHolder.hline_2.setVisibility(View.GONE);
                    currentViewHolder.hline_3.setVisibility(View.GONE);
                    currentViewHolder.hline_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_12.setVisibility(View.GONE);
                    currentViewHolder.hline_10.setVisibility(View.GONE);
                    currentViewHolder.hline_11.setVisibility(View.GONE);
                    currentViewHolder.textview_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    currentViewHolder.textview_months.setVisibility(View.GONE);
                    currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                    currentViewHolder.textview_amount_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                    currentViewHolder.hline_22.setVisibility(View.GONE);
                    currentViewHolder.hline_23.setVisibility(View.GONE);
                    currentViewHolder.hline_19.setVisibility(View.GONE);
                    currentViewHolder.hline_20.setVisibility(View.GONE);

                    currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());
                    // Plain palette for the cashback card: the title in "#fa5d27", and every
                    // cashback and subvention label and value in grey.
                    currentViewHolder.textview_item.setTextColor(Color.parseColor("#fa5d27"));
                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_percent.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_percent_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_amount.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_cashback_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_subvention_percent.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_subvention_percent_value.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_subvention_amount.setTextColor(Color.parseColor("#9b9b9b"));
                    currentViewHolder.textview_subvention_amount_value.setTextColor(Color.parseColor("#9b9b9b"));


                    // Each visible row brings its pair of separators. hline_7 and hline_16 go with
                    // the type row, hline_8 and hline_17 with the percent, and hline_9 and
                    // hline_18 with the amount. The subvention rows each have their own two lines.
                    if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("P")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        // For example, cashbackpercent "5" with cashback_amount "0.00" gives a
                        // visible "5%" row with hline_8 and hline_17 shown, while the amount row
                        // and hline_9 and hline_18 are GONE.
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        // The subvention amount shows with hline_subven_amount and
                        // hline_amount_value unless it is "0" or "0.00". In that case all four
                        // views collapse together.
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        // The subvention percent shows with hline_subven_percent and
                        // hline_percent_value under the same zero rule.
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());

                    } else if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("0")) {
                        currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                        currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_18.setVisibility(View.GONE);
                        currentViewHolder.hline_17.setVisibility(View.GONE);
                        currentViewHolder.hline_16.setVisibility(View.GONE);
                        currentViewHolder.hline_9.setVisibility(View.GONE);
                        currentViewHolder.hline_8.setVisibility(View.GONE);
                        currentViewHolder.hline_7.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    }
                }

                } else if (row_index == position) {
                    // Selected EMI offer
                    currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
                    // Highlighted EMI card. Every EMI row and every cashback, subvention and
                    // processing-fee view is first made visible, and the checks below hide those
                    // whose values are zero. All separators are hidden, so the selected card shows
                    // none.
                    currentViewHolder.hideDiscountViews();
                    currentViewHolder.textview_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_type.setVisibility(View.GONE);
                    currentViewHolder.hline_type_value.setVisibility(View.GONE);
                    currentViewHolder.textview_months.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months_label.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_interest.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_interest_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_amount_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_1.setVisibility(View.GONE);
                    currentViewHolder.hline_2.setVisibility(View.GONE);
                    currentViewHolder.hline_3.setVisibility(View.GONE);
                    currentViewHolder.hline_10.setVisibility(View.GONE);
                    currentViewHolder.hline_11.setVisibility(View.GONE);
                    currentViewHolder.hline_12.setVisibility(View.GONE);
                    currentViewHolder.hline_4.setVisibility(View.GONE);
                    currentViewHolder.hline_5.setVisibility(View.GONE);
                    currentViewHolder.hline_6.setVisibility(View.GONE);
                    currentViewHolder.hline_13.setVisibility(View.GONE);
                    currentViewHolder.hline_14.setVisibility(View.GONE);
                    currentViewHolder.hline_15.setVisibility(View.GONE);
                    currentViewHolder.hline_7.setVisibility(View.GONE);
                    currentViewHolder.hline_8.setVisibility(View.GONE);
                    currentViewHolder.hline_9.setVisibility(View.GONE);
                    currentViewHolder.hline_16.setVisibility(View.GONE);
                    currentViewHolder.hline_17.setVisibility(View.GONE);
                    currentViewHolder.hline_18.setVisibility(View.GONE);
                    currentViewHolder.hline_22.setVisibility(View.GONE);
                    currentViewHolder.hline_23.setVisibility(View.GONE);
                    currentViewHolder.hline_19.setVisibility(View.GONE);
                    currentViewHolder.hline_20.setVisibility(View.GONE);
                    // The processing-fee views start visible and are hidden again further down if
                    // the amount or percentage is "0.00".
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                    currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                    currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                    currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                    // Uses the same translucent black background as the selected discount card.
                    // Texts are black, except the subvention rows, which use "#aa000000".
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#99000000"));

                    currentViewHolder.textview_item.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_type.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_type_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_months.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_months_label.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_interest.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_interest_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_amount.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_amount_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_amount.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_amount_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_type_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_percent.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_percent_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_amount.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_cashback_amount_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_processing_fee_amt_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_processing_fee_amount.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_processing_fee_per_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_processing_fee_percent.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_subvention_percent.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_percent_value.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_amount.setTextColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_subvention_amount_value.setTextColor(Color.parseColor("#aa000000"));

                    // On this card "F" is tested before "P". Both keep the type row visible and
                    // differ only in the label, Fixed or Percentage.
                    if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("F")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        // The zero test matches the other cards: "0" or "0.00" hides both views.
                        // So cashbackpercent "0" drops the row, while "7.5" shows "7.5%".
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        // The amount row hides on "0" or "0.00". Otherwise its text is written
                        // below with the rupee prefix, so "250" shows "₹250".
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        // The subvention rows follow the same rule. Hiding their separators has no
                        // visible effect on this card, since every separator was already hidden
                        // above.
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    } else if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("P")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    } else if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("0")) {
                        currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                        currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                    } else {
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    }
                    // The interest text picks the title. Exactly "0" gives a No Cost title, so
                    // months "6" reads "6 Months No Cost EMI". "0.00" gives "6 Months EMI" and
                    // hides the interest value and the type label. Any other value, such as "13",
                    // gives "6 Months EMI" and shows "13%" in the interest row.
                    if (list_pojo.get(position).getInterest().equalsIgnoreCase("0")) {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months No Cost EMI");
                        currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                        currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    } else if (list_pojo.get(position).getInterest().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months EMI");
                        currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                        currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                        currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                        currentViewHolder.textview_type.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months EMI");
                        currentViewHolder.textview_interest_value.setText(list_pojo.get(position).getInterest() + "%");
                    }
                    // The selected card treats only "0.00" as a zero processing percentage, so "0"
                    // still shows as "0%". The plain card below checks both "0" and "0.00".
                    if (list_pojo.get(position).getProcessing_percentage().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_per_value.setText(list_pojo.get(position).getProcessing_percentage() + "%");
                    }
                    // The processing amount likewise hides only on "0.00". Otherwise it shows with
                    // the rupee prefix, so "99" reads "₹99".
                    if (list_pojo.get(position).getProcessing_amount().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_amt_value.setText("₹" + list_pojo.get(position).getProcessing_amount());
                    }
                    // Runs after the interest cases, so months, program and amount are filled on
                    // every selected EMI card, whichever interest case was taken.
                    currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    currentViewHolder.textview_amount_value.setText("₹" + list_pojo.get(position).getAmount());
                } else {
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
                    currentViewHolder.hideDiscountViews();
                    currentViewHolder.textview_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_type.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months_label.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_interest.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_interest_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_amount_value.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_1.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_2.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_3.setVisibility(View.VISIBLE);
                   currentViewHolder.hline_4.setVisibility(View.GONE);
                    currentViewHolder.hline_10.setVisibility(View.VISIBLE);
                   currentViewHolder.hline_11.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_12.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_4.setVisibility(View.GONE);
                    currentViewHolder.hline_5.setVisibility(View.GONE);
                    currentViewHolder.hline_6.setVisibility(View.GONE);
                    currentViewHolder.hline_13.setVisibility(View.GONE);
                    currentViewHolder.hline_14.setVisibility(View.GONE);
                    currentViewHolder.hline_15.setVisibility(View.GONE);
                    // The cashback separators start visible here. The type checks below hide each
                    // pair whose row is hidden.
                    currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_22.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_23.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_19.setVisibility(View.VISIBLE);
                    currentViewHolder.hline_20.setVisibility(View.VISIBLE);

                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);

                    // Cashback type: "F" and any code other than "P" or "0" are labelled Fixed,
                    // "P" is labelled Percentage, and "0" hides the whole group. Each row that
                    // stays shown keeps its two separators.
                    if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("F")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        // For example, cashbackpercent "4" shows "4%" with hline_8 and hline_17,
                        // while "0.00" sets all four of those views GONE.
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        // The subvention amount and percent each keep or drop their two separators
                        // together with their label and value.
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    } else if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("P")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    } else if (list_pojo.get(position).getCashbacktype().equalsIgnoreCase("0")) {
                        currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                        currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                        currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                        currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        currentViewHolder.hline_18.setVisibility(View.GONE);
                        currentViewHolder.hline_17.setVisibility(View.GONE);
                        currentViewHolder.hline_16.setVisibility(View.GONE);
                        currentViewHolder.hline_9.setVisibility(View.GONE);
                        currentViewHolder.hline_8.setVisibility(View.GONE);
                        currentViewHolder.hline_7.setVisibility(View.GONE);
                    } else {
                        // Fallback for codes other than "F", "P" and "0", laid out exactly like
                        // "F".
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        if (!list_pojo.get(position).getCashbackpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashbackpercent().equals(null) && !list_pojo.get(position).getCashbackpercent().equals("0")) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getCashback_amount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getCashback_amount().equals("0") && !list_pojo.get(position).getCashback_amount().equals(null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionamount().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionamount().equals("0") && !list_pojo.get(position).getSubventionamount().equals(null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                        }
                        if (!list_pojo.get(position).getSubventionpercent().equalsIgnoreCase("0.00") && !list_pojo.get(position).getSubventionpercent().equals("0") && !list_pojo.get(position).getSubventionpercent().equals(null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                        }
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position).getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("₹" + list_pojo.get(position).getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position).getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("₹" + list_pojo.get(position).getSubventionamount());
                    }

                currentViewHolder.textview_discount_percentage.setVisibility(View.GONE);
                // White card with the plain palette. Every text colour is reset, including those
                // of hidden views, because a holder last bound as a selected card would otherwise
                // keep its black text.
                currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#ffffff"));
                currentViewHolder.textview_item.setTextColor(Color.parseColor("#fa5d27"));
                currentViewHolder.textview_type.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_months.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_months_label.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_interest.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_interest_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_amount.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_discount_amount.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_discount_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_type.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_type_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_percent.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_percent_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_amount.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_cashback_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_processing_fee_amt_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_processing_fee_amount.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_processing_fee_per_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_processing_fee_percent.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_subvention_percent.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_subvention_percent_value.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_subvention_amount.setTextColor(Color.parseColor("#9b9b9b"));
                currentViewHolder.textview_subvention_amount_value.setTextColor(Color.parseColor("#9b9b9b"));
                // Plain title: only an interest of exactly "0" earns the No Cost wording, so
                // "0.00" with months "6" reads "6 Months EMI".
                if (list_pojo.get(position).getInterest().equalsIgnoreCase("0")) {
                    currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months No Cost EMI");
                } else {
                    currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months EMI");
                }
                currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                // The interest row shows only when the value is neither "0" nor "0.00". For
                // example, "10.5" shows "10.5%" and "0.00" hides both the label and the value.
                if (!list_pojo.get(position).getInterest().equalsIgnoreCase("0") && !list_pojo.get(position).getInterest().equalsIgnoreCase("0.00")) {
                    currentViewHolder.textview_interest_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_interest.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_interest_value.setText(list_pojo.get(position).getInterest() + "%");
                } else {
                    currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                    currentViewHolder.textview_interest.setVisibility(View.GONE);
                }
                // The plan amount gets the rupee prefix, so "1200.00" shows "₹1200.00".
                currentViewHolder.textview_amount_value.setText("₹" + list_pojo.get(position).getAmount());
                // On the plain card, the processing amount and percentage hide on either "0" or
                // "0.00". For example, an amount of "0" hides the amount row, while a percentage
                // of "1.5" shows "1.5%".
                if (!list_pojo.get(position).getProcessing_amount().equalsIgnoreCase("0") && !list_pojo.get(position).getProcessing_amount().equalsIgnoreCase("0.00")) {
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amt_value.setText("₹" + list_pojo.get(position).getProcessing_amount());
                }else {
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                }
                if (!list_pojo.get(position).getProcessing_percentage().equalsIgnoreCase("0") && !list_pojo.get(position).getProcessing_percentage().equalsIgnoreCase("0.00")) {
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_per_value.setText(list_pojo.get(position).getProcessing_percentage() + "%");
                } else {
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                }
                }

            // The listener is attached on each bind and captures that bind's position.
            // notifyDataSetChanged rebinds every visible row, so listeners get fresh positions
            // after each notified change. The list must not change without a notify call, or a tap
            // would read the wrong record.
            currentViewHolder.layout_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Tapping the selected row clears the selection, otherwise the tapped offer becomes selected
                if(row_index==position) {
                    // Deselect: row_index returns to -1, so the next bind draws every card plain.
                    // Master.urn and Master.emi_item are emptied, while the interest, months,
                    // amount and cashback fields in Master keep the last selected values.
                    row_index = -1;
                    selected_offer=false;
                    OffersActivity.sl_offer=false;
                    Master.urn = "";
                    Master.emi_item = "";
                    // Rebinds every visible row, so the tick and highlight leave the card that was
                    // tapped.
                    notifyDataSetChanged();
                }

                else {
                    // Select: row_index holds a single index, so setting it replaces any earlier
                    // selection and at most one card is highlighted.
                    selected_offer = true;
                    OffersActivity.sl_offer=true;
                    row_index = position;
                    // The chosen record's offer id, interest, months, amount, cashback details and
                    // item text are copied into Master's static fields, where code outside the
                    // adapter can read the choice.
                    Master.urn = list_pojo.get(position).getOffer_id();



                    Master.interestUrn=list_pojo.get(position).getInterest();
                    Master.monthsUrn=list_pojo.get(position).getMonths();
                    Master.emiamountUrn=list_pojo.get(position).getAmount();

                    Master.cashbacktype = list_pojo.get(position).getCashbacktype();
                    Master.cashbackcap = list_pojo.get(position).getCashbackcap();
                    Master.cashbackamount = list_pojo.get(position).getCashback_amount();
                    Master.cashbackpercent = list_pojo.get(position).getCashbackpercent();

                    Master.emi_item=list_pojo.get(position).getItem();
                    // One full refresh redraws both the newly selected card and the previously
                    // selected one. Notifying only the tapped row would leave the old highlight in
                    // place.
                    notifyDataSetChanged();
                }
                }

                private void selected_item(int pos) {
                    int i;
                    int size=list_pojo.size();
                    for(i=0;i<size;i++)
                    {
                        if(i==pos)
                        {
                            notifyDataSetChanged();
                            currentViewHolder.cv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            notifyItemChanged(pos);
                            notifyDataSetChanged();
                        }
                        else {
                            notifyItemChanged(pos);
                            currentViewHolder.cv.setBackgroundColor(Color.parseColor("#D8000000"));
                            notifyDataSetChanged();
                        }
                    }
                }


            });

        } else if (holder instanceof LoadingViewHolder) {
            // Loading rows carry no record data. Their only setup is switching the spinner to
            // indeterminate mode.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView requests no rows and onBindViewHolder never
        // reads from it.
        return list_pojo == null ? 0 : list_pojo.size();
    }

    public void setLoaded() {
        isLoading = false;
    }

    /**
     * Holds references to the labels, values and separators of the offer row layout. They are
     * looked up once per holder, so each bind only changes visibility, text and colour. It is an
     * inner class, so it can read the adapter's activity field.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder {
        public CardView cv;
        public CardView cv2;
        public TextView textview_type, textview_type_value, textview_item,
                textview_months_label, textview_months, textview_interest, textview_interest_value,
                textview_amount, textview_amount_value, textview_discount_type,
                textview_discount_type_value,textview_discount_percentage,textview_discount_percentage_value,
                textview_discount_amount_value,textview_discount_amount, textview_processing_fee_amount,
                textview_processing_fee_amt_value,textview_processing_fee_percent,textview_processing_fee_per_value,
                textview_cashback_type, textview_cashback_type_value,
                textview_cashback_percent,textview_cashback_percent_value,textview_cashback_amount,
                textview_cashback_amount_value,textview_subvention_percent,textview_subvention_amount,
                textview_subvention_percent_value,textview_subvention_amount_value, textview_nocastemi, textview_discount,_percentage;
        public ImageView imageView_tick;
        public RelativeLayout layout_row;
        /**
         * Separator views that onBindViewHolder shows or hides together with the rows they sit
         * beside. Each card kind uses its own subset of them.
         */
        public View hline_type, hline_type_value, hline_1, hline_2, hline_3,hline_4,hline_5,hline_6,
                hline_7,hline_8,hline_9,hline_10,hline_11,hline_12,hline_13,hline_14,hline_15,hline_16,
        hline_17,hline_18,hline_22,hline_23,hline_19,hline_20,hline_subven_percent,hline_subven_amount,hline_percent_value,hline_amount_value;
        /** Hides the discount type, percentage and amount rows, which only discount offers show. */
        void hideDiscountViews() {
            textview_discount_type.setVisibility(View.GONE);
            textview_discount_type_value.setVisibility(View.GONE);
            textview_discount_percentage.setVisibility(View.GONE);
            textview_discount_percentage_value.setVisibility(View.GONE);
            textview_discount_amount.setVisibility(View.GONE);
            textview_discount_amount_value.setVisibility(View.GONE);
        }

        /**
         * Runs once per inflated row, not once per bind. Each cast assumes the layout holds a view
         * of that id and type, and a wrong type throws ClassCastException here.
         */
        public CurrentViewHolder(View vi) {
            super(vi);
            layout_row=(RelativeLayout) vi.findViewById(R.id.layout_row);
            // createFromAsset loads the font from the app's assets each time a new holder is
            // built, and throws if the asset cannot be read, so the font file must ship with the
            // app.
            Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
            cv2 = (CardView) vi.findViewById(R.id.cv2);
            textview_type = (TextView) vi.findViewById(R.id.textview_type);
            textview_type_value = (TextView) vi.findViewById(R.id.textview_type_value);
            textview_item = (TextView) vi.findViewById(R.id.textview_item);
            textview_months_label = (TextView) vi.findViewById(R.id.textview_months_label);
            textview_months = (TextView) vi.findViewById(R.id.textview_months);
            textview_interest = (TextView) vi.findViewById(R.id.textview_interest);
            textview_interest_value = (TextView) vi.findViewById(R.id.textview_interest_value);
            textview_amount = (TextView) vi.findViewById(R.id.textview_amount);
            textview_amount_value = (TextView) vi.findViewById(R.id.textview_amount_value);
            textview_discount_type=(TextView) vi.findViewById(R.id.textview_discount_type);
            textview_discount_type_value=(TextView) vi.findViewById(R.id.textview_discount_type_value);
            textview_discount_percentage=(TextView) vi.findViewById(R.id.textview_discount_percentage);
            textview_discount_percentage_value=(TextView) vi.findViewById(R.id.textview_discount_percentage_value);
            textview_discount_amount_value=(TextView) vi.findViewById(R.id.textview_discount_amount_value);
            textview_discount_amount=(TextView) vi.findViewById(R.id.textview_discount_amount);
            textview_cashback_type=(TextView) vi.findViewById(R.id.textview_cashback_type);
            textview_cashback_type_value=(TextView) vi.findViewById(R.id.textview_cashback_type_value);
            textview_cashback_percent=(TextView) vi.findViewById(R.id.textview_cashback_percent);
            textview_cashback_percent_value=(TextView) vi.findViewById(R.id.textview_cashback_percent_value);
            textview_cashback_amount=(TextView) vi.findViewById(R.id.textview_cashback_amount);
            textview_cashback_amount_value=(TextView) vi.findViewById(R.id.textview_cashback_amount_value);

            textview_processing_fee_amount=(TextView) vi.findViewById(R.id.textview_processing_fee_amount);
            textview_processing_fee_amt_value=(TextView) vi.findViewById(R.id.textview_processing_fee_amt_value);
            textview_processing_fee_percent=(TextView) vi.findViewById(R.id.textview_processing_fee_percent);
            textview_processing_fee_per_value=(TextView) vi.findViewById(R.id.textview_processing_fee_per_value);
            textview_subvention_percent=(TextView) vi.findViewById(R.id.textview_subvention_percent);
            textview_subvention_amount=(TextView) vi.findViewById(R.id.textview_subvention_amount);
            textview_subvention_percent_value=(TextView) vi.findViewById(R.id.textview_subvention_percent_value);
            textview_subvention_amount_value=(TextView) vi.findViewById(R.id.textview_subvention_amount_value);

            imageView_tick = (ImageView) vi.findViewById(R.id.imageView_tick);
            hline_type = vi.findViewById(R.id.hline_type);
            hline_type_value = vi.findViewById(R.id.hline_type_value);
            hline_1 = vi.findViewById(R.id.hline_1);
            hline_2 = vi.findViewById(R.id.hline_2);
            hline_3 = vi.findViewById(R.id.hline_3);
            hline_4 = vi.findViewById(R.id.hline_4);
            hline_5 = vi.findViewById(R.id.hline_5);
            hline_6 = vi.findViewById(R.id.hline_6);
            hline_7 = vi.findViewById(R.id.hline_7);
            hline_8 = vi.findViewById(R.id.hline_8);
            hline_9 = vi.findViewById(R.id.hline_9);

            hline_10 = vi.findViewById(R.id.hline_10);
            hline_11 = vi.findViewById(R.id.hline_11);
            hline_12 = vi.findViewById(R.id.hline_12);

            hline_13 = vi.findViewById(R.id.hline_13);
            hline_14 = vi.findViewById(R.id.hline_14);
            hline_15 = vi.findViewById(R.id.hline_15);
            hline_16 = vi.findViewById(R.id.hline_16);
            hline_17 = vi.findViewById(R.id.hline_17);
            hline_18 = vi.findViewById(R.id.hline_18);
            hline_22 = vi.findViewById(R.id.hline_22);
            hline_23 = vi.findViewById(R.id.hline_23);
            hline_19 = vi.findViewById(R.id.hline_19);
            hline_20 = vi.findViewById(R.id.hline_20);
            hline_subven_percent=vi.findViewById(R.id.hline_subven_percent);
            hline_subven_amount=vi.findViewById(R.id.hline_subven_amount);
            hline_percent_value=vi.findViewById(R.id.hline_percent_value);
            hline_amount_value=vi.findViewById(R.id.hline_amount_value);
        }



    }

    /**
     * Holder for the null-entry rows. It only keeps the spinner, which onBindViewHolder switches
     * to indeterminate mode.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            // The loading row layout must contain a ProgressBar with this id, or the field stays
            // null and the bind step throws.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}

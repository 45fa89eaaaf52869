/*
 * Shows a scrollable list of offers and lets the user pick at most one of them. An offer can be a
 * discount, a cashback, or any other item, which is drawn as an EMI plan. getItemViewType turns a
 * null list entry into a progress row and any other entry into an offer card. onBindViewHolder
 * fills each card from the entry's item text and from whether its position equals the static
 * row_index. A tap toggles row_index, copies the chosen offer into static Master fields and the
 * EditOffersActivity.sl_offer flag, then rebinds the list so the highlight moves. Cards are
 * recycled, so every bind resets the visibility and colour of the views it draws.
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
import com.garvirex.mobqrpos.activity.EditOffersActivity;
import com.garvirex.mobqrpos.listener.OnLoadMoreListener;
import com.garvirex.mobqrpos.master.Master;
import com.garvirex.mobqrpos.pojo.OfferPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter uses the base RecyclerView.ViewHolder type so it can return both CurrentViewHolder
 * offer cards and LoadingViewHolder progress rows; onBindViewHolder tells them apart with
 * instanceof. The selection lives in the static row_index, not in the holders. A recycled card
 * therefore shows the tick only when the position it is bound to matches row_index.
 */
public class EditOfferAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater = null;
    private static int sSelected = -1;
    private Activity activity;
    private String title;
    /**
     * Position of the selected offer, or -1 when none is selected; positions start at 0, so -1
     * never matches a row. The field is static and public, so every instance of this adapter
     * shares it, and the constructor does not reset it. A new adapter therefore highlights the
     * last tapped position unless other code clears the field. The click listener sets it and then
     * calls notifyDataSetChanged so the change reaches the bound rows.
     */
    public static int row_index = -1;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Offers in display order. Entries may be null: getItemViewType turns a null entry into a
     * progress row, and getItemCount counts it like any offer. The constructor keeps the caller's
     * list object itself, so changes the caller makes to it are what the next bind and the next
     * getItemCount see. Non-null entries must return non-null text from the getters each branch
     * compares, because equalsIgnoreCase is called directly on those strings.
     */
    private List<OfferPojo> list_pojo;
    private int totalItemCount;
    private int lastVisibleItem;
    public List<Integer> list_pos;
    public RecyclerView recyclerView;
    /**
     * View type for a real offer: getItemViewType returns it for any non-null entry, and
     * onCreateViewHolder inflates layout_offer_row_new for it.
     */
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * View type for a null placeholder entry; onCreateViewHolder gives it layout_loading_item,
     * whose progress bar is made indeterminate on bind.
     */
    private final int VIEW_TYPE_LOADING = 1;
    private boolean selected_offer;
    private boolean isLoading;
    private int visibleThreshold = 10;
    private OnLoadMoreListener mOnLoadMoreListener;
    public String emi_item;
    public String prev_item = "";

    /**
     * Keeps the activity, the caller's offer list and the RecyclerView. The activity is needed
     * later because CurrentViewHolder reads a font asset through it. selected_offer starts false
     * for this instance, but the static row_index is left as it is, so an earlier selection still
     * decides which row gets the tick.
     */
    public EditOfferAdapterNew(Activity a, List<OfferPojo> l, RecyclerView recyclerView) {
        selected_offer = false;
        this.activity = a;
        list_pojo = l;
        this.recyclerView = recyclerView;
        this.list_pos = new ArrayList<Integer>();
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The RecyclerView must already use a LinearLayoutManager, a subclass such as
        // GridLayoutManager, or no layout manager at all. Any other manager type makes this cast
        // throw ClassCastException while the adapter is being built.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
    }
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Picks the row layout from the entry alone. For a list of [offerA, offerB, null] the types
     * are 0, 0, 1, so the third row shows a spinner. The position must be below list_pojo.size(),
     * which holds as long as the list and getItemCount agree when RecyclerView asks.
     */
    @Override
    public int getItemViewType(int position) {
        return list_pojo.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Inflates a fresh row for the type that getItemViewType gave. attachToRoot is false because
     * RecyclerView adds the returned item view itself; the parent is passed only so the row's
     * layout params are resolved against it.
     */
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_offer_row_new, parent, false);
            // Building the holder looks up every child view once, so binding only has to set text,
            // colour and visibility.
            return new CurrentViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        // Reached only for a view type other than the two handled above; getItemViewType in this
        // adapter yields only 0 or 1.
        return null;
    }


    /**
     * Fills one row. Offer cards split three ways on the item text: Discount, Cashback, or
     * anything else, which is laid out as an EMI plan. Each way then splits again on whether this
     * position equals row_index. RecyclerView reuses holders across positions and offer kinds, so
     * each branch sets the visibility of the views it relies on rather than trusting layout
     * defaults. Without that, a card last used for an EMI plan would still show months and
     * interest when bound to a discount. The tap listener set at the end uses the position
     * captured here.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder class, not the entry, picks the path here. A CurrentViewHolder at this
        // position means getItemViewType saw a non-null entry there.
        if (holder instanceof CurrentViewHolder) {
            CurrentViewHolder currentViewHolder = (CurrentViewHolder) holder;
            // Matching ignores case, so 'Discount' and 'DISCOUNT' both land here. getItem() must
            // not be null, since the comparison is called on its result.
            if(list_pojo.get(position).getItem().equalsIgnoreCase("Discount")){
                // Discount type codes as for cashback: "P" is shown as Percentage, any other as Fixed.
                currentViewHolder.textview_discount_type_value.setText(list_pojo.get(position).getDiscounttype().equalsIgnoreCase("P") ? "Percentage" : "Fixed");
                // The three discount value texts are written before the selection split, so
                // selected and plain discount cards both show them. The percent is the stored text
                // plus a sign: '10' becomes '10%' and '12.50' becomes '12.50%'.
                currentViewHolder.textview_discount_percentage_value.setText(list_pojo.get(position).getDiscountpercent() + "%");
                currentViewHolder.textview_discount_amount_value.setText("\u20B9" + list_pojo.get(position).getDiscount_amount());
                // Selected discount card: only the discount rows remain, drawn on a dark card with
                // black text and the tick shown.
                if (row_index == position) {
                    // All EMI, processing-fee, cashback and subvention views and all 28 row
                    // dividers are hidden first. A recycled card that last showed another offer
                    // kind therefore leaves no stale rows or separators behind.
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
                    // The six discount views are made visible after the hiding above, so they show
                    // even when this holder last served a row that hid them.
                    currentViewHolder.textview_discount_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_discount_type_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_discount_percentage.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_discount_percentage_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_discount_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_discount_amount_value.setVisibility(View.VISIBLE);
                    // Card colours use #AARRGGBB. #99000000 is black at alpha 0x99, which is 153
                    // of 255 or about 60% opaque, and it marks the selected card. The title and
                    // the discount labels and values switch to opaque black (#000000).
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#99000000"));
                    currentViewHolder.textview_item.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_type.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_type_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_percentage.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_percentage_value.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_amount.setTextColor(Color.parseColor("#000000"));
                    currentViewHolder.textview_discount_amount_value.setTextColor(Color.parseColor("#000000"));

                    // The title is the raw item text, for example 'Discount'. EMI rows instead
                    // build their title from the month count.
                    currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());
                }else {
                    // Plain discount card: tick hidden, white card, orange title and grey discount
                    // text. Every other offer view is hidden, and so is every divider except six
                    // that frame the discount rows.
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
                    currentViewHolder.textview_type.setVisibility(View.GONE);
                    currentViewHolder.textview_type_value.setVisibility(View.GONE);
                    currentViewHolder.textview_months.setVisibility(View.GONE);
                    currentViewHolder.textview_months_label.setVisibility(View.GONE);
                    currentViewHolder.textview_interest.setVisibility(View.GONE);
                    currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                    currentViewHolder.textview_amount.setVisibility(View.GONE);
                    currentViewHolder.textview_amount_value.setVisibility(View.GONE);
                    // These six discount views are set GONE here and set VISIBLE again further
                    // down in this same branch. The later calls are the ones that stand, so a
                    // plain discount card still shows its three label and value pairs.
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
                    // Dividers hline_4, 5, 6, 13, 14 and 15 are shown only in this plain discount
                    // state. The selected discount card and both EMI states hide them, and the
                    // cashback branches leave them as they are.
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
                    // A white card with an orange (#fa5d27) title and grey (#9b9b9b) label text
                    // marks an unselected card. Plain cashback and EMI cards use the same three
                    // colours.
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

                // Selected cashback card: tick visible, program label and value shown with their
                // dividers, and the EMI month, interest and amount rows hidden together with their
                // dividers.
                if (row_index == position) {
                    currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
                    // #aa000000 is black at alpha 0xAA, which is 170 of 255 or about 67% opaque.
                    // That is a little darker than the #99000000 used for selected discount and
                    // EMI cards.
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#aa000000"));
                    currentViewHolder.textview_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_months_label.setVisibility(View.GONE);
                    currentViewHolder.textview_interest.setVisibility(View.GONE);
                    currentViewHolder.textview_amount.setVisibility(View.GONE);
                    // hline_type and hline_type_value frame the program row. Cashback cards keep
                    // them in both states, the selected EMI card hides them, and discount cards
                    // hide them in both states.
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
                    // Processing-fee rows are drawn only for EMI offers, so they stay hidden on
                    // cashback cards in both states.
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                    // The cashback and subvention dividers are hidden for the selected card. The
                    // per-value checks below only hide them again or, for type '0', make them
                    // INVISIBLE, so in this state the value rows appear without separators.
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
                    currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                    currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                    currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                    currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                    // Cashback offers also show their EMI program text in the type row. The title
                    // is the raw item text, such as 'Cashback'.
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    currentViewHolder.textview_item.setText(list_pojo.get(position).getItem());

                    // Title and all cashback and subvention label and value texts take the same
                    // translucent black as the card, so the selected cashback card reads as one
                    // tone.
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

                    // Cashback type 'P' (any case) is labelled 'Percentage'. Each of the four
                    // value rows below is hidden when its stored text counts as zero and shown
                    // otherwise. All four texts are then written at the end, whatever their
                    // visibility.
                    if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("P")) {
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        // The percent row hides for null, for '0.00' (ignoring case) or for
                        // exactly '0'. These are plain string matches, so '0.0' or '0.000' are not
                        // treated as zero and would show as '0.0%'. The null test comes first
                        // here, so a null percent hides the row instead of reaching
                        // equalsIgnoreCase.
                        if ((list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        // The amount row uses the same null-first zero test as the percent row.
                        // Null, '0.00' or '0' hides the label, the value and dividers hline_9 and
                        // hline_18; a value of '150' would show '₹150'.
                        if ((list_pojo.get(position)
                                .getCashback_amount() == null)
                                || list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                        }



                        // The subvention amount row is hidden for '0.00' or '0'. Here the text is
                        // compared before the null test, so the value must be non-null.
                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);

                        }


                        // The subvention percent follows the same rule as the amount above. '0.00'
                        // or '0' hides the label, the value and both dividers hline_subven_percent
                        // and hline_percent_value. The value must be non-null because
                        // equalsIgnoreCase is called on it first.
                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);

                        }


                        // These texts are written after the visibility checks and without regard
                        // to them, so a hidden row still gets its text. A null percent becomes
                        // 'null%' through string concatenation, but the check above has already
                        // hidden that row.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());
                    } else if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("0")) {
                        // Cashback type '0' hides all cashback and subvention views and the
                        // subvention dividers, and writes no value texts.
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
                        // In this selected state the six cashback dividers are set INVISIBLE
                        // rather than GONE, so they keep their layout space without being drawn.
                        // The plain cashback card with type '0' uses GONE instead and collapses
                        // them.
                        currentViewHolder.hline_18.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_17.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_9.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_8.setVisibility(View.INVISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.INVISIBLE);
                    } else {
                        // Any cashback type other than 'P' or '0', including 'F', is labelled
                        // 'Fixed'. The checks and texts below match the 'P' branch, except that
                        // the zero tests compare the text before checking for null, so the values
                        // must be non-null.
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);

                        }



                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);

                        }


                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);

                        }


                        // These are the same unconditional text writes as in the 'P' branch. For
                        // example, a cashback amount of '500' shows '₹500' and a subvention
                        // percent of '2' shows '2%'.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());
                    }
                } else {
                    // Plain cashback card: tick hidden, white card set fully opaque with
                    // setAlpha(1), program row and its dividers shown, and EMI and processing-fee
                    // rows hidden.
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
                    currentViewHolder.cv2.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    currentViewHolder.cv2.setAlpha(1);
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
                    // The plain card writes the program text here, before the cashback split. The
                    // selected card writes it right after its visibility changes.
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position)
                            .getEmiProgram());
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

                    // Orange title with grey labels and values, the colours used for every
                    // unselected card.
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


                    // Plain 'P' cashback shows the type row and its dividers hline_7 and hline_16.
                    // Unlike the selected card, each value row below shows its dividers together
                    // with its text when the value is non-zero.
                    if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("P")) {

                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        // The percent is hidden for '0.00' or '0'. The text is compared before the
                        // null test, so it must be non-null. A shown value gets hline_8 and
                        // hline_17 back, so a recycled card that had hidden them shows its
                        // separators again.
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        // Amount row: '0.00' or '0' hides the label, the value, hline_18 and
                        // hline_9. Otherwise all four are shown, and the value reads like '₹75'.
                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        }



                        // The subvention amount gets the same show-or-hide treatment with
                        // hline_subven_amount and hline_amount_value.
                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);
                        }


                        // The subvention percent row uses hline_subven_percent and
                        // hline_percent_value. A stored '1.5' displays as '1.5%' through the write
                        // below.
                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        }


                        // Texts are written last, independent of the visibility chosen above.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());
                    } else if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("0")) {
                        // Type '0' on a plain card hides every cashback and subvention view and
                        // all their dividers with GONE, so those rows collapse and the card keeps
                        // only its title and program rows.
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

                        // Any other type reads 'Fixed' and uses the same show-or-hide logic and
                        // dividers as the plain 'P' card.
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        // As in the 'P' branch, the percent text is compared before its null test,
                        // so a value of '0' or '0.00' hides the row and the text must be present.
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        // Zero amount hides the amount row and its two dividers; a non-zero amount
                        // shows all four views.
                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        }



                        // The subvention amount and percent checks repeat the pattern: both views
                        // and both dividers follow the zero test.
                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);

                        }


                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);

                        }


                        // As in every cashback branch, the four value texts are set even when
                        // their rows were just hidden.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());
                    }
                }
            } else{
                // Selected EMI card: months, interest, amount, program, processing-fee, cashback
                // and subvention rows are all made visible first, then trimmed by the checks
                // below. All 28 dividers are hidden here; only the branch for cashback types other
                // than F, P and 0 turns some back on.
                if (row_index == position) {

                    currentViewHolder.imageView_tick.setVisibility(View.VISIBLE);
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
                    currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                    currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                    currentViewHolder.hline_percent_value.setVisibility(View.GONE);
                    currentViewHolder.hline_amount_value.setVisibility(View.GONE);
                    // The processing-fee label and value pairs start visible. They are hidden
                    // below when their stored text is exactly '0.00'.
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
                    // Selected colours: card #99000000, title and most labels opaque black. The
                    // four subvention texts use translucent #aa000000 instead.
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


                    // On the selected EMI card the cashback type is matched as 'F' first, then
                    // 'P', then '0'. Any other code falls through to the last branch, which sets
                    // no type text.
                    if (list_pojo.get(position).getCashbacktype()
                            .equalsIgnoreCase("F")) {

                        // 'F' shows 'Fixed'. Its zero checks only hide rows; the dividers stay
                        // hidden as set above.
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        // The percent is hidden for '0.00' or '0'. The comparison runs before the
                        // null test, so the percent must be non-null. A non-zero '5' shows as
                        // '5%'.
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        // The amount row is hidden for '0.00' or '0' and left visible otherwise.
                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);

                        }



                        // The subvention amount is hidden for '0.00' or '0'; the text must be
                        // non-null.
                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);

                        }


                        // The subvention percent is hidden for '0.00' or '0'; the text must be
                        // non-null.
                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);

                        }


                        // Values are written after the visibility checks. Amounts get the rupee
                        // sign and percents a trailing '%'.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());


                    } else if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("P")) {
                        // 'P' shows 'Percentage' and uses the same checks as the 'F' branch.
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);

                        }



                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);

                        }


                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);

                        }



                        // Same four writes as the 'F' branch, for example '₹300' for an amount of
                        // '300'.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());

                    } else if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("0")) {
                        // Type '0' hides all cashback and subvention views. The cashback dividers
                        // stay hidden from the reset above.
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
                        // Other codes run the same zero checks, but here a shown row also turns
                        // its dividers back on. That means hline_8 and hline_17 for percent,
                        // hline_18 and hline_9 for amount, and the two subvention pairs, even
                        // though the selected card hid all dividers above.
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        }



                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);

                        }


                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);
                        }



                        // The texts follow the same unconditional pattern as the other branches.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());
                    }


                    // The exact text decides the title. "0" gives "<months> Months No Cost EMI",
                    // and "0.00" gives "<months> Months EMI" and also hides the interest value and
                    // the type label. Example: months "6" with interest "0" gives "6 Months No
                    // Cost EMI". Any other interest text also gives "<months> Months EMI".
                    if (list_pojo.get(position).getInterest()
                            .equalsIgnoreCase("0")) {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months No Cost EMI");
                        currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                        currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    } else if (list_pojo.get(position).getInterest()
                            .equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months EMI");
                        currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                        currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                        currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                        currentViewHolder.textview_type.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months EMI");
                    }

                    // On the selected card the processing percentage hides only for the exact text
                    // '0.00'. '0' is not matched here and shows as '0%', whereas the plain card
                    // below hides both '0' and '0.00'.
                    if (list_pojo.get(position)
                            .getProcessing_percentage().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);

                    } else {
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                        // A percentage of '1.5' displays as '1.5%'.
                        currentViewHolder.textview_processing_fee_per_value.setText(list_pojo.get(position)
                                .getProcessing_percentage() + "%");
                    }


                    // The processing amount likewise hides only for '0.00'; '199' would read
                    // '₹199'.
                    if (list_pojo.get(position)
                            .getProcessing_amount().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);

                    } else {
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_amt_value
                                .setText("\u20B9" + list_pojo.get(position).getProcessing_amount());
                    }


                    // These four writes run after the interest-based title branch above and
                    // overwrite the months and program texts it set, so they hold for all three
                    // interest cases. With interest '0' the interest value stays visible and reads
                    // '0%'.
                    currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    currentViewHolder.textview_amount_value.setText("\u20B9" + list_pojo.get(position).getAmount());
                    currentViewHolder.textview_interest_value.setText(list_pojo.get(position).getInterest() + "%");

                } else {
                    // Plain EMI card: tick hidden, and every EMI, processing-fee and cashback-type
                    // view made visible. Dividers 1, 2, 3, 7 to 12, 16 to 20, 22 and 23 are shown,
                    // while 4, 5, 6 and 13 to 15 are hidden. The cashback type then decides the
                    // cashback and subvention value rows.
                    currentViewHolder.imageView_tick.setVisibility(View.GONE);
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
                    // The cashback dividers start visible; the cashback branch below hides them
                    // row by row.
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
                    // The processing-fee rows start visible and are trimmed by the zero checks at
                    // the end of this branch.
                    currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                    // The cashback type row starts visible; only type '0' hides it below.
                    currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                    currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                    // Cashback 'F' shows 'Fixed'. The type row and dividers hline_7 and hline_16
                    // are shown, and each value row shows or hides together with its two dividers.
                    if (list_pojo.get(position).getCashbacktype()
                            .equalsIgnoreCase("F")) {

                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Fixed");
                        // Zero test on the percent text: '0.00' or '0' hides the row. The text
                        // must be non-null, since it is compared first.
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        // The amount row shows or hides with hline_18 and hline_9.
                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        }



                        // The subvention amount row shows or hides with hline_subven_amount and
                        // hline_amount_value.
                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);

                        }


                        // The subvention percent row shows or hides with hline_subven_percent and
                        // hline_percent_value.
                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);

                        }


                        // Texts are written regardless of visibility, for example '₹40' for a
                        // subvention amount of '40'.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());

                    } else if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("P")) {
                        // 'P' shows 'Percentage', with the same row and divider handling as 'F'.
                        currentViewHolder.textview_cashback_type.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_7.setVisibility(View.VISIBLE);
                        currentViewHolder.hline_16.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_cashback_type_value.setText("Percentage");
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        }



                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);

                        }


                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);

                        }


                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());

                    } else if (list_pojo.get(position)
                            .getCashbacktype().equalsIgnoreCase("0")) {
                        // Type '0' hides all cashback and subvention rows, and dividers 7 to 9 and
                        // 16 to 18, with GONE.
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
                        // Other codes keep the type row visible from above without setting its
                        // text, and run the same zero checks with dividers.
                        if (list_pojo.get(position)
                                .getCashbackpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashbackpercent() == null)
                                || (list_pojo.get(position)
                                .getCashbackpercent().equals("0"))) {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_8.setVisibility(View.GONE);
                            currentViewHolder.hline_17.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_8.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_17.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                    .getCashbackpercent() + "%");
                        }




                        if (list_pojo.get(position)
                                .getCashback_amount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getCashback_amount().equals("0"))
                                || (list_pojo.get(position)
                                .getCashback_amount() == null)) {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_18.setVisibility(View.GONE);
                            currentViewHolder.hline_9.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_cashback_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_cashback_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_18.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_9.setVisibility(View.VISIBLE);
                        }



                        if (list_pojo.get(position)
                                .getSubventionamount().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionamount().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionamount() == null)) {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.GONE);
                            currentViewHolder.hline_amount_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_amount_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_amount.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_amount_value.setVisibility(View.VISIBLE);

                        }


                        if (list_pojo.get(position)
                                .getSubventionpercent().equalsIgnoreCase("0.00")
                                || (list_pojo.get(position)
                                .getSubventionpercent().equals("0"))
                                || (list_pojo.get(position)
                                .getSubventionpercent() == null)) {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.GONE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.GONE);
                            currentViewHolder.hline_percent_value.setVisibility(View.GONE);

                        } else {
                            currentViewHolder.textview_subvention_percent_value.setVisibility(View.VISIBLE);
                            currentViewHolder.textview_subvention_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_subven_percent.setVisibility(View.VISIBLE);
                            currentViewHolder.hline_percent_value.setVisibility(View.VISIBLE);

                        }


                        // Texts are written after the checks, as in the other cashback branches.
                        currentViewHolder.textview_cashback_percent_value.setText(list_pojo.get(position)
                                .getCashbackpercent() + "%");
                        currentViewHolder.textview_cashback_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getCashback_amount());
                        currentViewHolder.textview_subvention_percent_value.setText(list_pojo.get(position)
                                .getSubventionpercent() + "%");
                        currentViewHolder.textview_subvention_amount_value.setText("\u20B9" + list_pojo.get(position)
                                .getSubventionamount());
                    }

                    // All discount views are hidden, since this row is not a discount offer.
                    currentViewHolder.textview_discount_percentage.setVisibility(View.GONE);
                    currentViewHolder.textview_discount_type.setVisibility(View.GONE);
                    currentViewHolder.textview_discount_type_value.setVisibility(View.GONE);
                    currentViewHolder.textview_discount_percentage_value.setVisibility(View.GONE);
                    currentViewHolder.textview_discount_amount.setVisibility(View.GONE);
                    currentViewHolder.textview_discount_amount_value.setVisibility(View.GONE);
                    // Plain colours: white card, orange title, and grey for every label and value,
                    // the hidden discount views included.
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

                    // Title: interest text that is exactly '0' (any case) gives '<months> Months
                    // No Cost EMI'. Anything else, '0.00' included, gives '<months> Months EMI'.
                    // For example, months '12' with interest '0.00' gives '12 Months EMI'.
                    if (list_pojo.get(position).getInterest()
                            .equalsIgnoreCase("0")) {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months No Cost EMI");

                    } else {
                        currentViewHolder.textview_item.setText(list_pojo.get(position).getMonths() + " Months EMI");
                    }


                    // The program and month texts are written for every plain EMI card, whatever
                    // the interest.
                    currentViewHolder.textview_type_value.setText(list_pojo.get(position).getEmiProgram());
                    currentViewHolder.textview_months.setText(list_pojo.get(position).getMonths());
                    // The interest row hides for '0' or '0.00', so a no-cost plan shows no
                    // interest; '13' would read '13%'.
                    if (list_pojo.get(position).getInterest().equalsIgnoreCase("0") ||
                            list_pojo.get(position).getInterest().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_interest_value.setVisibility(View.GONE);
                        currentViewHolder.textview_interest.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_interest_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_interest.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_interest_value.setText(list_pojo.get(position).getInterest() + "%");
                    }

                    // The EMI amount is always shown, as the rupee sign plus the stored text.
                    currentViewHolder.textview_amount_value.setText("\u20B9" + list_pojo.get(position).getAmount());
                    // The processing amount hides for '0' or '0.00' on the plain card. The
                    // selected card tests only '0.00', so a '0' hidden here appears as '₹0' once
                    // the card is selected.
                    if (list_pojo.get(position).getProcessing_amount()
                            .equalsIgnoreCase("0") || list_pojo.get(position).getProcessing_amount()
                            .equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_processing_fee_amt_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_amount.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_amt_value
                                .setText("\u20B9" + list_pojo.get(position).getProcessing_amount());
                    }

                    // The processing percentage uses the same two-value zero test.
                    if (list_pojo.get(position).getProcessing_percentage().equalsIgnoreCase("0") ||
                            list_pojo.get(position).getProcessing_percentage().equalsIgnoreCase("0.00")) {
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.GONE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.GONE);
                    } else {
                        currentViewHolder.textview_processing_fee_per_value.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_percent.setVisibility(View.VISIBLE);
                        currentViewHolder.textview_processing_fee_per_value.setText(list_pojo.get(position).getProcessing_percentage() + "%");
                    }

                }
            }

            // Each bind attaches a new listener, replacing the one from this holder's previous
            // bind, so a recycled card acts for the position it now shows. The captured position
            // stays correct because every tap ends in notifyDataSetChanged, which rebinds the
            // rows.
            currentViewHolder.layout_row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears the selection; any other row becomes the selected offer
                    if (row_index == position) {
                        // Deselecting sets row_index back to -1 so no position matches, and clears
                        // both selection flags.
                        row_index = -1;
                        selected_offer = false;
                        EditOffersActivity.sl_offer = false;
                        // Only urn and emi_item are reset, to empty strings. The interest, months,
                        // amount, cashback, program and subvention fields in Master keep the
                        // values of the last selected offer.
                        Master.urn = "";
                        Master.emi_item="";
                        // A full rebind removes the tick and the dark card from the tapped row.
                        notifyDataSetChanged();

                    } else {
                        // The old selection needs no explicit clearing: row_index holds a single
                        // position, and the rebind below redraws the old row as plain.
                        selected_offer = true;
                        EditOffersActivity.sl_offer = true;
                        row_index = position;
                        // Copies the chosen offer into static Master fields: the offer id into
                        // urn, interest, months and amount into the Urn-suffixed fields, and the
                        // cashback type, cap, amount and percent. The EMI program goes into
                        // programurn, and the subvention amount and percent into addcashbackAmount
                        // and addcashbackPercent. These values are read from the list when the tap
                        // happens, not at bind time.
                        Master.urn = list_pojo.get(position).getOffer_id();
                        Master.interestUrn = list_pojo.get(position).getInterest();
                        Master.monthsUrn = list_pojo.get(position).getMonths();
                        Master.emiamountUrn = list_pojo.get(position).getAmount();
                        Master.cashbacktype = list_pojo.get(position).getCashbacktype();
                        Master.cashbackcap = list_pojo.get(position).getCashbackcap();
                        Master.cashbackamount = list_pojo.get(position).getCashback_amount();
                        Master.cashbackpercent = list_pojo.get(position).getCashbackpercent();
                        Master.programurn = list_pojo.get(position).getEmiProgram();
                        Master.addcashbackAmount = list_pojo.get(position).getSubventionamount();
                        Master.addcashbackPercent = list_pojo.get(position).getSubventionpercent();
                        // Records the raw item text of the picked offer, such as 'Discount' or
                        // 'Cashback'.
                        Master.emi_item = list_pojo.get(position).getItem();
                        // Rebinds all rows: the new row gets the tick, and the previous one, if
                        // any, returns to plain colours.
                        notifyDataSetChanged();
                    }
                }

                private void selected_item(int pos){
                    int count = list_pojo.size();
                    for (int i=0;i<count;i++) {
                        if (i == pos) {
                            EditOfferAdapterNew.this.notifyDataSetChanged();
                            ((CurrentViewHolder) holder).cv.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            notifyItemChanged(pos);
                            EditOfferAdapterNew.this.notifyDataSetChanged();
                        }else{
                            notifyItemChanged(pos);
                            ((CurrentViewHolder) holder).cv.setBackgroundColor(Color.parseColor("#D8000000"));
                            EditOfferAdapterNew.this.notifyDataSetChanged();
                        }
                    }
                }

            });

        } else if(holder instanceof LoadingViewHolder){
            // A progress row has nothing to bind from its null entry; binding only turns its bar
            // into an endless spinner.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    /**
     * Null placeholders count as rows. A null list yields 0, so an adapter built without offers
     * shows an empty list.
     */
    @Override
    public int getItemCount() {
        return (list_pojo == null) ? 0 : list_pojo.size();
    }

    /**
     * Holds references to the views of one offer card. It is an inner class because its
     * constructor reads the adapter's activity to load a font asset.
     */
    public class CurrentViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Of the members assigned in the constructor, the bind writes text only into
         * textview_item, textview_months and the value members. The others are only shown, hidden
         * or recoloured and keep the text from the layout.
         */
        public TextView textview_nocastemi,_percentage,textview_discount,textview_type,textview_type_value,textview_item,textview_months_label,
                textview_months,textview_interest,textview_interest_value,textview_amount,textview_amount_value,textview_discount_type,textview_discount_type_value
                , textview_discount_percentage,textview_discount_percentage_value,textview_discount_amount_value,textview_discount_amount,textview_cashback_type,textview_cashback_type_value
                , textview_cashback_percent,textview_cashback_percent_value,textview_cashback_amount,textview_cashback_amount_value,textview_processing_fee_amount,textview_processing_fee_amt_value
                , textview_processing_fee_percent,textview_processing_fee_per_value,textview_subvention_percent,textview_subvention_amount,textview_subvention_percent_value
                ,textview_subvention_amount_value;
        public CardView cv;

        public ImageView imageView_tick;
        /**
         * Dividers between the label and value rows. The bind shows or hides them with the rows
         * they separate, using GONE to collapse them and, for selected cashback cards of type '0',
         * INVISIBLE to keep their space.
         */
        public View hline_type,hline_type_value,hline_1,hline_2,hline_3,hline_4,hline_5,hline_6,hline_7,hline_8,hline_9,hline_10,hline_11,
                hline_12,hline_13,hline_14,hline_15,hline_16,hline_17,hline_18,hline_22,hline_23,hline_19,hline_20
                ,hline_subven_percent,hline_subven_amount,hline_percent_value,hline_amount_value;
        /**
         * The row container that takes taps; onBindViewHolder attaches the selection listener to
         * it.
         */
        public RelativeLayout layout_row;
        /**
         * The inner card whose background colour marks whether the offer is selected.
         */
        public CardView cv2;

        /**
         * Resolves each child once per holder. Every id looked up here must exist in
         * layout_offer_row_new: onBindViewHolder calls methods on these fields without null
         * checks, and findViewById returns null for a missing id.
         */
        public CurrentViewHolder(View convertView)
        {
            super(convertView);
            layout_row=(RelativeLayout) convertView.findViewById(R.id.layout_row);
            // Loads OpenSans-Regular.otf from the app's assets for each new holder.
            // Typeface.createFromAsset throws a RuntimeException if the asset cannot be read, so
            // the file must be packaged with the app.
            Typeface custom_font = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");
            // itemView is the view passed to super above, so this lookup searches the same tree as
            // the convertView lookups.
            cv2 = (CardView) itemView.findViewById(R.id.cv2);
            textview_type = (TextView) convertView.findViewById(R.id.textview_type);
            textview_type_value = (TextView) convertView.findViewById(R.id.textview_type_value);
            textview_item = (TextView) convertView.findViewById(R.id.textview_item);
            textview_months_label = (TextView) convertView.findViewById(R.id.textview_months_label);
            textview_months = (TextView) convertView.findViewById(R.id.textview_months);
            textview_interest = (TextView) convertView.findViewById(R.id.textview_interest);
            textview_interest_value = (TextView) convertView.findViewById(R.id.textview_interest_value);
            textview_amount = (TextView) convertView.findViewById(R.id.textview_amount);
            textview_amount_value = (TextView) convertView.findViewById(R.id.textview_amount_value);
            textview_discount_type = (TextView) convertView.findViewById(R.id.textview_discount_type);
            textview_discount_type_value = (TextView) convertView.findViewById(R.id.textview_discount_type_value);
            textview_discount_percentage = (TextView) convertView.findViewById(R.id.textview_discount_percentage);
            textview_discount_percentage_value = (TextView) convertView.findViewById(R.id.textview_discount_percentage_value);
            textview_discount_amount_value = (TextView) convertView.findViewById(R.id.textview_discount_amount_value);
            textview_discount_amount = (TextView) convertView.findViewById(R.id.textview_discount_amount);
            textview_cashback_type = (TextView) convertView.findViewById(R.id.textview_cashback_type);
            textview_cashback_type_value = (TextView) convertView.findViewById(R.id.textview_cashback_type_value);
            textview_cashback_percent = (TextView) convertView.findViewById(R.id.textview_cashback_percent);
            textview_cashback_percent_value = (TextView) convertView.findViewById(R.id.textview_cashback_percent_value);
            textview_cashback_amount = (TextView) convertView.findViewById(R.id.textview_cashback_amount);
            textview_cashback_amount_value = (TextView) convertView.findViewById(R.id.textview_cashback_amount_value);
            textview_processing_fee_amount = (TextView) convertView.findViewById(R.id.textview_processing_fee_amount);
            textview_processing_fee_amt_value = (TextView) convertView.findViewById(R.id.textview_processing_fee_amt_value);
            textview_processing_fee_percent = (TextView) convertView.findViewById(R.id.textview_processing_fee_percent);
            textview_processing_fee_per_value = (TextView) convertView.findViewById(R.id.textview_processing_fee_per_value);
            textview_subvention_percent = (TextView) convertView.findViewById(R.id.textview_subvention_percent);
            textview_subvention_amount = (TextView) convertView.findViewById(R.id.textview_subvention_amount);
            textview_subvention_percent_value = (TextView) convertView.findViewById(R.id.textview_subvention_percent_value);
            textview_subvention_amount_value = (TextView) convertView.findViewById(R.id.textview_subvention_amount_value);
            // The tick icon is the only per-row marker besides colour; each bind sets it VISIBLE
            // or GONE.
            imageView_tick = (ImageView) convertView.findViewById(R.id.imageView_tick);
            // hline_type and hline_type_value frame the program row and are toggled separately
            // from the numbered dividers.
            hline_type = (View) convertView.findViewById(R.id.hline_type);
            hline_type_value = (View) convertView.findViewById(R.id.hline_type_value);

            hline_1 = (View) convertView.findViewById(R.id.hline_1);
            hline_2 = (View) convertView.findViewById(R.id.hline_2);
            hline_3 = (View) convertView.findViewById(R.id.hline_3);
            hline_4 = (View) convertView.findViewById(R.id.hline_4);
            hline_5 = (View) convertView.findViewById(R.id.hline_5);
            hline_6 = (View) convertView.findViewById(R.id.hline_6);
            hline_7 = (View) convertView.findViewById(R.id.hline_7);
            hline_8 = (View) convertView.findViewById(R.id.hline_8);
            hline_9 = (View) convertView.findViewById(R.id.hline_9);
            hline_10 = (View) convertView.findViewById(R.id.hline_10);
            hline_11 = (View) convertView.findViewById(R.id.hline_11);
            hline_12 = (View) convertView.findViewById(R.id.hline_12);
            hline_13 = (View) convertView.findViewById(R.id.hline_13);
            hline_14 = (View) convertView.findViewById(R.id.hline_14);
            hline_15 = (View) convertView.findViewById(R.id.hline_15);
            hline_16 = (View) convertView.findViewById(R.id.hline_16);
            hline_17 = (View) convertView.findViewById(R.id.hline_17);
            hline_18 = (View) convertView.findViewById(R.id.hline_18);
            hline_22 = (View) convertView.findViewById(R.id.hline_22);
            hline_23 = (View) convertView.findViewById(R.id.hline_23);
            hline_19 = (View) convertView.findViewById(R.id.hline_19);
            hline_20 = (View) convertView.findViewById(R.id.hline_20);
            hline_subven_percent = (View) convertView.findViewById(R.id.hline_subven_percent);
            hline_subven_amount = (View) convertView.findViewById(R.id.hline_subven_amount);
            hline_percent_value = (View) convertView.findViewById(R.id.hline_percent_value);
            hline_amount_value = (View) convertView.findViewById(R.id.hline_amount_value);

        }
    }
    /**
     * Row for a null entry; it holds only the progress bar.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            // The loading layout must contain progressBar1, since onBindViewHolder calls
            // setIndeterminate on it.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    public void setLoaded() {
        isLoading = false;
    }
}

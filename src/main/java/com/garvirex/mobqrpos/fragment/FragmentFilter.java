/*
 * Builds a settlement filter panel where the user toggles debit or credit card types and card
 * associations and drags an amount range; every change re-runs helper.getAllSettlementCommon with
 * all current selections and hands the result to SettlementFragment.mAdapter.filterAmountRange.
 * The selections live in static fields (add_cards, add_cards_association, minimum_value,
 * maximum_value, amount_range), so they outlast this fragment's view and are read back when the
 * view is created again. Per-instance check flags mirror each toggle, with 1 meaning off and 0
 * meaning on. onCreateView finds the views, sets the range, attaches listeners, resets and then
 * restores the flags from the static lists, and finally runs one query so the list matches the
 * restored panel. SettlementFragment.mAdapter must already be set before this view is created,
 * because both onCreateView and every listener call it.
 */
package com.garvirex.mobqrpos.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.SettlementPojo;
import com.garvirex.mobqrpos.util.MrlConstantField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class FragmentFilter extends Fragment {

    /**
     * Header labels for an expandable list, filled only by filterOptions.
     */
    public List<String> settingHeader;
    /**
     * Maps each header label in settingHeader to its child labels; keyed by the header text
     * itself.
     */
    public HashMap<String, List<String>> settingChildlist;
    public ExpandableListView expandableListview;
    /**
     * True while the card association section is expanded; flipped by taps on the association
     * header.
     */
    private boolean card_type_Status = false;
    /**
     * True while the card type section is expanded; flipped by taps on the card type header.
     */
    private boolean type_Status = false;
    public Activity activity;
    public ListView listView;
    public TextView textView_card_type, textView_rrn, textView_card_type_credit, textView_card_type_debit,textview_card_association;
    public TextView textView_visa, textView_master, textView_discover, textView_rupay, textView_amex, textView_dnners, textView_maestro;
    public TextView textView_amount_range, textView_symbol_amount;
    public  ImageView grid_imageview,grid_imageview1,imageview_visa,imageview_master,imageview_discover,imageview_rupay,imageview_amex,imageview_discover1,imageview_maestro;
    public LinearLayout linear_layout_card_type_child,linear_layout_card_association_child,linear_layout_card_association_child2,linear_layout_card_association_child3,linearlayout_main,linear_layout_back,linear_layout_rrn_next,linear_layout_rrn,linearlayout_card_debit,linearlayout_card_credit;
    public LinearLayout linearlayout_card_master,linearlayout_card_visa,linearlayout_card_discover,linearlayout_card_rupay,linearlayout_card_amex,linearlayout_card_diners,linearlayout_card_maetro;
    /**
     * Toggle flags, one per filter: check is for debit and the others follow their suffix. 1 means
     * not selected and 0 means selected. Each click flips the flag after adding or removing the
     * label.
     */
    public int check = 1,check_credit=1,check_diners=1,check_amex=1,check_rupay=1,check_discover=1,check_visa=1,check_master=1,check_maestro=1;
    /**
     * Latest query result; replaced by a new list from the helper after each filter change.
     */
    public static List<SettlementPojo> list_pojo;
    /**
     * Selected card type labels, "Debit"/"Credit", or "DEBIT"/"CREDIT" when userflag is "WL".
     * Static, so the selection survives view re-creation and is read by the restore loop.
     */
    public static List<String> add_cards = new ArrayList<>();
    public static List<String> add_rrn_list = new ArrayList<>();
    /**
     * Selected card association labels. Some come from fixed strings and some from on-screen text.
     */
    public static List<String> add_cards_association = new ArrayList<>();
    public PosmanagerHelper helper;
    public Typeface face;
    public Context context;
    /**
     * Amount bounds passed to every query. They start at 0, and onCreateView sets the maximum to
     * the full range unless amount_range is true.
     */
    public static Integer minimum_value = 0, maximum_value = 0;
    public RecyclerView mRecyclerView;
    public Button submit;
    /**
     * Set to true once the seek bar has been moved. onCreateView then restores the saved bounds
     * instead of resetting them to the full range.
     */
    public static boolean amount_range = false;
    /**
     * Label of the filter most recently touched; each handler overwrites it before using it.
     */
    public static String filter_string;
    public RangeSeekBar rangebar_amount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.filter_option, container, false);
        activity = getActivity();

        face = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.otf");
        rangebar_amount=(RangeSeekBar)view.findViewById(R.id.rangebar_amount);
        // Takes the context from the parent container, so the fragment must be placed inside a
        // container view when this runs.
        context = container.getContext();
        // A fresh result list on each view creation; the query at the end of this method fills the
        // field again.
        list_pojo = new ArrayList<>();
        helper = new PosmanagerHelper(context);

        LinearLayout linear_layout_card_type = (LinearLayout)view.findViewById(R.id.linear_layout_card_type);
        LinearLayout linear_layout_card_association_name=(LinearLayout)view.findViewById(R.id.linear_layout_card_association_name);
        linear_layout_card_association_child=(LinearLayout)view.findViewById(R.id.linear_layout_card_association_child);
        linear_layout_card_type_child=(LinearLayout)view.findViewById(R.id.linear_layout_card_type_child);
        linear_layout_card_association_child2=(LinearLayout)view.findViewById(R.id.linear_layout_card_association_child2);
        linear_layout_card_association_child3=(LinearLayout)view.findViewById(R.id.linear_layout_card_association_child3);
        linear_layout_rrn_next=(LinearLayout)view.findViewById(R.id.linear_layout_rrn_next);
        linear_layout_rrn=(LinearLayout)view.findViewById(R.id.linear_layout_rrn);
        linearlayout_main=(LinearLayout)view.findViewById(R.id.linearlayout_main);
        linear_layout_back=(LinearLayout)view.findViewById(R.id.linear_layout_back);
        linearlayout_card_master=(LinearLayout)view.findViewById(R.id.linearlayout_card_master);
        linearlayout_card_visa=(LinearLayout)view.findViewById(R.id.linearlayout_card_visa);
        linearlayout_card_discover=(LinearLayout)view.findViewById(R.id.linearlayout_card_discover);
        linearlayout_card_rupay=(LinearLayout)view.findViewById(R.id.linearlayout_card_rupay);
        linearlayout_card_amex=(LinearLayout)view.findViewById(R.id.linearlayout_card_amex);
        linearlayout_card_diners=(LinearLayout)view.findViewById(R.id.linearlayout_card_diners);
        linearlayout_card_maetro=(LinearLayout)view.findViewById(R.id.linearlayout_card_maetro);
        linearlayout_card_debit=(LinearLayout)view.findViewById(R.id.linearlayout_card_debit);
        linearlayout_card_credit=(LinearLayout)view.findViewById(R.id.linearlayout_card_credit);


        textview_card_association=(TextView) view.findViewById(R.id.textview_card_association);
        textView_card_type = (TextView) view.findViewById(R.id.textview_card_type);
        textView_card_type_debit = (TextView) view.findViewById(R.id.textView_card_type_debit);
        textView_card_type_credit = (TextView) view.findViewById(R.id.textView_card_type_credit);
        textView_amount_range = (TextView) view.findViewById(R.id.textView_amount_range);
        textView_symbol_amount = (TextView) view.findViewById(R.id.textView_symbol_amount);

        textView_master=(TextView) view.findViewById(R.id.textView_master);
        textView_visa=(TextView) view.findViewById(R.id.textView_visa);
        textView_discover=(TextView) view.findViewById(R.id.textView_discover);
        textView_rupay=(TextView) view.findViewById(R.id.textView_rupay);
        textView_amex=(TextView) view.findViewById(R.id.textView_amex);
        textView_rrn=(TextView) view.findViewById(R.id.textView_rrn);
        textView_dnners=(TextView) view.findViewById(R.id.textView_dnners);
        textView_maestro=(TextView) view.findViewById(R.id.textView_maestro);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        listView = (ListView) view.findViewById(R.id.list_item);
        grid_imageview1 = (ImageView) view.findViewById(R.id.grid_imageview1);
        grid_imageview = (ImageView) view.findViewById(R.id.grid_imageview);

        imageview_master=(ImageView)view.findViewById(R.id.imageview_master);
        imageview_visa=(ImageView)view.findViewById(R.id.imageview_visa);
        imageview_maestro=(ImageView)view.findViewById(R.id.imageview_maestro);
        imageview_discover=(ImageView)view.findViewById(R.id.imageview_discover);
        imageview_rupay=(ImageView)view.findViewById(R.id.imageview_rupay);
        imageview_amex=(ImageView)view.findViewById(R.id.imageview_amex);
        imageview_discover1=(ImageView)view.findViewById(R.id.imageview_discover1);
        submit = (Button)view.findViewById(R.id.submit);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.otf");

        // Both sections start collapsed, since type_Status and card_type_Status begin false, so
        // their arrows point down. The RRN row shows a forward arrow instead.
        textView_card_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        textview_card_association.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
        textView_rrn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_next, 0);

        // Rounds the largest settlement amount up, e.g. 1234.20 becomes 1235, so the integer seek
        // bar range still covers the largest amount.
        int maxvalue = (int) Math.ceil(helper.getAllSettlementAmountMaximum());
        // The absolute range is set before the selected values, so the restored selection is
        // placed against the current bounds.
        if(amount_range) {
            rangebar_amount.setRangeValues(0, maxvalue);
            rangebar_amount.setSelectedMaxValue(maximum_value);
            rangebar_amount.setSelectedMinValue(minimum_value);
            textView_amount_range.setText("₹ "+minimum_value+"  -   ₹ "+maximum_value+" ");
        } else  {

            rangebar_amount.setRangeValues(0, maxvalue);
            textView_amount_range.setText("₹ 0  -   ₹ "+maxvalue+" ");

            // With no prior drag, the bounds cover 0 to maxvalue, so the amount part of the query
            // admits every settlement up to the largest. The parse round trip yields maxvalue
            // unchanged.
            minimum_value=0;
            maximum_value= Integer.parseInt(String.valueOf(maxvalue));
        }

        // Runs on each range update reported by the bar. It stores the bounds statically and marks
        // amount_range, so a later onCreateView keeps this range. It then queries with the amount
        // plus both card lists combined.
        rangebar_amount.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                textView_amount_range.setText("₹ "+minValue+"  -   ₹ "+maxValue+" ");
                filter_string = "amount";
                amount_range = true;
                minimum_value = minValue;
                maximum_value = maxValue;
                list_pojo.clear();
                list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                SettlementFragment.mAdapter.filterAmountRange(list_pojo);
            }
        });

        linearlayout_card_debit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casing of the label depends on the user flag. Whichever form is stored here
                // is the one later matched by the restore loop, which accepts both.
                filter_string = "Debit";
                if(MrlConstantField.userflag.equalsIgnoreCase("WL")) {
                    filter_string = "DEBIT";
                }

                // First tap (check 1): adds "Debit", shows the selected icon, sets check to 0 and
                // re-queries. The next tap removes it and sets check back to 1. remove(Object)
                // drops only the first matching entry and does nothing if none is present.
                if (check == 1) {
                    add_cards.add(filter_string);
                    grid_imageview.setImageResource(R.drawable.icon_debit_card_selected);
                    check = 0;
                    list_pojo.clear();

                    list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                    SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                } else {
                    add_cards.remove(filter_string);
                    grid_imageview.setImageResource(R.drawable.icon_debit_card_default);
                    list_pojo.clear();
                    list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                    SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                    check = 1;
                }
            }
        });
        // Same toggle as debit, using check_credit and grid_imageview1 with the Credit/CREDIT
        // label.
        linearlayout_card_credit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = "Credit";
                        if(MrlConstantField.userflag.equalsIgnoreCase("WL")) {
                            filter_string = "CREDIT";
                        }

                        // The credit flag is flipped only after the query and adapter update; the
                        // debit handler flips its flag first. The order makes no difference to the
                        // query, because it reads the lists and not the flags.
                        if (check_credit == 1) {
                            add_cards.add(filter_string);
                            grid_imageview1.setImageResource(R.drawable.icon_credit_card_selected);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_credit = 0;
                        } else {
                            add_cards.remove(filter_string);
                            grid_imageview1.setImageResource(R.drawable.icon_credit_card_default);

                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_credit = 1;
                        }
                    }
                });
        // Uses a fixed lower-case "master". The restore loop compares with equalsIgnoreCase, so it
        // still matches.
        linearlayout_card_master.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = "master";
                        if (check_master == 1) {
                            add_cards_association.add(filter_string);
                            imageview_master.setImageResource(R.drawable.icon_master);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_master = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_master.setImageResource(R.drawable.icon_master_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_master = 1;

                        }
                    }
                });
        // The stored label is the visa TextView's text. It must equal "Visa", ignoring case, for
        // the restore loop to highlight this entry again.
        linearlayout_card_visa.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = textView_visa.getText().toString();
                        if (check_visa == 1) {
                            add_cards_association.add(filter_string);
                            imageview_visa.setImageResource(R.drawable.icon_visa);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_visa = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_visa.setImageResource(R.drawable.icon_visa_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_visa = 1;
                        }
                    }
                });
        // Label read from textView_discover. Restoring only recognises it if it equals "Discover",
        // ignoring case.
        linearlayout_card_discover.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = textView_discover.getText().toString();
                        if (check_discover == 1) {
                            add_cards_association.add(filter_string);
                            imageview_discover.setImageResource(R.drawable.icon_discover);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_discover = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_discover.setImageResource(R.drawable.icon_discover_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_discover = 1;
                        }
                    }
                });
        // Label read from textView_rupay. Restoring matches it against "Rupay", ignoring case.
        linearlayout_card_rupay.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = textView_rupay.getText().toString();
                        if (check_rupay == 1) {
                            add_cards_association.add(filter_string);
                            imageview_rupay.setImageResource(R.drawable.icon_rupay);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_rupay = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_rupay.setImageResource(R.drawable.icon_rupay_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_rupay = 1;
                        }
                    }
                });
        // Label read from textView_amex. Restoring matches it against "Amex", ignoring case. The
        // selected icon resource here is icon_card_ames.
        linearlayout_card_amex.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = textView_amex.getText().toString();
                        if (check_amex == 1) {
                            add_cards_association.add(filter_string);
                            imageview_amex.setImageResource(R.drawable.icon_card_ames);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_amex = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_amex.setImageResource(R.drawable.icon_amex_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_amex = 1;
                        }
                    }
                });
        // Fixed label "Diners". Its icon is shown in imageview_discover1, which is the view the
        // restore loop also updates for Diners.
        linearlayout_card_diners.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = "Diners";
                        if (check_diners == 1) {
                            add_cards_association.add(filter_string);
                            imageview_discover1.setImageResource(R.drawable.icon_diners);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_diners = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_discover1.setImageResource(R.drawable.icon_diners_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_diners = 1;
                        }
                    }

                });
        // Fixed label "Maestro". The layout row id is spelled linearlayout_card_maetro.
        linearlayout_card_maetro.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter_string = "Maestro";
                        if (check_maestro == 1) {
                            add_cards_association.add(filter_string);
                            imageview_maestro.setImageResource(R.drawable.icon_maestro);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_maestro = 0;
                        } else {
                            add_cards_association.remove(filter_string);
                            imageview_maestro.setImageResource(R.drawable.icon_maestro_default);
                            list_pojo.clear();
                            list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
                            SettlementFragment.mAdapter.filterAmountRange(list_pojo);
                            check_maestro = 1;
                        }
                    }
                });
        // Expands or collapses the card type options and swaps the arrow between up and down. It
        // changes only visibility, not the selections.
        linear_layout_card_type.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!type_Status) {
                            textView_card_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                            linear_layout_card_type_child.setVisibility(View.VISIBLE);
                            type_Status = true;
                        } else {
                            textView_card_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                            linear_layout_card_type_child.setVisibility(View.GONE);
                            type_Status = false;
                        }
                    }
                });
        // Shows or hides all three association rows together, so they always share one state with
        // the arrow.
        linear_layout_card_association_name.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!card_type_Status) {
                            textview_card_association.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                            linear_layout_card_association_child.setVisibility(View.VISIBLE);
                            linear_layout_card_association_child2.setVisibility(View.VISIBLE);
                            linear_layout_card_association_child3.setVisibility(View.VISIBLE);
                            card_type_Status = true;
                        } else {
                            textview_card_association.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                            linear_layout_card_association_child.setVisibility(View.GONE);
                            linear_layout_card_association_child2.setVisibility(View.GONE);
                            linear_layout_card_association_child3.setVisibility(View.GONE);
                            card_type_Status = false;
                        }
                    }
                });
        // Resets the card type flags to "off" so that only the restore loop below, driven by
        // add_cards, decides which ones start selected. The flags are instance fields and can keep
        // 0 if this instance's view is created again.
        if(check_credit==0 || check==0){
            check_credit = 1;
            check = 1;
        }
        // Same reset for every association flag. Any single 0 triggers resetting all seven to 1,
        // which is the same as setting them all unconditionally.
        if(check_amex==0 || check_diners==0 || check_discover==0 || check_maestro==0 ||  check_master==0 || check_rupay==0 ||  check_visa==0){
            check_amex = check_diners = check_discover = check_maestro = check_master = check_rupay = check_visa = 1;
        }

        // Restore the selected state of filters chosen earlier
        if(add_cards.size()>0){
            // Selected card types exist, so the options are shown directly. Only visibility
            // changes here; type_Status and the arrow icon keep their collapsed values.
            linear_layout_card_type_child.setVisibility(View.VISIBLE);
            for (int i = 0; i < add_cards.size(); i++) {
                // Both casings are checked because the stored label depends on the user flag when
                // it was added. For example, ["CREDIT"] lights the credit icon and sets
                // check_credit to 0, so the next tap removes it.
                if (add_cards.get(i).toString().equals("Credit") || add_cards.get(i).toString().equals("CREDIT")) {
                    grid_imageview1.setImageResource(R.drawable.icon_credit_card_selected);
                    check_credit = 0;
                }
                else if (add_cards.get(i).toString().equals("Debit") || add_cards.get(i).toString().equals("DEBIT")) {
                    grid_imageview.setImageResource(R.drawable.icon_debit_card_selected);
                    check = 0;
                }
            }
        }
        if(add_cards_association.size()>0){
            // Shows the association rows when any association is selected; card_type_Status and
            // the arrow are left as they are.
            linear_layout_card_association_child.setVisibility(View.VISIBLE);
            linear_layout_card_association_child2.setVisibility(View.VISIBLE);
            linear_layout_card_association_child3.setVisibility(View.VISIBLE);
            for (int i = 0; i < add_cards_association.size(); i++) {
                // Case-insensitive matching lets the fixed lower-case "master" and labels taken
                // from TextView text both be recognised.
                if (add_cards_association.get(i).toString().equalsIgnoreCase("master")) {
                    imageview_master.setImageResource(R.drawable.icon_master);
                    check_master = 0;
                }
                else if(add_cards_association.get(i).toString().equalsIgnoreCase("Visa")) {
                    imageview_visa.setImageResource(R.drawable.icon_visa);
                    check_visa = 0;
                }
                else if(add_cards_association.get(i).toString().equalsIgnoreCase("Discover")) {
                    imageview_discover.setImageResource(R.drawable.icon_discover);
                    check_discover = 0;
                }
                else if(add_cards_association.get(i).toString().equalsIgnoreCase("Rupay")) {
                    imageview_rupay.setImageResource(R.drawable.icon_rupay);
                    check_rupay = 0;
                }
                else if(add_cards_association.get(i).toString().equalsIgnoreCase("Amex")) {
                    imageview_amex.setImageResource(R.drawable.icon_card_ames);
                    check_amex = 0;
                }
                else if(add_cards_association.get(i).toString().equalsIgnoreCase("Diners")) {
                    imageview_discover1.setImageResource(R.drawable.icon_diners);
                    check_diners = 0;
                }
                else if(add_cards_association.get(i).toString().equalsIgnoreCase("Maestro")) {
                    imageview_maestro.setImageResource(R.drawable.icon_maestro);
                    check_maestro = 0;
                }
            }
        }

        // One query with the restored bounds and lists, so the settlement list reflects the panel
        // as soon as it opens, before any tap.
        list_pojo.clear();
        list_pojo = helper.getAllSettlementCommon(minimum_value, maximum_value, add_cards, add_cards_association);
        SettlementFragment.mAdapter.filterAmountRange(list_pojo);

        return view;

    }

    /**
     * Builds a one-header expandable structure: "Card Type" mapped to a single child label. Both
     * fields are replaced by new instances on each call.
     */
    private void filterOptions() {

        settingHeader = new ArrayList<>();
        settingChildlist = new HashMap<>();

        settingHeader.add("Card Type");

        List<String> cardType = new ArrayList<>();
        cardType.add("Card Type Child");
        settingChildlist.put(settingHeader.get(0), cardType);


    }

    /**
     * Sums the amounts of the current list_pojo. Each amount string has the rupee sign, all
     * whitespace and commas removed, and is then parsed as a double. For example, "₹ 1,250.50"
     * becomes "1250.50", which adds 1250.5. The total is returned through Double.toString, so an
     * empty list gives "0.0". Any remaining non-numeric text makes parseDouble throw
     * NumberFormatException.
     */
    private String setFilterAmount() {
        Double total_Amount = 0.0;
        for (SettlementPojo pojo : list_pojo) {
            String amount = pojo.getAmount().replace("₹", "");
            // \\s+ removes whitespace anywhere in the string, including the space between the sign
            // and the digits, not only at the ends.
            amount = amount.replaceAll("\\s+", "");
            // Commas are removed here, after whitespace, so grouped values like "12,34,567" parse
            // as 1234567.
            Double double_value = Double.parseDouble(amount.replace(",", ""));
            total_Amount = total_Amount + double_value;
        }
        return total_Amount.toString();
    }

}

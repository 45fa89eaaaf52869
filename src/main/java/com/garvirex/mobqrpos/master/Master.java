/*
 * Holds app-wide static values: twelve mutable strings that any code can assign and read, and two
 * pairs of parallel arrays that match menu icons to labels.
 */
package com.garvirex.mobqrpos.master;

import com.garvirex.mobqrpos.R;

public class Master {
    /**
     * Each of these strings is null until some code assigns it, and every part of the process sees
     * the same value.
     */
    public static String programurn;
    public static String interestUrn;
    public static String monthsUrn;
    public static String emiamountUrn;
    public static String urn;
    public static String emi_item;
    public static String cashbacktype;
    public static String cashbackamount;
    public static String cashbackcap;
    public static String cashbackpercent;
    public static String addcashbackAmount;
    public static String addcashbackPercent;

    /**
     * Entry i here pairs with entry i in menus_mrl, and both arrays have six entries, so adding or
     * reordering an item in one array needs the same change in the other.
     */
    public static final int[] ITEM_DRAWABLES_MRL = new int[]{
            R.mipmap.icon_tickets,
            R.mipmap.icon_paparroll,
            R.mipmap.icon_white_currentbatch,
            R.mipmap.icon_settle_statements,
            R.mipmap.icon_acceptpayment_newpay,
            R.mipmap.icon_white_brandemi};

    /**
     * The \n inside a label splits it across two lines of text.
     */
    public static String[] menus_mrl = {"Tickets"
            ,"Paper Roll",
            "Current Batch",
            "Settlement & \nStatements",
            "Accept \nPayment",
            "Brand EMI"};


    /**
     * Has three entries, matched by index to the three labels in menus.
     */
    public static final int[] ITEM_DRAWABLES = new int[]{
            R.mipmap.icon_white_others,
            R.mipmap.icon_white_brandemi,
            R.mipmap.icon_white_currentbatch};


    public static String[] menus = {"Others"
            ,"Brand EMI",
            "Current Batch"
    };

    public static String indicator="MRL";




}

/*
 * Holds shared static lookup data: a fixed list of bank display names with a header drawable for
 * each by index. It also holds empty linked lists filled at run time and a comma-separated
 * aggregator string.
 */
package com.garvirex.mobqrpos.util;

import com.garvirex.mobqrpos.R;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MasterClass {

    /**
     * Fixed-size list from Arrays.asList, so add or remove throws UnsupportedOperationException.
     * Its 18 entries pair by index with bankLogo, so index 17, "KEY", shows pos_manager_bg_header.
     */
    public static List<String> banks_list = Arrays.asList("Allahabad Bank",
            "Bijlipay",
            "Corporation Bank",
            "Catholic Syrian Bank",
            "Dcb Bank",
            "Dena Bank",
            "Idbi Bank",
            "Indian Bank",
            "Indusind",
            "JK Bank",
            "Karnataka Bank",
            "Karur Vysya Bank",
            "PayUmoney",
            "TMB",
            "UCO Bank",
            "Vijaya Bank",
            "Yes Bank",
            "KEY"
    );

    /**
     * Must keep the same length and order as banks_list; a new name needs its drawable at the same
     * index here.
     */
    public static int[] bankLogo = {
                R.drawable.ab_header,
                R.drawable.bj_header,
                R.drawable.cb_header,
                R.drawable.csb_header,
                R.drawable.dcb_header,
                R.drawable.db_header,
                R.drawable.idbi_header,
                R.drawable.ib_header,
                R.drawable.id_header,
                R.drawable.jk_header,
                R.drawable.kb_header,
                R.drawable.kv_header,
                R.drawable.pm_header,
                R.drawable.tm_header,
                R.drawable.uc_header,
                R.drawable.vj_header,
                R.drawable.yes_header,
                R.drawable.pos_manager_bg_header
    };

    /**
     * This and the three lists below are static and mutable, shared by the whole process, and
     * empty until something adds to them.
     */
    public static LinkedList<String> banks_userFlag_lists = new LinkedList<>();

    public static LinkedList<String> banks_name_lists = new LinkedList<>();

    public static LinkedList<String>  banks_multiples_list = new LinkedList<>();

    public static LinkedList<String> banner_logo_lists = new LinkedList<>();


    /**
     * An instance field, not static, so reading it needs a MasterClass object; entries contain
     * spaces and '&', so split on commas only.
     */
    public  String aggregator="BIJILI_PAY,PAY_U,SKY_CASH,EPAISA,ADEPTPROS,PMC,INTELLE_CASH,TJSB,CAPITAL_FLOAT,OBS,MOBISWIPE,DOT_CABS,PARA_MOTORS,SAI_CASH,ITZ_CASH,FFF,BLUEBOOK,Aasaanpay,BAKERS,BTLVB,CB VAS,E-Meditek,EBS,HFIL,India Cements,Loyalty Rewards,Loylty,MEGHA CABS,MRL,NEO_GROWTH,Noori Travel,Payworld,R Swipe,RCI logistic,RETAIL,RNZ TRAVELS,Roll Call,Sagar Petroleum,Sam Tours & Travels,Sarda,Shriram City,Testing,Twyst,TMCC Bank,Zatpat Pay";

}

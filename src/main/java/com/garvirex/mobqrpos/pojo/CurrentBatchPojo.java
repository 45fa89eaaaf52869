/*
 * Represents one transaction row, with almost every value kept as a String exactly as passed to
 * its setter, plus a selection flag. The natural ordering compares the rrn strings, and four
 * static comparators sort lists by amount or by date in either direction. The amount comparators
 * turn text such as "₹1,250.50" into a double before comparing. The date comparators parse the
 * date field with the pattern dd/MM/yyyy hh:mm a. No comparator caches parsed values, so every
 * comparison parses both items again.
 */
package com.garvirex.mobqrpos.pojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CurrentBatchPojo implements Comparable<CurrentBatchPojo>{

    /**
     * Defaults to false; the setter is named setIsSelected while the getter is isSelected.
     */
    private boolean isSelected;
    private String amount;
    private String batchno;
    private String authcode;
    private String paid_date;
    private String card;
    private String rrn;
    private String date;
    private String time;
    private String cardtype;
    private String cardnumber;
    private String txn_type;
    private String status;
    private String netamount;
    private String mdr;
    private String servicetax;
    private String stDocsPending;
    private String held_id;
    private String modification_date;
    private String held_on_date;
    private String invoice_no;
    private String day;
    private String day_txn;

    public String getDay_txn() {
        return day_txn;
    }

    public void setDay_txn(String day_txn) {
        this.day_txn = day_txn;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getHeld_on_date() {
        return held_on_date;
    }

    public void setHeld_on_date(String held_on_date) {
        this.held_on_date = held_on_date;
    }

    public String getModification_date() {
        return modification_date;
    }

    public void setModification_date(String modification_date) {
        this.modification_date = modification_date;
    }

    public String getHeld_id() {
        return held_id;
    }

    public void setHeld_id(String held_id) {
        this.held_id = held_id;
    }

    public String getStDocsPending() {
        return stDocsPending;
    }

    public void setStDocsPending(String stDocsPending) {
        this.stDocsPending = stDocsPending;
    }

    public String getServicetax() {
        return servicetax;
    }

    public void setServicetax(String servicetax) {
        this.servicetax = servicetax;
    }

    public String getMdr() {
        return mdr;
    }

    public void setMdr(String mdr) {
        this.mdr = mdr;
    }

    public String getNetamount() {
        return netamount;
    }

    public void setNetamount(String netamount) {
        this.netamount = netamount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getTxn_type() {
        return txn_type;
    }

    public void setTxn_type(String txn_type) {
        this.txn_type = txn_type;
    }

    private String  txn_Msg_code ;
    private String  txn_Msg ;

    public String getTxn_Msg() {
        return txn_Msg;
    }

    public void setTxn_Msg(String txn_Msg) {

        this.txn_Msg = txn_Msg;
    }

    public String getTxn_Msg_code() {
        return txn_Msg_code;
    }

    public void setTxn_Msg_code(String txn_Msg_code) {
        this.txn_Msg_code = txn_Msg_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    /**
     * Orders by rrn as text, so "1000" sorts before "999" because '1' comes before '9'; a null rrn
     * on this object throws a NullPointerException.
     */
    @Override
    public int compareTo(CurrentBatchPojo other) {
        return this.rrn.compareTo(other.rrn);
    }

    /**
     * Sorts ascending by numeric amount: "₹1,250.50" loses the rupee sign and the comma to become
     * "1250.50", which parses to 1250.5. Any other stray character, such as a space or a different
     * currency sign, makes parseDouble throw a NumberFormatException, and a null amount throws a
     * NullPointerException.
     */
    public static Comparator<CurrentBatchPojo> compareAmount = new Comparator<CurrentBatchPojo>(){

        @Override
        public int compare(CurrentBatchPojo c1, CurrentBatchPojo c2) {
            String s1 = c1.getAmount().replace("₹", "");
            // replace removes every occurrence, so "1,00,000" becomes "100000".
            String ss1=  s1.replace(",", "");

            String s2 = c2.getAmount().replace("₹", "");
            String ss2=  s2.replace(",", "");

            return Double.compare((Double.parseDouble(ss1)), Double.parseDouble(ss2));
        }};

    /**
     * Uses the same parsing as compareAmount; passing the second value first to Double.compare
     * puts the largest amount first.
     */
    public static Comparator<CurrentBatchPojo> compareAmountHightoLow = new Comparator<CurrentBatchPojo>(){

        @Override
        public int compare(CurrentBatchPojo c1, CurrentBatchPojo c2) {
            String s1 = c1.getAmount().replace("₹", "");
            String ss1=  s1.replace(",", "");

            String s2 = c2.getAmount().replace("₹", "");
            String ss2=  s2.replace(",", "");

            return Double.compare((Double.parseDouble(ss2)), Double.parseDouble(ss1));
        }};


    /**
     * Sorts oldest first by the date field. In the pattern, hh is the hour from 1 to 12 and a is
     * the AM/PM marker, which is read in the device's default locale because no Locale is passed.
     */
    public static Comparator<CurrentBatchPojo> filter_tx_date_low_to_high = new Comparator<CurrentBatchPojo>() {
        @Override
        public int compare(CurrentBatchPojo fruit1, CurrentBatchPojo fruit2) {

            final String date1 = fruit1.getDate();
            final String date2 = fruit2.getDate();
            Date da1 = null;
            Date da2 = null;
            // A new formatter for each comparison keeps calls independent, because
            // SimpleDateFormat holds mutable parsing state.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            try {
                // If date1 fails to parse, the catch skips parsing date2, so both stay null.
                da1 = sdf.parse(date1);
                da2 = sdf.parse(date2);
            } catch (ParseException e) {
            }

            int flag=0;

            // Compares only when both dates parsed; otherwise the items count as equal.
            if(da1!=null && da2!=null){
                flag=da1.compareTo(da2);
            }

            return flag;
        }
    };


    /**
     * Sorts newest first, using the same parsing as the low-to-high comparator with the operands
     * of compareTo swapped.
     */
    public static Comparator<CurrentBatchPojo> filter_tx_date_high_to_low = new Comparator<CurrentBatchPojo>() {
        @Override
        public int compare(CurrentBatchPojo fruit1, CurrentBatchPojo fruit2) {

            final String date1 = fruit1.getDate();
            final String date2 = fruit2.getDate();
            Date da1 = null;
            Date da2 = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            try {
                da1 = sdf.parse(date1);
                da2 = sdf.parse(date2);
            } catch (ParseException e) {
            }

            int flag=0;

            if(da2!=null){
                flag=da2.compareTo(da1);
            }

            return flag;
        }
    };

}

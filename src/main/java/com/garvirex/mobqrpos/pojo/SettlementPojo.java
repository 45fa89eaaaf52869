/*
 * Holds one settlement entry as a mutable bean of string fields with plain accessors. No method
 * computes or checks any value, so figures and dates stay exactly as supplied and unset fields are
 * null.
 */
package com.garvirex.mobqrpos.pojo;

public class SettlementPojo {
    private String amount;

    private String paid_date;

    private String rrn;

    private String card_no_type;


    /**
     * Not derived from amount, mdr_amount or gst. For amount "100" and mdr_amount "2", this field
     * still holds whatever was set, not a computed value.
     */
    private String settlement_amount;

    private String card;

    /**
     * Date and time parts live in separate strings alongside paid_date and nothing here parses
     * them, so their format is whatever the source supplies.
     */
    private String day;

    private String time;

    /**
     * Independent of card_no_type and card; updating one leaves the others unchanged.
     */
    private String card_no;

    private String mdr_amount;

    private String gst;

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getMdr_amount() {
        return mdr_amount;
    }

    public void setMdr_amount(String mdr_amount) { this.mdr_amount = mdr_amount;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSettlement_amount() {
        return settlement_amount;
    }

    public void setSettlement_amount(String settlement_amount) {
        this.settlement_amount = settlement_amount;
    }
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public void setPaid_date(String paid_date) {
        this.paid_date = paid_date;
    }

    public String getRrn() {
        return rrn;
    }

    public void setRrn(String rrn) {
        this.rrn = rrn;
    }

    public String getCard_no_type() {
        return card_no_type;
    }

    public void setCard_no_type(String card_no_type) {
        this.card_no_type = card_no_type;
    }
}

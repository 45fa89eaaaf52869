/*
 * Holds one completed card payment as a set of string fields, each read back through its getter,
 * with no logic of its own and only the default constructor.
 */
package com.garvirex.mobqrpos.pojo;

/**
 * A completed card payment as written by PosmanagerHelper.insertPaymentComplete (only read
 * there: no setter is called anywhere yet).
 */
public class PaymentTransactionComplete {

    /**
     * Every field is a String, numbers and dates included, so any parsing, formatting or
     * comparison happens in the code that reads them.
     */
    private String rrn;
    private String mask_pan;
    /**
     * The amount is text, so comparing two amounts with equals compares characters: "5000" and
     * "5000.00" differ.
     */
    private String amount;
    private String response_code;
    private String invoice_no;
    private String response_message;
    private String batch_no;
    private String approval_code;
    private String card_holder_name;
    private String emv_tag;
    private String card_type;
    private String card_label;
    private String preffered_name;
    private String online_pin;
    private String offline_pin;
    private String signature_mandatory;
    private String expired_application;
    private String tvr;
    private String tsi;
    private String tc;
    private String aid;
    /**
     * Date and time are held as two separate strings, so code that needs a single moment must join
     * them itself.
     */
    private String date;
    private String time;

    /**
     * Getters return the field as it is, with no copy or default, and a field that was never
     * assigned reads as null.
     */
    public String getRrn() {
        return rrn;
    }

    public String getMask_pan() {
        return mask_pan;
    }

    public String getAmount() {
        return amount;
    }

    public String getResponse_code() {
        return response_code;
    }

    public String getInvoice_no() {
        return invoice_no;
    }

    public String getResponse_message() {
        return response_message;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public String getApproval_code() {
        return approval_code;
    }

    public String getCard_holder_name() {
        return card_holder_name;
    }

    public String getEmv_tag() {
        return emv_tag;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCard_label() {
        return card_label;
    }

    public String getPreffered_name() {
        return preffered_name;
    }

    public String getOnline_pin() {
        return online_pin;
    }

    public String getOffline_pin() {
        return offline_pin;
    }

    public String getSignature_mandatory() {
        return signature_mandatory;
    }

    public String getExpired_application() {
        return expired_application;
    }

    public String getTvr() {
        return tvr;
    }

    public String getTsi() {
        return tsi;
    }

    public String getTc() {
        return tc;
    }

    public String getAid() {
        return aid;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}

/*
 * Stores an offer's fields as plain strings, filled one by one through setters, with no parsing,
 * checks or defaults; each stays null until it is set. Manufacture, product category and product
 * model can be read back through getters.
 */
package com.garvirex.mobqrpos.pojo;

/**
 * The offer booked under a URN, as GET_URN_DETAILS gives it (OfferAvailableActivity); a row of
 * OfferAvailableAdapter.
 */
public class OfferAvailableModel {
    /**
     * Amounts, percentages, months and fees are all kept as text exactly as set. Code doing
     * arithmetic on them must parse them and deal with empty or non-numeric values.
     */
    private String action, amount, bankcode, cashback_amount, cashbackcap, cashbackpercent, cashbacktype, emiamount, interest, manufacture, mid, months, offer_id, processing_fee_amount, processing_fee_per, product_category, product_model, SKUCode, SKUID, serial, tid, invoice, add_cashback_amount, add_cashback_percent;

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public void setCashback_amount(String cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public void setCashbackcap(String cashbackcap) {
        this.cashbackcap = cashbackcap;
    }

    /**
     * Cashback is held as an amount, a percent, a cap and a type; nothing here works out any of
     * them from the others.
     */
    public void setCashbackpercent(String cashbackpercent) {
        this.cashbackpercent = cashbackpercent;
    }

    public void setCashbacktype(String cashbacktype) {
        this.cashbacktype = cashbacktype;
    }

    public void setEmiamount(String emiamount) {
        this.emiamount = emiamount;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Months is text, for example "6", not a number.
     */
    public void setMonths(String months) {
        this.months = months;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public void setProcessing_fee_amount(String processing_fee_amount) {
        this.processing_fee_amount = processing_fee_amount;
    }

    /**
     * The processing fee likewise has an amount and a percent, stored independently.
     */
    public void setProcessing_fee_per(String processing_fee_per) {
        this.processing_fee_per = processing_fee_per;
    }

    public String getProduct_category() {
        return product_category;
    }

    public void setProduct_category(String product_category) {
        this.product_category = product_category;
    }

    public String getProduct_model() {
        return product_model;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }

    /**
     * The SKU code and the SKU ID are separate values; setting one does not fill the other.
     */
    public void setSKUCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    /**
     * The additional cashback pair is kept apart from the main cashback_amount and cashbackpercent
     * fields.
     */
    public void setAdd_cashback_amount(String add_cashback_amount) {
        this.add_cashback_amount = add_cashback_amount;
    }

    public void setAdd_cashback_percent(String add_cashback_percent) {
        this.add_cashback_percent = add_cashback_percent;
    }
}

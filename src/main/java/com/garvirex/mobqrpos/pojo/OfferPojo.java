/*
 * Holds one offer's values as a mutable bean of string fields with plain getters and setters.
 * Amounts, percentages, caps and counts are all kept as text, so any arithmetic or comparison
 * needs the caller to parse them first, and an unset field reads as null.
 */
package com.garvirex.mobqrpos.pojo;

public class OfferPojo {

    /**
     * Kept as text, not a number: a value such as "1000.50" stays exactly as given, and an empty
     * or malformed string passes through unchecked.
     */
    private String amount;

    private String interest;

    /**
     * One of three independent type fields, along with sub_type and type_emi; no setter here keeps
     * them consistent with each other.
     */
    private String type;

    /**
     * Stored as text too, so a caller doing month arithmetic must parse it, and a null or
     * non-numeric value would make that parse fail.
     */
    private String months;

    private String sub_type;

    /**
     * Neither the cap setter nor the percentage setter computes or clamps the other. With a
     * percentage of "10" and a cap of "500", any limit on the result must be applied by the
     * caller.
     */
    private String cap_amount;

    private String percentage;

    private String item;

    private String nocastemi_title;

    private String offer_id;

    /**
     * Cashback, discount and processing amounts are stored as given and are not recomputed from
     * the matching percent, cap or type fields below.
     */
    private String cashback_amount;

    private String discount_amount;

    private String processing_percentage;

    private String processing_amount;

    /**
     * Kept apart from amount; setting one leaves the other as it was.
     */
    private String emiAmount;

    private String emiProgram;

    /**
     * The discount fields form a cap, percent and type triple that this class only stores and
     * never evaluates; the cashback triple below works the same way.
     */
    private String discountcap;

    private String discountpercent;

    private String discounttype;

    private String cashbackcap;

    private String cashbackpercent;

    private String cashbacktype;

    /**
     * The subvention percent and amount are set independently, so they can disagree if only one is
     * updated.
     */
    private String subventionpercent;

    private String subventionamount;

    private String type_emi;

    public String getType_emi() {
        return type_emi;
    }

    public void setType_emi(String type_emi) {
        this.type_emi = type_emi;
    }

    public String getSubventionpercent() {
        return subventionpercent;
    }

    public void setSubventionpercent(String subventionpercent) {
        this.subventionpercent = subventionpercent;
    }

    public String getSubventionamount() {
        return subventionamount;
    }

    public void setSubventionamount(String subventionamount) {
        this.subventionamount = subventionamount;
    }

    public String getEmiProgram() {
        return emiProgram;
    }

    public void setEmiProgram(String emiProgram) {
        this.emiProgram = emiProgram;
    }

    public String getEmiAmount() {
        return emiAmount;
    }

    public void setEmiAmount(String emiAmount) {
        this.emiAmount = emiAmount;
    }

    public String getProcessing_amount() {
        return processing_amount;
    }

    public void setProcessing_amount(String processing_amount) {
        this.processing_amount = processing_amount;
    }

    public String getProcessing_percentage() {
        return processing_percentage;
    }

    public void setProcessing_percentage(String processing_percentage) {
        this.processing_percentage = processing_percentage;
    }

    public String getCashback_amount() {
        return cashback_amount;
    }

    public void setCashback_amount(String cashback_amount) {
        this.cashback_amount = cashback_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getNocastemi_title() {
        return nocastemi_title;
    }

    public void setNocastemi_title(String nocastemi_title) {
        this.nocastemi_title = nocastemi_title;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiscountcap() {
        return discountcap;
    }

    public void setDiscountcap(String discountcap) {
        this.discountcap = discountcap;
    }

    public String getDiscountpercent() {
        return discountpercent;
    }

    public void setDiscountpercent(String discountpercent) {
        this.discountpercent = discountpercent;
    }

    public String getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(String discounttype) {
        this.discounttype = discounttype;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getCashbackcap() {
        return cashbackcap;
    }

    public void setCashbackcap(String cashbackcap) {
        this.cashbackcap = cashbackcap;
    }

    public String getCashbackpercent() {
        return cashbackpercent;
    }

    public void setCashbackpercent(String cashbackpercent) {
        this.cashbackpercent = cashbackpercent;
    }

    public String getCashbacktype() {
        return cashbacktype;
    }

    public void setCashbacktype(String cashbacktype) {
        this.cashbacktype = cashbacktype;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getCap_amount() {
        return cap_amount;
    }

    public void setCap_amount(String cap_amount) {
        this.cap_amount = cap_amount;
    }

    /**
     * Returns the raw string exactly as set, or null if setPercentage was never called.
     */
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}

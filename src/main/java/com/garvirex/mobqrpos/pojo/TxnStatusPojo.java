/*
 * Carries five strings as a mutable bean with plain getters and setters. Nothing is parsed or
 * validated, and an unset field reads as null.
 */
package com.garvirex.mobqrpos.pojo;

public class TxnStatusPojo {

    /**
     * Date and time are kept in two separate strings, so combining or comparing them is left to
     * the caller, and either may be set without the other.
     */
    private String cur_date;

    private String cur_time;

    private String approved_code;

    private String bank_name;

    private String product_model;

    public String getCur_date() {
        return cur_date;
    }

    public void setCur_date(String cur_date) {
        this.cur_date = cur_date;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getApproved_code() {
        return approved_code;
    }

    public void setApproved_code(String approved_code) {
        this.approved_code = approved_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getProduct_model() {
        return product_model;
    }

    public void setProduct_model(String product_model) {
        this.product_model = product_model;
    }
}

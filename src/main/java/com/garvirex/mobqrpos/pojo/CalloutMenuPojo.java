package com.garvirex.mobqrpos.pojo;

/**
 * One row of a call-out list: a customer name (or mobile number) and the text of its button.
 */
public class CalloutMenuPojo {

    /**
     * Plain holder: both values stay null until set.
     */
    private String customer_name;
    private String tid;

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}

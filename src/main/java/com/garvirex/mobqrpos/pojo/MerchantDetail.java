/*
 * Pairs a label with its value; both are fixed at construction, since there are no setters.
 */
package com.garvirex.mobqrpos.pojo;

/**
 * One label/value row of the merchant profile.
 */
public class MerchantDetail {

    private String name;
    private String desc;

    public MerchantDetail(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}

package com.garvirex.mobqrpos.pojo;

/**
 * One MID with its bank name, as listed by PosmanagerHelper and shown by ListViewMidAdapter.
 */
public class MidPojo {

    /**
     * Both fields stay null until set; the MID is kept as text.
     */
    private String mid;
    private String bankName;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}

package com.garvirex.mobqrpos.pojo;

/**
 * One bank of a multi-bank merchant as read by PosmanagerHelper (name, logo URL, user flag,
 * bank code); CustomSpinnerAdapter shows name and logo.
 */
public class MultipleBank {

    /**
     * bankurl holds the logo address as text; nothing is fetched here.
     */
    private String bankname;
    private String bankurl;
    private String userflag;
    private String bankcode;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankurl() {
        return bankurl;
    }

    public void setBankurl(String bankurl) {
        this.bankurl = bankurl;
    }

    /**
     * userflag and bankcode are only stored; this class has no getter for either.
     */
    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }
}

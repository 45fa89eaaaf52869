/*
 * Holds one terminal's identifiers and attributes as strings, plus an int cart count. The strings
 * stay null and the count stays 0 until their setters run. Nothing here validates or links the
 * fields, so a TID and MID pair is only as consistent as the code that fills it.
 */
package com.garvirex.mobqrpos.pojo;

/**
 * One terminal (TID) row from PosmanagerHelper: TID, MID, DBA, name, sound-box serial number, asset
 * type, communication code and RRB aggregator; cartCount is the paper-roll quantity chosen for it
 * (set by ListViewPaperRollAdapter, read by PaperRollActivity).
 */
public class TidPojo {

    private String tid;
    private String mid;
    private String dba;
    private String name;
    private String soundboxserialno;
    private String assettype;
    private String communicationcode;
    private String rrb_aggrigator;
    /**
     * A primitive int, so an untouched row reads as 0 rather than null.
     */
    private int cartCount;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getDba() {
        return dba;
    }

    public void setDba(String dba) {
        this.dba = dba;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSoundboxserialno() {
        return soundboxserialno;
    }

    public void setSoundboxserialno(String soundboxserialno) {
        this.soundboxserialno = soundboxserialno;
    }

    public String getAssettype() {
        return assettype;
    }

    public void setAssettype(String assettype) {
        this.assettype = assettype;
    }

    public String getCommunicationcode() {
        return communicationcode;
    }

    public void setCommunicationcode(String communicationcode) {
        this.communicationcode = communicationcode;
    }

    /**
     * The getter and setter keep the field's spelling, so callers must use getrrb_aggrigator and
     * setrrb_aggrigator exactly.
     */
    public String getrrb_aggrigator() {
        return rrb_aggrigator;
    }

    public void setrrb_aggrigator(String rrb_aggrigator) {
        this.rrb_aggrigator = rrb_aggrigator;
    }

    public int getCartCount() {
        return cartCount;
    }

    /**
     * Accepts any int, including negative values; no bound is enforced here.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }
}

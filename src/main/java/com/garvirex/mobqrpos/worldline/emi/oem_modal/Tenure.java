/*
 * Holds one tenure option of a bank as parsed by Gson: its id, a numeric value, a rate, and a path
 * and version string. Every getter passes its field through Utility.stringNullChecker, including
 * the Integer and Float ones, and every setter stores the value unchanged.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

public class Tenure {

    @SerializedName("tenure_id")
    @Expose
    private Integer tenureId;
    @SerializedName("value")
    @Expose
    private Integer value;
    /**
     * A boxed Float, so a missing "rate" key leaves it null rather than 0, and Gson reads a JSON
     * number such as 12.5 straight into it.
     */
    @SerializedName("rate")
    @Expose
    private Float rate;
    @SerializedName("tenurePath")
    @Expose
    private String tenurePath;
    @SerializedName("tenureVersion")
    @Expose
    private String tenureVersion;

    public Integer getTenureId() {
        return Utility.stringNullChecker(tenureId);
    }

    public void setTenureId(Integer tenureId) {
        this.tenureId = tenureId;
    }

    public Integer getValue() {
        return Utility.stringNullChecker(value);
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Float getRate() {
        return Utility.stringNullChecker(rate);
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public String getTenurePath() {
        return Utility.stringNullChecker(tenurePath);
    }

    public void setTenurePath(String tenurePath) {
        this.tenurePath = tenurePath;
    }

    public String getTenureVersion() {
        return Utility.stringNullChecker(tenureVersion);
    }

    public void setTenureVersion(String tenureVersion) {
        this.tenureVersion = tenureVersion;
    }

}

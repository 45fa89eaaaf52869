/*
 * Holds one FAQ entry from the EMI data, bound by Gson to the "detail", "summary" and "faqId"
 * keys. Each getter returns its field through Utility.stringNullChecker, and each setter stores
 * the value as given.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

public class Faqs {

    @SerializedName("detail")
    @Expose
    private String detail;
    @SerializedName("summary")
    @Expose
    private String summary;

    /**
     * Kept as a String, so Gson reads a numeric id in the JSON as text.
     */
    @SerializedName("faqId")
    @Expose
    private String faqId;

    public String getDetail() {
        return Utility.stringNullChecker(detail);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSummary() {
        return Utility.stringNullChecker(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getFaqId() {
        return Utility.stringNullChecker(faqId);
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }
}

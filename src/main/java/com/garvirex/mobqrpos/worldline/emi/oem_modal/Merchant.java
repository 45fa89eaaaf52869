/*
 * Holds one merchant entry parsed by Gson from the EMI data: its id, name, path, version and the
 * banks read from the "banklist" key, each Bank carrying its own tenures. The getters for name,
 * path, version and bank list go through Utility.stringNullChecker, while getOemId returns the raw
 * field.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import java.util.List;

public class Merchant {

    /**
     * Bound to "oem_id". Its getter is the only one here that skips the helper, so it returns null
     * when the key is absent.
     */
    @SerializedName("oem_id")
    @Expose
    private Integer oemId;
    @SerializedName("oem_name")
    @Expose
    private String oemName;
    @SerializedName("merchant_path")
    @Expose
    private String merchantPath;
    @SerializedName("merchant_version")
    @Expose
    private String merchantVersion;
    @SerializedName("banklist")
    @Expose
    private List<Bank> bank = null;

    public Integer getOemId() {
        return oemId;
    }

    public void setOemId(Integer oemId) {
        this.oemId = oemId;
    }

    public String getOemName() {
        return Utility.stringNullChecker(oemName);
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public String getMerchantPath() {
        return Utility.stringNullChecker(merchantPath);
    }

    public void setMerchantPath(String merchantPath) {
        this.merchantPath = merchantPath;
    }

    public String getMerchantVersion() {
        return Utility.stringNullChecker(merchantVersion);
    }

    public void setMerchantVersion(String merchantVersion) {
        this.merchantVersion = merchantVersion;
    }

    public List<Bank> getBank() {
        // The helper's result is cast back to the bank list type.
        return (List<Bank>) Utility.stringNullChecker(bank);
    }

    public void setBank(List<Bank> bank) {
        this.bank = bank;
    }

}

/*
 * Holds one bank entry parsed by Gson from the EMI data: its id, name, image path, version and the
 * tenures read from the "tenurelist" key. Every getter passes its field through
 * Utility.stringNullChecker before returning it, and every setter stores the value unchanged.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import java.util.List;

public class Bank {

    @SerializedName("bankId")
    @Expose
    private Integer bankId;
    @SerializedName("bankName")
    @Expose
    private String bankName;
    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("bankVersion")
    @Expose
    private String bankVersion;
    @SerializedName("tenurelist")
    @Expose
    private List<Tenure> tenure = null;

    public Integer getBankId() {
        return Utility.stringNullChecker(bankId);
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return Utility.stringNullChecker(bankName);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getImagePath() {
        return Utility.stringNullChecker(imagePath);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getBankVersion() {
        return Utility.stringNullChecker(bankVersion);
    }

    public void setBankVersion(String bankVersion) {
        this.bankVersion = bankVersion;
    }

    public List<Tenure> getTenure() {
        // The helper's result is cast back to the tenure list type before it is returned.
        return (List<Tenure>) Utility.stringNullChecker(tenure);
    }

    public void setTenure(List<Tenure> tenure) {
        this.tenure = tenure;
    }

}

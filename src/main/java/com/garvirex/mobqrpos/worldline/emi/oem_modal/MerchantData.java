/*
 * Top-level shape of the getAll response as Gson parses it: merchants, FAQs, disclaimer strings
 * under the "disclamer" key and notifications under "noti_array". The getters for the first three
 * go through Utility.stringNullChecker and are cast back to their list types, while getNoti_array
 * returns its field as stored.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import java.util.List;

public class MerchantData {

    @SerializedName("merchant")
    @Expose
    private List<Merchant> merchant = null;
    @SerializedName("faq")
    @Expose
    private List<Faqs> faq ;
    @SerializedName("disclamer")
    @Expose
    private List<String> disclaimerList ;

    /**
     * Unlike the other lists, this one is read back without the helper, so it is null whenever the
     * response lacks the key.
     */
    @SerializedName("noti_array")
    @Expose
    private List<NotiData> noti_array ;

    public List<Merchant> getMerchant() {
        return (List<Merchant>) Utility.stringNullChecker(merchant);
    }

    public void setMerchant(List<Merchant> merchant) {
        this.merchant = merchant;
    }

    public List<Faqs> getFaq() {
        return (List<Faqs>) Utility.stringNullChecker(faq);
    }

    public void setFaq(List<Faqs> faq) {
        this.faq = faq;
    }

    public List<String> getDisclaimerList() {
        return (List<String>) Utility.stringNullChecker(disclaimerList);
    }

    public void setDisclaimerList(List<String> disclaimerList) {
        this.disclaimerList = disclaimerList;
    }

    public List<NotiData> getNoti_array() {
        return noti_array;
    }

    public void setNoti_array(List<NotiData> noti_array) {
        this.noti_array = noti_array;
    }
}

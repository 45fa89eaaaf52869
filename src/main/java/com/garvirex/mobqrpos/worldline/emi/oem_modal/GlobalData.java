/*
 * Holds the user's current EMI choices and the lists loaded for them in one mutable object,
 * reached through the static field globalData. Each selection is kept twice, as an id (bank,
 * merchant, tenure) and as a position in the displayed list. Nothing here keeps the two in step,
 * so a caller that changes one must change the other itself. The lists start empty rather than
 * null, but their setters store whatever list is passed, null included. The getters hand out the
 * stored list itself, so a change made through a getter is seen by every reader.
 */
package com.garvirex.mobqrpos.worldline.emi.oem_modal;

import java.util.ArrayList;
import java.util.List;

public class GlobalData {

    /**
     * Not assigned here, so it stays null until a caller creates an instance and stores it.
     */
    public static GlobalData globalData;

    private String disclaimerText;

    /**
     * Plain ints default to 0 until they are set, so a stored 0 cannot be told apart from a
     * selection that was never made.
     */
    private int selectedBankId;

    private int selectedMerchantId;

    public int selectedBankPosition;

    private List<Faqs> faqsList = new ArrayList<>();

    private List<Merchant> merchantList = new ArrayList<>();

    private List<Bank> bankList = new ArrayList<>();

    public List<Merchant> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<Merchant> merchantList) {
        this.merchantList = merchantList;
    }

    public int getSelectedBankId() {
        return selectedBankId;
    }

    public void setSelectedBankId(int selectedBankId) {
        this.selectedBankId = selectedBankId;
    }

    public int getSelectedMerchantId() {
        return selectedMerchantId;
    }

    public void setSelectedMerchantId(int selectedMerchantId) {
        this.selectedMerchantId = selectedMerchantId;
    }

    private int selectedtenureId;

    public int getSelectedtenureId() {
        return selectedtenureId;
    }

    public void setSelectedtenureId(int selectedtenureId) {
        this.selectedtenureId = selectedtenureId;
    }

    private int selectedmerchantPosition;

    public int getSelectedmerchantPosition() {
        return selectedmerchantPosition;
    }

    public void setSelectedmerchantPosition(int selectedmerchantPosition) {
        this.selectedmerchantPosition = selectedmerchantPosition;
    }
    private int selectedTenurePosition;

    public int getSelectedTenurePosition() {
        return selectedTenurePosition;
    }

    public void setSelectedTenurePosition(int selectedTenurePosition) {
        this.selectedTenurePosition = selectedTenurePosition;
    }

    public int getSelectedBankPosition() {
        return selectedBankPosition;
    }

    public void setSelectedBankPosition(int selectedBankPosition) {
        this.selectedBankPosition = selectedBankPosition;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public List<Faqs> getFaqsList() {
        return faqsList;
    }

    public void setFaqsList(List<Faqs> faqsList) {
        this.faqsList = faqsList;
    }
}

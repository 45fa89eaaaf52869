/*
 * Holds one asset's sale details as plain strings filled through setters, plus its list of child
 * rows, and acts as a parent of an expandable list. The list code reads children from
 * getChildItemList and the start state from isInitiallyExpanded; no field is parsed or checked
 * here.
 */
package com.garvirex.mobqrpos.pojo;

import com.valmeza.Model.ParentListItem;

import java.util.List;

/**
 * One brand-EMI asset of the TTMS lists (blocked assets, URNs missing a serial or an invoice): a
 * parent row of the offline lists, its children being the entry rows (ChildPojo).
 */
public class BlockedAssetPojo implements ParentListItem {

    private String date_time;
    private String urn;
    private String sku_code;
    private String manufacture;
    private String category;
    private String model;
    private String bank_name;
    /**
     * Kept as text as received, so any sums need it parsed first.
     */
    private String amount;
    private String mid;
    /**
     * Null until setmListChild is called.
     */
    private List<ChildPojo> mListChild;

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getManufacture() {
        return manufacture;
    }

    public void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * The same list object is kept, not copied, so later changes to it show up under this row.
     */
    public void setmListChild(List<ChildPojo> mListChild) {
        this.mListChild = mListChild;
    }

    @Override
    public List<ChildPojo> getChildItemList() {
        return mListChild;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every row starts collapsed; its children show only after the row is expanded.
        return false;
    }
}

/*
 * Holds one asset's settings, parsed from a JSONObject whose keys are readable labels with spaces,
 * such as "Asset Type". The public constructor fills three string fields and eight integer flags
 * in a fixed order, mapping an absent or null key to "" or 0. The remaining fields, terminals and
 * jsonObject, are filled only through setters. After construction, each field can still be changed
 * through its setter.
 */
package com.garvirex.mobqrpos.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetDetail {
    private String communicationMode;
    private String assetType;
    private String programs;
    /**
     * These flags are boxed Integers, so a flag holds null, not 0, when the constructor stops
     * before reaching it.
     */
    private Integer ap_refund;
    private Integer ap_last4;
    private Integer ap_restrictedKey;
    private Integer ap_manualKey;
    private Integer ap_echargeslipME;
    private Integer ap_echargeslipCustomer;
    private Integer forceSettlement;
    private Integer preAuth;

    /**
     * The JSON constructor never sets this field, so it stays null until setTerminals is called.
     */
    private String terminals;

    public Integer getAp_refund() {
        return ap_refund;
    }

    public void setAp_refund(Integer ap_refund) {
        this.ap_refund = ap_refund;
    }

    public Integer getAp_last4() {
        return ap_last4;
    }

    public void setAp_last4(Integer ap_last4) {
        this.ap_last4 = ap_last4;
    }

    public Integer getAp_restrictedKey() {
        return ap_restrictedKey;
    }

    public void setAp_restrictedKey(Integer ap_restrictedKey) {
        this.ap_restrictedKey = ap_restrictedKey;
    }

    public Integer getAp_manualKey() {
        return ap_manualKey;
    }

    public void setAp_manualKey(Integer ap_manualKey) {
        this.ap_manualKey = ap_manualKey;
    }

    public Integer getAp_echargeslipME() {
        return ap_echargeslipME;
    }

    public void setAp_echargeslipME(Integer ap_echargeslipME) {
        this.ap_echargeslipME = ap_echargeslipME;
    }

    public Integer getAp_echargeslipCustomer() {
        return ap_echargeslipCustomer;
    }

    public void setAp_echargeslipCustomer(Integer ap_echargeslipCustomer) {
        this.ap_echargeslipCustomer = ap_echargeslipCustomer;
    }

    public Integer getForceSettlement() {
        return forceSettlement;
    }

    public void setForceSettlement(Integer forceSettlement) {
        this.forceSettlement = forceSettlement;
    }

    public Integer getPreAuth() {
        return preAuth;
    }

    public void setPreAuth(Integer preAuth) {
        this.preAuth = preAuth;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    private JSONObject jsonObject;

    /**
     * Private, so outside code can only build an instance from a JSONObject.
     */
    private AssetDetail(){}

    /**
     * getInt accepts numbers and numeric strings; any other value throws a JSONException, which is
     * swallowed and leaves that field and all later ones unassigned. Example: if "Manual Key
     * entry" holds "yes", the three strings and the first three flags are set, while ap_manualKey
     * through preAuth stay null. A null jsonObj throws a NullPointerException that is not caught
     * here.
     */
    public AssetDetail(JSONObject jsonObj){
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // maps to the default value.
            this.communicationMode = jsonObj.isNull("Communication Mode") ? "" : jsonObj.getString("Communication Mode");
            this.assetType = jsonObj.isNull("Asset Type") ? "" : jsonObj.getString("Asset Type");
            this.programs = jsonObj.isNull("Program Offered") ? "" : jsonObj.getString("Program Offered");
            this.ap_refund = jsonObj.isNull("Application Parameter Refund") ? 0 : jsonObj.getInt("Application Parameter Refund");
            this.ap_last4 = jsonObj.isNull("Last 4 Digits") ? 0 : jsonObj.getInt("Last 4 Digits");
            this.ap_restrictedKey = jsonObj.isNull("Restricted Key Entry") ? 0 : jsonObj.getInt("Restricted Key Entry");
            this.ap_manualKey = jsonObj.isNull("Manual Key entry") ? 0 : jsonObj.getInt("Manual Key entry");
            this.ap_echargeslipME = jsonObj.isNull("Echargeslip ME") ? 0 : jsonObj.getInt("Echargeslip ME");
            this.ap_echargeslipCustomer = jsonObj.isNull("Echargeslip Customer") ? 0 : jsonObj.getInt("Echargeslip Customer");
            this.forceSettlement = jsonObj.isNull("Force Settlement") ? 0 : jsonObj.getInt("Force Settlement");
            this.preAuth = jsonObj.isNull("Pre Auth") ? 0 : jsonObj.getInt("Pre Auth");
        } catch (JSONException e) {
        }
    }

    public String getCommunicationMode() {
        return communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getPrograms() {
        return programs;
    }

    public void setPrograms(String programs) {
        this.programs = programs;
    }

    public String getTerminals() {
        return terminals;
    }

    public void setTerminals(String terminals) {
        this.terminals = terminals;
    }

    /**
     * Leaves out the integer flags and jsonObject, so log output built from this method does not
     * show them.
     */
    @Override
    public String toString() {
        return "AssetDetail{" +
                "communicationMode='" + communicationMode + '\'' +
                ", assetType='" + assetType + '\'' +
                ", programs='" + programs + '\'' +
                ", terminals='" + terminals + '\'' +
                '}';
    }
}

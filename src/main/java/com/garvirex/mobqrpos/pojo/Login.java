/*
 * Carries a group of string values and one int position as a mutable bean. Every field has a plain
 * getter and setter that store and return the value unchanged, with no validation and no link
 * between fields, so callers may set and read them in any order.
 */
package com.garvirex.mobqrpos.pojo;

public class Login {

    private String pinResetFlag;

    private String userFlag;
    private String mobile_no;
    /**
     * Separate from appId further down: setting one leaves the other unchanged, so a caller must
     * read the same field it wrote.
     */
    private String app_id_login;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Declared after its accessors, which Java allows, so this placement changes nothing about how
     * the field behaves.
     */
    private String bannerUrl;

    public String getBankUrl() {
        return bankUrl;
    }

    public void setBankUrl(String bankUrl) {
        this.bankUrl = bankUrl;
    }

    private String bankUrl;

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getApp_id_login() {
        return app_id_login;
    }

    public void setApp_id_login(String app_id_login)
    {
        this.app_id_login = app_id_login;
    }

    /**
     * As a primitive int this defaults to 0 rather than null when never set, so 0 cannot be told
     * apart from an unset position. The other fields default to null.
     */
    private int bank_position;
    private String bank_size;

    public int getBank_position() {
        return bank_position;
    }

    public void setBank_position(int bank_position) {
        this.bank_position = bank_position;
    }

    public String getBank_size() {
        return bank_size;
    }

    public void setBank_size(String bank_size) {
        this.bank_size = bank_size;
    }

    private String leadStatus;

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public String getPinResetFlag() {
        return pinResetFlag;
    }

    public void setPinResetFlag(String pinResetFlag) {
        this.pinResetFlag = pinResetFlag;
    }

    private String bankName;

    private String bankCode;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String appId;
}

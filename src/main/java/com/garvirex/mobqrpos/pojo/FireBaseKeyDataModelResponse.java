/*
 * Carries a set of configuration values as plain fields with a getter and a setter for each: URL
 * and host strings, key strings and three boolean flags. No method validates, converts or combines
 * values. Each getter returns what its setter last stored, or the default (null for strings, false
 * for booleans) if the setter was never called. The accessors keep the "Integirity" spelling, so
 * renaming those fields would also rename isApplicationIntegirity and isDeviceIntegirity, which
 * callers use.
 */
package com.garvirex.mobqrpos.pojo;

public class FireBaseKeyDataModelResponse {

    /**
     * Holds one string per environment label; nothing in this class chooses between UAT and PRO.
     */
    private String UAT;
    private String PRO;
    /**
     * The five baseurl_* strings are stored exactly as given, with no check on format or trailing
     * slashes.
     */
    private String baseurl_get;
    private String baseurl_notify_hist;
    private String baseurl_post;
    private String baseurl_post_fcm;
    private String baseurl_test;
    /**
     * host, prod_host and uat_host are three separate fields, and setting one does not change the
     * others.
     */
    private String host;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String projectNumber;
    /**
     * decryptionKey, verificationKey and enc_key are held as plain Strings with no decoding step
     * in this class.
     */
    private String decryptionKey;
    /**
     * These three booleans stay false until their setters are called.
     */
    private boolean applicationIntegirity;
    private boolean deviceIntegirity;
    private boolean accountDetails;
    private String verificationKey;
    private String prod_host;
    private String uat_host;
    /**
     * TTMS_PRO and TTMS_UAT form a second per-environment pair, set separately from UAT and PRO.
     */
    private String TTMS_PRO;
    private String TTMS_UAT;
    private String enc_key;
    /**
     * Stored as a String rather than a boolean, so any reader that needs a flag must interpret the
     * text itself.
     */
    private String do_Txns;
    private String merchantDetails;

    public String getEnc_key() { return enc_key; }

    public void setEnc_key(String enc_key) { this.enc_key = enc_key; }

    public String getTTMS_PRO() {
        return TTMS_PRO;
    }

    public void setTTMS_PRO(String TTMS_PRO) {
        this.TTMS_PRO = TTMS_PRO;
    }

    public String getDo_Txns() {
        return do_Txns;
    }

    public void setDo_Txns(String do_Txns) {
        this.do_Txns = do_Txns;
    }

    public String getUAT() {
        return UAT;
    }

    public void setUAT(String UAT) {
        this.UAT = UAT;
    }

    public String getProd_host() {
        return prod_host;
    }

    public void setProd_host(String prod_host) {
        this.prod_host = prod_host;
    }

    public String getPRO() {
        return PRO;
    }

    public void setPRO(String PRO) {
        this.PRO = PRO;
    }

    public String getUat_host() {
        return uat_host;
    }

    public void setUat_host(String uat_host) {
        this.uat_host = uat_host;
    }

    public String getTTMS_UAT() {
        return TTMS_UAT;
    }

    public void setTTMS_UAT(String TTMS_UAT) {
        this.TTMS_UAT = TTMS_UAT;
    }

    public String getBaseurl_get() {
        return baseurl_get;
    }

    public void setBaseurl_get(String baseurl_get) {
        this.baseurl_get = baseurl_get;
    }

    public String getBaseurl_notify_hist() {
        return baseurl_notify_hist;
    }

    public void setBaseurl_notify_hist(String baseurl_notify_hist) {
        this.baseurl_notify_hist = baseurl_notify_hist;
    }

    public String getBaseurl_post() {
        return baseurl_post;
    }

    public void setBaseurl_post(String baseurl_post) {
        this.baseurl_post = baseurl_post;
    }

    public String getBaseurl_post_fcm() {
        return baseurl_post_fcm;
    }

    public void setBaseurl_post_fcm(String baseurl_post_fcm) {
        this.baseurl_post_fcm = baseurl_post_fcm;
    }

    public String getBaseurl_test() {
        return baseurl_test;
    }

    public void setBaseurl_test(String baseurl_test) {
        this.baseurl_test = baseurl_test;
    }

    public String getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(String merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getDecryptionKey() {
        return decryptionKey;
    }

    public void setDecryptionKey(String decryptionKey) {
        this.decryptionKey = decryptionKey;
    }

    public String getVerificationKey() {
        return verificationKey;
    }

    public void setVerificationKey(String verificationKey) {
        this.verificationKey = verificationKey;
    }

    public boolean isApplicationIntegirity() {
        return applicationIntegirity;
    }

    public void setApplicationIntegirity(boolean applicationIntegirity) {
        this.applicationIntegirity = applicationIntegirity;
    }

    public boolean isDeviceIntegirity() {
        return deviceIntegirity;
    }

    public void setDeviceIntegirity(boolean deviceIntegirity) {
        this.deviceIntegirity = deviceIntegirity;
    }

    public boolean isAccountDetails() {
        return accountDetails;
    }

    public void setAccountDetails(boolean accountDetails) {
        this.accountDetails = accountDetails;
    }
}

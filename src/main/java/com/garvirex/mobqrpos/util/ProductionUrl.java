/*
 * Holds every server endpoint the app calls as a public static string, together with the
 * configuration object they are built from. Field initializers run when the class loads, while
 * host_production is still empty, so until setFireBaseKeyDataModelResponse runs, most endpoints
 * hold only a relative path such as "json/statementAPI" and a few hold "". The setter takes hosts,
 * keys and base URLs from the configuration object and picks the production or test variant
 * through ISPRODUCTION. It then rewrites each endpoint with the chosen host in front. Callers
 * should therefore read these fields only after that setter has been called on the instance from
 * getInstance.
 */
package com.garvirex.mobqrpos.util;

import com.garvirex.mobqrpos.pojo.FireBaseKeyDataModelResponse;

public class ProductionUrl {
    /**
     * Created lazily by getInstance. The instance carries no state of its own, since every field,
     * the configuration included, is static.
     */
    private static ProductionUrl mInstance;
    /**
     * The setter writes this through this, but it is static, so every caller sees the last
     * configuration passed in.
     */
    public static FireBaseKeyDataModelResponse fireBaseKeyDataModelResponse;
    /**
     * Fixed at true, so every ternary below picks the production value: PRO, PP_PRO, "product",
     * EMICalcBaseUrl_PROD and TTMS_PRO. The test values are still computed and stored.
     */
    public static final Boolean ISPRODUCTION = true;
    public static String uat_host = "";
    public static String prod_host = "";
    public static String UAT = "";
    public static String PRO = "";
    public static String PP_UAT = "";
    public static String PP_PRO = "";
    public static String host_production = "";
    public static String privacypolicy = "";
    public static String initialBankCode = "";
    public static String EMICalcBaseUrl_UAT = "";
    public static String EMICalcBaseUrl_PROD = "";
    public static String EMIBASEURL = "";
    public static String TTMS_UAT = "";
    public static String TTMS_PRO = "";
    public static String TTMS_API = "";


    public static String enc_key = "";
    public static String baseurl_get = "";
    public static String baseurl_notify_hist = "";
    public static String baseurl_post = "";
    public static String baseurl_post_fcm = "";
    public static String baseurl_test = "";
    /**
     * This reads host_production while it is still "", so it starts as the bare path. The setter
     * rebuilds it once the host is known.
     */
    public static String soundBoxLinkDelink = ProductionUrl.host_production + "json/soundBoxLinkDelink";


    public static String getTidHeld_Production_New = host_production + "json/getHeldTxnNew?stTid=";
    public static String getMerchantInfo_Production = host_production + "json/getMerchantInfo?stMobNum=";
    public static String uploadfile_New = host_production + "json/uploadToLinuxNew?doctype=";
    public static String sendVerificationCode = host_production + "json/sendVerificationCode?mobileNumber=";
    /**
     * A fixed literal that the setter reassigns to the same value; it does not depend on the
     * configured host.
     */
    public static String host_production_uat_test = "springmvchibexuat";
    public static String sendVerificationCodeAEPS = host_production + "json/sendVerificationCodeAEPS";
    public static String checkVerificationCodeAEPS = host_production + "json/checkVerificationCodeAEPS";

    /**
     * Starts empty rather than as a relative path, so it has no usable value at all before the
     * setter runs.
     */
    public static String checkImeiExistsProductNew = "";
    public static String sendUpdateOTPProductNew = host_production + "json/sendUpdateOTPProductNewAES";
    public static String getTidListProductNew = host_production + "json/getTidListProductForPaymentAESNew";
    public static String fetchTidListAES = host_production + "json/fetchTidListAES";

    public static String getMerchantDetails = host_production + "json/merchantDetailUpiAPI";
    public static String getterminalDetails = host_production + "json/terminalDetailsUpiAPI";
    public static String addterminalUpi = host_production + "json/addterminalUpiAPI";
    public static String requestpaperqrUpi = host_production + "json/paperQrRequestAPI";
    public static String changePasswordProductNew = host_production + "json/changePasswordProductNewAES";
    public static String forgotPinProductNew = host_production + "json/forgotPinProductNewAES";
    public static String currentbatchlistAPI = host_production + "json/getCurrentBatchRedesignAES";




    public static String getUnregisterNew = host_production + "json/deleteAuthEntryUsingAppIdNewAES";
    public static String inserMobileUserProfileNew = host_production + "json/inserMobileUserProfileNewAES";
    public static String inserMobileUserComplaintNew = host_production + "json/inserMobileUserComplaintNewAES";
    public static String getSettlementReport_ProductionNew = host_production + "json/getSettlementReportDetailsNewAES";
    public static String paperRollWL = host_production + "json/requestPaperRollNewWLAES";
    public static String getRequestPapaerRoll_ProductionNew = host_production + "json/requestPaperRollNewAES";
    public static String sendEmailStatementModified = host_production + "json/sendEmailStatementModifiedAES";

    //------------------for tickets--------------------------
    public static String ticketMenuAPI = host_production + "json/getTicketMenuNewRedesignAES";
    public static String createTicketAPI = host_production + "json/createTicketNewRedesignAES";
    public static String getMytickets_ProductionNew = host_production + "json/viewCaseStatusNewAES";
    public static String getHeldTxnModified = host_production + "json/getHeldTxnModifiedAES";

    public static String sendVerificationCodeNew = host_production + "json/sendVerificationCodeNewAES";
    public static String checkVerificationCodeNew = host_production + "json/checkVerificationCodeNewAES";
    public static String accept_paymentNew = host_production + "json/bharatQRRequestNewAES";


    public static String deleteProfileAuthValuesNew = host_production + "json/deleteProfileAuthValuesNewAES";
    public static String getMobileNumbersForTIDProductNew = host_production + "json/getMobileNumbersForTIDProductNewAES";
    public static String getFAQDetails = host_production + "json/getFAQDetailsAES";
    /**
     * The setter copies this directly from the configuration instead of building it on
     * host_production. host and merchantDetails below work the same way.
     */
    public static String doTxns = "";
    public static String fetchBankNameList = host_production + "json/fetchBankNameList?appId=";
    public static String merchantDetailAPI = host_production + "json/merchantDetailAPI";
    public static String mdrandassetAPI = host_production + "json/mdrandassetAPI";
    public static String statementAPI = host_production + "json/statementAPI";
    public static String traingVideoAPI = host_production + "json/getVideoDetails";


    public static String host = "";
    public static String merchantDetails = "";

    /**
     * Creates the single instance on the first call and returns that same object afterwards. It is
     * needed only so that the setter, an instance method, can be invoked.
     */
    public static ProductionUrl getInstance() {
        if (mInstance == null) {
            mInstance = new ProductionUrl();
        }
        return mInstance;
    }

    /**
     * The static field is set to the argument first, and the next line dereferences it. Passing
     * null therefore stores null and then throws NullPointerException, leaving every URL field
     * unchanged. If a getter returns null, string concatenation turns it into the text "null", so
     * a null prod host makes PRO "nullspringmvchibex/".
     */
    public void setFireBaseKeyDataModelResponse(FireBaseKeyDataModelResponse fireBaseKeyDataModelResponse) {
        this.fireBaseKeyDataModelResponse = fireBaseKeyDataModelResponse;
        uat_host = fireBaseKeyDataModelResponse.getUat_host();
        prod_host = fireBaseKeyDataModelResponse.getProd_host();
        UAT = fireBaseKeyDataModelResponse.getUat_host() + "poswluat/";
        // The suffixes are appended with no separator, so the configured hosts must end with one.
        // For example, if getProd_host returns X/, PRO is X/springmvchibex/ and statementAPI later
        // becomes X/springmvchibex/json/statementAPI.
        PRO = fireBaseKeyDataModelResponse.getProd_host() + "springmvchibex/";
        PP_UAT = fireBaseKeyDataModelResponse.getUat_host() + "utility/privacypolicy.html";
        PP_PRO = fireBaseKeyDataModelResponse.getProd_host() + "utility/privacypolicy.html";
        // Must be assigned before any endpoint below, because each of them concatenates
        // host_production with its path. Moving it lower would bake the previous host into those
        // URLs.
        host_production = ISPRODUCTION ? PRO : UAT;
        privacypolicy = ISPRODUCTION ? PP_PRO : PP_UAT;
        // The chosen bank code is also copied into MrlConstantField.bank_name, so that field is
        // overwritten each time configuration is applied.
        initialBankCode = ISPRODUCTION ? "product" : "11111";
        MrlConstantField.bank_name = initialBankCode;
        EMICalcBaseUrl_UAT = fireBaseKeyDataModelResponse.getUat_host() + "EmiCalculator/";
        EMICalcBaseUrl_PROD = fireBaseKeyDataModelResponse.getProd_host() + "EmiCalculator/";
        EMIBASEURL = ISPRODUCTION ? EMICalcBaseUrl_PROD : EMICalcBaseUrl_UAT;
        TTMS_UAT = fireBaseKeyDataModelResponse.getTTMS_UAT();
        TTMS_PRO = fireBaseKeyDataModelResponse.getTTMS_PRO();
        TTMS_API = ISPRODUCTION ? TTMS_PRO : TTMS_UAT;
        enc_key = fireBaseKeyDataModelResponse.getEnc_key();
        // The key is pushed into AESCryptNew.encKey here as well, so that static field keeps its
        // prior value until this setter runs.
        AESCryptNew.encKey = enc_key;
        baseurl_get = fireBaseKeyDataModelResponse.getBaseurl_get();
        baseurl_notify_hist = fireBaseKeyDataModelResponse.getBaseurl_notify_hist();
        baseurl_post = fireBaseKeyDataModelResponse.getBaseurl_post();
        baseurl_post_fcm = fireBaseKeyDataModelResponse.getBaseurl_post_fcm();
        baseurl_test = fireBaseKeyDataModelResponse.getBaseurl_test();

        // Each endpoint from here on repeats its field initializer, now with the real host in
        // front. A new endpoint needs both an initializer and a line here, or it stays a bare
        // relative path.
        getTidHeld_Production_New = host_production + "json/getHeldTxnNew?stTid=";
        getMerchantInfo_Production = host_production + "json/getMerchantInfo?stMobNum=";
        uploadfile_New = host_production + "json/uploadToLinuxNew?doctype=";
        sendVerificationCode = host_production + "json/sendVerificationCode?mobileNumber=";
        host_production_uat_test = "springmvchibexuat";
        sendVerificationCodeAEPS = host_production + "json/sendVerificationCodeAEPS";
        checkVerificationCodeAEPS = host_production + "json/checkVerificationCodeAEPS";

        // Only here does this endpoint gain a value, since its initializer is empty.
        checkImeiExistsProductNew = host_production + "json/checkImeiExistsProductNewAESNew";
        sendUpdateOTPProductNew = host_production + "json/sendUpdateOTPProductNewAES";
        getTidListProductNew = host_production + "json/getTidListProductForPaymentAESNew";
        fetchTidListAES = host_production + "json/fetchTidListAES";
        soundBoxLinkDelink = host_production + "json/soundBoxLinkDelink";

        getMerchantDetails = host_production + "json/merchantDetailUpiAPI";
        getterminalDetails = host_production + "json/terminalDetailsUpiAPI";
        addterminalUpi = host_production + "json/addterminalUpiAPI";
        requestpaperqrUpi = host_production + "json/paperQrRequestAPI";
        changePasswordProductNew = host_production + "json/changePasswordProductNewAES";
        forgotPinProductNew = host_production + "json/forgotPinProductNewAES";
        currentbatchlistAPI = host_production + "json/getCurrentBatchRedesignAES";
        getUnregisterNew = host_production + "json/deleteAuthEntryUsingAppIdNewAES";
        inserMobileUserProfileNew = host_production + "json/inserMobileUserProfileNewAES";
        inserMobileUserComplaintNew = host_production + "json/inserMobileUserComplaintNewAES";
        getSettlementReport_ProductionNew = host_production + "json/getSettlementReportDetailsNewAES";
        paperRollWL = host_production + "json/requestPaperRollNewWLAES";

        getRequestPapaerRoll_ProductionNew = host_production + "json/requestPaperRollNewAES";
        sendEmailStatementModified = host_production + "json/sendEmailStatementModifiedAES";

        //------------------for tickets--------------------------
        ticketMenuAPI = host_production + "json/getTicketMenuNewRedesignAES";
        createTicketAPI = host_production + "json/createTicketNewRedesignAES";
        getMytickets_ProductionNew = host_production + "json/viewCaseStatusNewAES";
        getHeldTxnModified = host_production + "json/getHeldTxnModifiedAES";

        sendVerificationCodeNew = host_production + "json/sendVerificationCodeNewAES";
        checkVerificationCodeNew = host_production + "json/checkVerificationCodeNewAES";
        accept_paymentNew = host_production + "json/bharatQRRequestNewAES";


        deleteProfileAuthValuesNew = host_production + "json/deleteProfileAuthValuesNewAES";
        getMobileNumbersForTIDProductNew = host_production + "json/getMobileNumbersForTIDProductNewAES";
        getFAQDetails = host_production + "json/getFAQDetailsAES";
        // doTxns, host and merchantDetails are copied as given, with no host prefix and no
        // ISPRODUCTION choice.
        doTxns = fireBaseKeyDataModelResponse.getDo_Txns();
        fetchBankNameList = host_production + "json/fetchBankNameList?appId=";
        merchantDetailAPI = host_production + "json/merchantDetailAPI";
        mdrandassetAPI = host_production + "json/mdrandassetAPI";
        statementAPI = host_production + "json/statementAPI";
        traingVideoAPI = host_production + "json/getVideoDetails";
        host = fireBaseKeyDataModelResponse.getHost();
        merchantDetails = fireBaseKeyDataModelResponse.getMerchantDetails();
    }

    /**
     * Returns the static configuration last stored by the setter, or null if the setter has never
     * been called.
     */
    public FireBaseKeyDataModelResponse getFireBaseKeyDataModelResponse() {
        return fireBaseKeyDataModelResponse;
    }
}

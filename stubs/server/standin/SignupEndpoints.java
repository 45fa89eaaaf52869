// Part of the backend stand-in: sign-up with an OTP, change PIN, forgot PIN and the
// registered-mobile lookup (activity/SignUpActivity, SignupTwoActivity, ChangePinActivity,
// ChangePinOthers, ForgotPinActivity, MobileNotRegistered, MobileNosActivity, RiseTicket).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * State used: "merchants" (mobile, pin, pinResetFlag, appId, userFlag, devices, tids; a merchant
 * whose "appUser" is "N" has not activated its mobile for the app), "sms" (what the stand-in
 * "sends" by SMS, newest last: {to, pin, text}) and "mobileComplaints". The seed's
 * "signupMerchants" join "merchants" when the server starts.
 */
public final class SignupEndpoints {

    static final String NOT_REGISTERED = "This mobile number is not registered with us";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SignupEndpoints() {
    }

    public static void register(BackendServer s) throws JSONException {
        JSONObject state = s.state;
        JSONArray extra = state.getJSONObject("signupMerchants").getJSONArray("list");
        for (int i = 0; i < extra.length(); i++) {
            state.getJSONArray("merchants").put(extra.getJSONObject(i));
        }
        state.remove("signupMerchants");
        s.aes("sendUpdateOTPProductNewAES", req -> sendOtp(state, req));
        s.aes("changePasswordProductNewAES", req -> changePin(state, req));
        s.aes("forgotPinProductNewAES", req -> forgotPin(state, req));
        s.aes("getMobileNumbersForTIDProductNewAES", req -> mobileForTid(state, req));
        s.aes("inserMobileUserProfileNewAES", req -> activateMobile(state, req));
        s.aes("inserMobileUserComplaintNewAES", req -> complaint(state, req));
        // the SMS log, for the stand-in run on its own (README)
        s.json("/standin/sms", req -> new JSONObject().put("sms", state.getJSONArray("sms")));
    }

    /**
     * {"mobileNum","countryCode","bankCode","imeiNumber","notification_token"}: a mobile the
     * app knows for this bank gets an OTP by SMS, which becomes its PIN until changed
     * (pinResetFlag "Y"); the device is registered to it. One row per merchant of that mobile.
     */
    static JSONObject sendOtp(JSONObject state, JSONObject req) throws JSONException {
        String mobile = req.optString("mobileNum");
        String device = req.optString("imeiNumber");
        JSONArray merchants = bankMerchants(state, req.optString("bankCode"), "mobile", mobile);
        JSONArray rows = new JSONArray();
        for (int i = 0; i < merchants.length(); i++) {
            if (!"N".equals(merchants.getJSONObject(i).optString("appUser"))) {
                rows.put(merchants.getJSONObject(i));
            }
        }
        if (rows.length() == 0) {
            return reply(NOT_REGISTERED);
        }
        if (device.isEmpty() || !"+91".equals(req.optString("countryCode"))) {
            return reply("Failure");
        }
        String otp = newPin();
        JSONArray resultList = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject m = rows.getJSONObject(i);
            m.put("pin", otp).put("pinResetFlag", "Y");
            if (!StartEndpoints.contains(m.optJSONArray("devices"), device)) {
                m.getJSONArray("devices").put(device);
            }
            resultList.put(loginRow(state, m));
        }
        sms(state, mobile, otp, "Your MobQR POS OTP is " + otp + ". Use it as your PIN to log in.");
        return reply("Success").put("resultList", resultList);
    }

    /** {"newPwd","changePinFlag","appId","userFlag"}: a 6-digit PIN replaces the current one. */
    static JSONObject changePin(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = byAppId(state, req.optString("appId"), req.optString("userFlag"));
        String pin = req.optString("newPwd");
        if (m == null) {
            return reply("Invalid user");
        }
        if (!pin.matches("[0-9]{6}")) {
            return reply("PIN must be 6 digits");
        }
        if (pin.equals(m.optString("pin"))) {
            return reply("New PIN must be different from the current PIN");
        }
        m.put("pin", pin).put("pinResetFlag", "N");
        return reply("Success").put("resultList", new JSONArray()
                .put(new JSONObject().put("appId", m.getString("appId")).put("pinResetFlag", "N")));
    }

    /** {"appId","userFlag"}: a temporary PIN is sent by SMS to the merchant's mobile. */
    static JSONObject forgotPin(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = byAppId(state, req.optString("appId"), req.optString("userFlag"));
        if (m == null) {
            return reply("Failure");
        }
        String pin = newPin();
        m.put("pin", pin).put("pinResetFlag", "Y");
        sms(state, m.getString("mobile"), pin, "Your MobQR POS temporary PIN is " + pin + ". Change it after you log in.");
        return reply("Success").put("resultList", new JSONArray()
                .put(new JSONObject().put("appId", m.getString("appId")).put("pinResetFlag", "Y")));
    }

    /** {"tid"}: the mobile number registered with the bank for the merchant holding the TID. */
    static JSONObject mobileForTid(JSONObject state, JSONObject req) throws JSONException {
        String tid = req.optString("tid").trim();
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONObject m = merchants.getJSONObject(i);
            if (holdsTid(m, tid)) {
                return reply("Success").put("mobileNumber", m.getString("mobile"))
                        .put("bankCode", state.getJSONObject("bank").getString("code"));
            }
        }
        return reply("Invalid TID. Please enter the TID printed on your terminal or QR");
    }

    /** {"mobileNum","bankCode"}: activates a bank-registered mobile for the app. */
    static JSONObject activateMobile(JSONObject state, JSONObject req) throws JSONException {
        JSONArray merchants = bankMerchants(state, req.optString("bankCode"), "mobile", req.optString("mobileNum"));
        if (merchants.length() == 0) {
            return reply(NOT_REGISTERED);
        }
        for (int i = 0; i < merchants.length(); i++) {
            merchants.getJSONObject(i).put("appUser", "Y");
        }
        return reply("Success");
    }

    /**
     * {"mobileNumber","bankCode","tid","newNumber"}: a request to replace the primary mobile of
     * the merchant holding the TID; it is stored with a ticket number.
     */
    static JSONObject complaint(JSONObject state, JSONObject req) throws JSONException {
        String tid = req.optString("tid");
        String newNumber = req.optString("newNumber");
        JSONArray merchants = bankMerchants(state, req.optString("bankCode"), "mobile", req.optString("mobileNumber"));
        JSONObject merchant = null;
        for (int i = 0; i < merchants.length(); i++) {
            if (holdsTid(merchants.getJSONObject(i), tid)) {
                merchant = merchants.getJSONObject(i);
            }
        }
        if (merchant == null) {
            return reply("The TID and mobile number do not match our records");
        }
        if (!newNumber.matches("[0-9]{10}")) {
            return reply("Please enter a valid 10 digit mobile number");
        }
        JSONArray complaints = state.getJSONArray("mobileComplaints");
        String ticket = String.format("MC%05d", complaints.length() + 1);
        complaints.put(new JSONObject().put("ticket", ticket).put("appId", merchant.getString("appId"))
                .put("tid", tid).put("oldNumber", merchant.getString("mobile")).put("newNumber", newNumber));
        return reply("Your request " + ticket + " to change the primary mobile number to " + newNumber
                + " is registered. The bank will update it after verification.");
    }

    static JSONObject reply(String returnMessage) throws JSONException {
        return new JSONObject().put("returnMessage", returnMessage);
    }

    /** The merchants of the stand-in's bank whose key equals value (none for another bank). */
    static JSONArray bankMerchants(JSONObject state, String bankCode, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        if (!state.getJSONObject("bank").getString("code").equals(bankCode) || value.isEmpty()) {
            return found;
        }
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (value.equals(merchants.getJSONObject(i).optString(key))) {
                found.put(merchants.getJSONObject(i));
            }
        }
        return found;
    }

    static JSONObject byAppId(JSONObject state, String appId, String userFlag) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONObject m = merchants.getJSONObject(i);
            if (m.getString("appId").equals(appId) && m.getString("userFlag").equals(userFlag)) {
                return m;
            }
        }
        return null;
    }

    static boolean holdsTid(JSONObject merchant, String tid) throws JSONException {
        JSONArray tids = merchant.optJSONArray("tids");
        for (int i = 0; tids != null && i < tids.length(); i++) {
            if (tids.getJSONObject(i).getString("tid").equals(tid)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject loginRow(JSONObject state, JSONObject m) throws JSONException {
        JSONObject bank = state.getJSONObject("bank");
        return new JSONObject()
                .put("appId", m.getString("appId"))
                .put("pinResetFlag", m.getString("pinResetFlag"))
                .put("leadStatus", m.getString("leadStatus"))
                .put("userFlag", m.getString("userFlag"))
                .put("mobileNumber", m.getString("mobile"))
                .put("bankName", bank.getString("name"))
                .put("bankCode", bank.getString("code"))
                .put("bannerUrl", bank.getString("bannerUrl"))
                .put("bankUrl", bank.getString("bankUrl"));
    }

    static String newPin() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    static void sms(JSONObject state, String to, String pin, String text) throws JSONException {
        state.getJSONArray("sms").put(new JSONObject().put("to", to).put("pin", pin).put("text", text));
        System.out.println("standin SMS to " + to + ": " + text);
    }
}

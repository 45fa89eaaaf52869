// Part of the backend stand-in: the Others menu (activity/OthersActivity logout), the merchant
// profile tabs (fragment/MerchantFragment, MDRFragment, AssetsFragment), the FAQ (FaqActivity),
// the training videos (VideoListActivity) and the privacy policy page (PrivacyPolicy).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.file.Paths;

public final class OthersEndpoints {

    private OthersEndpoints() {
    }

    public static void register(BackendServer s) {
        s.aes("merchantDetailAPI", req -> merchantDetail(s.state, req));
        s.aes("mdrandassetAPI", req -> mdrAndAsset(s.state, req));
        s.aes("getFAQDetailsAES", req -> faq(s.state, req));
        s.aes("getVideoDetails", req -> videos(s.state));
        s.aes("deleteProfileAuthValuesNewAES", req -> logout(s.state, req));
        s.page("/utility/privacypolicy.html", Paths.get("stubs/server/privacypolicy.html"), "text/html; charset=utf-8");
    }

    /** The merchant with that appId, or null. */
    static JSONObject merchant(JSONObject state, String appId) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONObject m = merchants.getJSONObject(i);
            if (m.getString("appId").equals(appId)) {
                return m;
            }
        }
        return null;
    }

    /** That TID of the merchant, or null. */
    static JSONObject tid(JSONObject merchant, String tid) throws JSONException {
        JSONArray tids = merchant.getJSONArray("tids");
        for (int i = 0; i < tids.length(); i++) {
            if (tids.getJSONObject(i).getString("tid").equals(tid)) {
                return tids.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("returnMessage", message).put("returnCode", 1);
    }

    /**
     * {"appId","mid"[,"tid"]}: the profile of the merchant's MID, its names, mobile and bank from the
     * merchant record, the rest from others.profiles. An unknown appId or a MID that is not the
     * merchant's is refused.
     */
    static JSONObject merchantDetail(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = merchant(state, req.optString("appId"));
        if (m == null) {
            return failure("Invalid App Id");
        }
        if (!m.getString("mid").equals(req.optString("mid"))) {
            return failure("No merchant details found for MID " + req.optString("mid"));
        }
        JSONObject profile = state.getJSONObject("others").getJSONObject("profiles").getJSONObject(m.getString("mid"));
        JSONObject details = new JSONObject()
                .put("bank_name", state.getJSONObject("bank").getString("name"))
                .put("merchant_legal_name", profile.getString("merchant_legal_name"))
                .put("merchant_dba_name", m.getString("name"))
                .put("mailing_address_line1", profile.get("mailing_address_line1"))
                .put("mailing_address_line2", profile.get("mailing_address_line2"))
                .put("mail_state", profile.getString("mail_state"))
                .put("city_name", profile.getString("city_name"))
                .put("mail_pin_code", profile.getString("mail_pin_code"))
                .put("email", profile.getString("email"))
                .put("primary_mobile_number", m.getString("mobile"))
                .put("account_name", profile.getString("account_name"))
                .put("account_number", profile.getString("account_number"))
                .put("payment_type", profile.getString("payment_type"));
        return new JSONObject().put("returnMessage", "Success").put("returnCode", 0)
                .put("object", new JSONObject().put("MerchantDetails", details));
    }

    /**
     * {"appId","mid","tid"}: the MID's rates (MDR) and the TID's settings (ASSETS: its
     * communication mode and asset type from the TID record, the rest from the MID's
     * assetSettings). The TID must be one of the merchant's.
     */
    static JSONObject mdrAndAsset(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = merchant(state, req.optString("appId"));
        if (m == null) {
            return failure("Invalid App Id");
        }
        JSONObject t = tid(m, req.optString("tid"));
        if (!m.getString("mid").equals(req.optString("mid")) || t == null) {
            return failure("No MDR details found for TID " + req.optString("tid"));
        }
        JSONObject profile = state.getJSONObject("others").getJSONObject("profiles").getJSONObject(m.getString("mid"));
        JSONObject assets = new JSONObject(profile.getJSONObject("assetSettings").toString())
                .put("Communication Mode", t.getString("communicationCode"))
                .put("Asset Type", t.getString("assetType"));
        return new JSONObject().put("returnMessage", "Success").put("returnCode", 0)
                .put("object", new JSONObject()
                        .put("MDR", new JSONObject(profile.getJSONObject("mdr").toString()))
                        .put("ASSETS", assets));
    }

    /**
     * {"appId","userFlag","bankcode"}: the questions and answers meant for that user flag, paired by
     * index, and the cache flag, each node as JSON text (the app reads them with getString). An
     * unknown appId or another bank's code is refused.
     */
    static JSONObject faq(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = merchant(state, req.optString("appId"));
        if (m == null) {
            return failure("Invalid App Id");
        }
        if (!state.getJSONObject("bank").getString("code").equals(req.optString("bankcode"))) {
            return failure("No FAQs for bank " + req.optString("bankcode"));
        }
        JSONObject faq = state.getJSONObject("others").getJSONObject("faq");
        JSONArray items = faq.getJSONArray("items");
        JSONArray questions = new JSONArray();
        JSONArray answers = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (StartEndpoints.contains(item.getJSONArray("userFlags"), req.optString("userFlag"))) {
                questions.put(item.getString("question"));
                answers.put(item.getString("answer"));
            }
        }
        return new JSONObject().put("returnMessage", "Success").put("returnCode", 0)
                .put("object", new JSONObject().put("question", questions).put("answer", answers).toString())
                .put("objectNew", new JSONObject().put("faqFlag", faq.getString("faqFlag")).toString());
    }

    /** GET, no parameters: every training video (videoTitle, videoDesc, videoUrl). */
    static JSONObject videos(JSONObject state) throws JSONException {
        JSONArray videos = state.getJSONObject("others").getJSONArray("videos");
        if (videos.length() == 0) {
            return failure("No training videos available");
        }
        return new JSONObject().put("returnMessage", "Success").put("returnCode", 0)
                .put("resultList", new JSONArray(videos.toString()));
    }

    /**
     * {"appId","imeiNumber","bankCode"}: ends the session of that device; the device must be one
     * registered to the merchant. Each logout is kept in others.logouts.
     */
    static JSONObject logout(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = merchant(state, req.optString("appId"));
        if (m == null || !StartEndpoints.contains(m.optJSONArray("devices"), req.optString("imeiNumber"))) {
            return failure("Failure").put("message", "This device is not registered for the user");
        }
        state.getJSONObject("others").getJSONArray("logouts")
                .put(new JSONObject().put("appId", m.getString("appId")).put("imeiNumber", req.optString("imeiNumber")));
        return new JSONObject().put("returnMessage", "Success").put("returnCode", 0);
    }
}

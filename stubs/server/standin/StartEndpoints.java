// Part of the backend stand-in: the endpoint the app calls at start (activity/FlashScreen).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StartEndpoints {

    private StartEndpoints() {
    }

    public static void register(BackendServer s) {
        s.aes("checkImeiExistsProductNewAESNew", req -> checkImei(s.state, req));
    }

    /**
     * {"imeiNumber","bankCode"}: one login row per merchant of that bank that has the device
     * registered; none gives "Failure".
     */
    static JSONObject checkImei(JSONObject state, JSONObject req) throws JSONException {
        String device = req.optString("imeiNumber");
        JSONObject bank = state.getJSONObject("bank");
        JSONArray rows = new JSONArray();
        if (!device.isEmpty() && bank.getString("code").equals(req.optString("bankCode"))) {
            JSONArray merchants = state.getJSONArray("merchants");
            for (int i = 0; i < merchants.length(); i++) {
                JSONObject m = merchants.getJSONObject(i);
                if (contains(m.optJSONArray("devices"), device)) {
                    rows.put(new JSONObject()
                            .put("appId", m.getString("appId"))
                            .put("pinResetFlag", m.getString("pinResetFlag"))
                            .put("leadStatus", m.getString("leadStatus"))
                            .put("userFlag", m.getString("userFlag"))
                            .put("mobileNumber", m.getString("mobile"))
                            .put("bankName", bank.getString("name"))
                            .put("bankCode", bank.getString("code"))
                            .put("bannerUrl", bank.getString("bannerUrl"))
                            .put("bankUrl", bank.getString("bankUrl")));
                }
            }
        }
        JSONObject reply = new JSONObject()
                .put("returnMessage", rows.length() > 0 ? "Success" : "Failure")
                .put("resultList", rows);
        if (rows.length() == 0) {
            reply.put("message", "Device not registered");
        }
        return reply;
    }

    static boolean contains(JSONArray values, String value) throws JSONException {
        for (int i = 0; values != null && i < values.length(); i++) {
            if (value.equals(values.getString(i))) {
                return true;
            }
        }
        return false;
    }
}

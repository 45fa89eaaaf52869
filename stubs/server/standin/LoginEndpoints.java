// Part of the backend stand-in: the PIN login (activity/LoginActivity).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

public final class LoginEndpoints {

    private LoginEndpoints() {
    }

    public static void register(BackendServer s) {
        s.aes("getTidListProductForPaymentAESNew", req -> login(s.state, req));
    }

    /**
     * {"appId","userFlag","pin","bankCode"}: the merchant's current PIN must match. The reply lists
     * the merchant's TIDs ("Success-OneTID" / "Success-MultipleTID"), its MIDs, its menu
     * entitlements and its payment options (objectNew); a wrong PIN or an unknown user is refused
     * with the message the app shows.
     */
    static JSONObject login(JSONObject state, JSONObject req) throws JSONException {
        JSONObject bank = state.getJSONObject("bank");
        JSONObject m = merchant(state, req.optString("appId"));
        if (m == null || !bank.getString("code").equals(req.optString("bankCode"))
                || !m.getString("userFlag").equals(req.optString("userFlag"))) {
            return new JSONObject().put("returnMessage", "User not registered");
        }
        if (!m.getString("pin").equals(req.optString("pin"))) {
            return new JSONObject().put("returnMessage", "Invalid PIN");
        }
        JSONArray tids = m.getJSONArray("tids");
        JSONArray rows = new JSONArray();
        Set<String> mids = new LinkedHashSet<>();
        for (int i = 0; i < tids.length(); i++) {
            JSONObject t = tids.getJSONObject(i);
            mids.add(t.getString("mid"));
            rows.put(new JSONObject()
                    .put("tid", t.getString("tid"))
                    .put("tidName", t.getString("name"))
                    .put("mid", t.getString("mid"))
                    .put("merchant_dba_name", t.getString("dba"))
                    .put("asset_type", t.getString("assetType"))
                    .put("communication_code", t.getString("communicationCode"))
                    .put("soundbox_serial_no", t.optString("soundboxSerialNo"))
                    .put("rrb_aggregator", t.optString("rrbAggregator")));
        }
        JSONArray midList = new JSONArray();
        for (String mid : mids) {
            midList.put(new JSONObject().put("mid", mid).put("bankName", bank.getString("name")));
        }
        return new JSONObject()
                .put("returnMessage", rows.length() > 1 ? "Success-MultipleTID" : "Success-OneTID")
                .put("resultList", rows)
                .put("midList", midList)
                .put("entitlement", new JSONObject(m.getJSONObject("menu").toString()))
                .put("objectNew", new JSONObject(m.getJSONObject("paymentOptions").toString()));
    }

    static JSONObject merchant(JSONObject state, String appId) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("appId").equals(appId)) {
                return merchants.getJSONObject(i);
            }
        }
        return null;
    }
}

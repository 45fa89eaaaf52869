// Part of the backend stand-in: the QR screens (QRsubmenu and what it opens): my static-QR TIDs
// and their UPI QR, paper-QR requests, sound-box link/delink, the TID list refresh and new QR TIDs.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * State under "qr" in the seed: the UPI handle VPAs are made with, when each QR TID's VPA becomes
 * active (vpaActiveFrom, epoch ms; a TID without an entry is not a UPI QR terminal), the sound-box
 * serial of each TID (copied onto the merchants' TIDs at start, as soundboxSerialNo, and changed by
 * soundBoxLinkDelink), the paper-QR requests and add-terminal requests made, the most QR TIDs one
 * MID may have, and merchants of its own (appended to merchants at start).
 * A QR TID is a TID with communication code "Paper" and a vpaActiveFrom entry.
 */
public final class QrEndpoints {

    static final List<String> SOUND_BOX_TYPES = Arrays.asList("Static Sound Box KD58", "MDP810 WD", "MDP810");
    static final long VPA_ACTIVATION_MS = 2 * 60 * 60 * 1000L;

    private QrEndpoints() {
    }

    public static void register(BackendServer s) throws JSONException {
        JSONObject qr = s.state.getJSONObject("qr");
        JSONArray own = qr.getJSONArray("merchants");
        for (int i = 0; i < own.length(); i++) {
            s.state.getJSONArray("merchants").put(own.getJSONObject(i));
        }
        JSONObject serials = qr.getJSONObject("soundboxSerials");
        for (JSONObject t : allTids(s.state)) {
            t.put("soundboxSerialNo", serials.optString(t.getString("tid")));
        }
        s.aes("merchantDetailUpiAPI", req -> merchantDetailUpi(s.state, req));
        s.aes("terminalDetailsUpiAPI", req -> terminalDetailsUpi(s.state, req));
        s.aes("paperQrRequestAPI", req -> paperQrRequest(s.state, req));
        s.aes("soundBoxLinkDelink", req -> soundBoxLinkDelink(s.state, req));
        s.aes("fetchTidListAES", req -> fetchTidList(s.state, req));
        s.aes("addterminalUpiAPI", req -> addTerminalUpi(s.state, req));
    }

    /**
     * {"mobile","bankcode"}: the QR TIDs of the merchant with that mobile, returnCode "0" (resultList
     * JSON null when it has none); an unknown mobile or another bank gives returnCode "1".
     */
    static JSONObject merchantDetailUpi(JSONObject state, JSONObject req) throws JSONException {
        JSONObject bank = state.getJSONObject("bank");
        JSONObject m = merchantByMobile(state, req.optString("mobile"));
        if (m == null || !bank.getString("code").equals(req.optString("bankcode"))) {
            return new JSONObject().put("returnCode", "1")
                    .put("returnMessage", "No merchant is registered with this mobile number for this bank");
        }
        JSONArray rows = new JSONArray();
        JSONArray tids = m.getJSONArray("tids");
        for (int i = 0; i < tids.length(); i++) {
            JSONObject t = tids.getJSONObject(i);
            if (isQrTid(state, t)) {
                rows.put(new JSONObject()
                        .put("tid", t.getString("tid"))
                        .put("mid", t.getString("mid"))
                        .put("merchant_legal_name", m.getString("name"))
                        .put("merchant_dba_name", t.getString("dba"))
                        .put("customer", bank.getString("name"))
                        .put("bank_code", bank.getString("code"))
                        .put("communication_code", t.getString("communicationCode"))
                        .put("asset_type", t.getString("assetType"))
                        .put("soundbox_serial_no", t.optString("soundboxSerialNo"))
                        .put("vpaStatus", vpaStatus(state, t.getString("tid"))));
            }
        }
        return new JSONObject().put("returnCode", "0").put("returnMessage", "Success")
                .put("resultList", rows.length() > 0 ? rows : JSONObject.NULL);
    }

    /**
     * {"tid"}: the TID's UPI QR string, VPA, legal name and VPA status, returnCode "0"; a TID that is
     * not a QR TID gives resultList JSON null; an unknown TID returnCode "1".
     */
    static JSONObject terminalDetailsUpi(JSONObject state, JSONObject req) throws JSONException {
        String tid = req.optString("tid");
        JSONObject t = tidRow(state, tid);
        if (t == null) {
            return new JSONObject().put("returnCode", "1").put("returnMessage", "TID " + tid + " not found");
        }
        if (!isQrTid(state, t)) {
            return new JSONObject().put("returnCode", "0").put("returnMessage", "Success")
                    .put("resultList", JSONObject.NULL);
        }
        JSONObject m = merchantOfTid(state, tid);
        String vpa = vpa(state, t);
        String qr = "upi://pay?pa=" + vpa + "&pn=" + URLEncoder.encode(t.getString("dba"), StandardCharsets.UTF_8)
                .replace("+", "%20") + "&tid=" + tid + "&cu=INR";
        JSONObject row = new JSONObject()
                .put("tid", tid)
                .put("qr", qr)
                .put("upivpa", vpa)
                .put("merchant_legal_name", m.getString("name"))
                .put("vpaStatus", vpaStatus(state, tid));
        return new JSONObject().put("returnCode", "0").put("returnMessage", "Success")
                .put("resultList", new JSONArray().put(row));
    }

    /**
     * {"tid":"T1,T2"}: one result per TID in object: "00" and recorded for a QR TID with an active
     * VPA not requested before; "01" unknown TID, "02" VPA not active, "03" already requested.
     * No TID at all gives returnCode 1 (object still an object, as the app needs).
     */
    static JSONObject paperQrRequest(JSONObject state, JSONObject req) throws JSONException {
        JSONObject qr = state.getJSONObject("qr");
        JSONArray requests = qr.getJSONArray("paperQrRequests");
        Set<String> tids = new LinkedHashSet<>();
        for (String tid : req.optString("tid").split(",")) {
            if (!tid.trim().isEmpty()) {
                tids.add(tid.trim());
            }
        }
        JSONObject object = new JSONObject();
        if (tids.isEmpty()) {
            return new JSONObject().put("returnCode", 1).put("returnMessage", "Select a TID to request a paper QR")
                    .put("object", object);
        }
        for (String tid : tids) {
            JSONObject t = tidRow(state, tid);
            String code;
            String text;
            if (t == null || !isQrTid(state, t)) {
                code = "01";
                text = "not a QR TID";
            } else if (!"Success".equals(vpaStatus(state, tid))) {
                code = "02";
                text = "not active for UPI yet";
            } else if (contains(requests, tid)) {
                code = "03";
                text = "already requested";
            } else {
                requests.put(tid);
                code = "00";
                text = "Request accepted";
            }
            object.put(tid, new JSONObject().put("responseCode", code).put("responseText", text));
        }
        return new JSONObject().put("returnCode", 0).put("returnMessage", "Success").put("object", object);
    }

    /**
     * {"enable":[tid],"disable":[tid],"mid","serial_no"}: the sound box with that serial must be a
     * sound-box TID of that MID; enabled TIDs must be free static QR TIDs of that MID (or on this
     * box), disabled ones must be on this box and not the box's own TID. All or nothing: "Success"
     * links / unlinks them, "Failure" changes nothing; object.result.Description says which.
     */
    static JSONObject soundBoxLinkDelink(JSONObject state, JSONObject req) throws JSONException {
        String mid = req.optString("mid");
        String serial = req.optString("serial_no");
        Set<String> enable = strings(req.optJSONArray("enable"));
        Set<String> disable = strings(req.optJSONArray("disable"));
        enable.removeAll(disable);
        JSONObject box = null;
        for (JSONObject t : allTids(state)) {
            if (t.getString("mid").equals(mid) && SOUND_BOX_TYPES.contains(t.getString("assetType"))
                    && !serial.isEmpty() && serial.equals(t.optString("soundboxSerialNo"))) {
                box = t;
            }
        }
        if (box == null) {
            return linkReply("Failure", "Sound box " + serial + " is not mapped to MID " + mid);
        }
        for (String tid : enable) {
            JSONObject t = tidRow(state, tid);
            if (t == null || !t.getString("mid").equals(mid) || !"Static".equals(t.getString("assetType"))
                    || !isQrTid(state, t)) {
                return linkReply("Failure", "TID " + tid + " is not a static QR TID of MID " + mid);
            }
            String current = t.optString("soundboxSerialNo");
            if (!current.isEmpty() && !current.equals(serial)) {
                return linkReply("Failure", "TID " + tid + " is already linked to sound box " + current);
            }
        }
        for (String tid : disable) {
            JSONObject t = tidRow(state, tid);
            if (t == box) {
                return linkReply("Failure", "TID " + tid + " is the sound box's own TID");
            }
            if (t == null || !serial.equals(t.optString("soundboxSerialNo"))) {
                return linkReply("Failure", "TID " + tid + " is not linked to sound box " + serial);
            }
        }
        JSONObject serials = state.getJSONObject("qr").getJSONObject("soundboxSerials");
        for (String tid : enable) {
            tidRow(state, tid).put("soundboxSerialNo", serial);
            serials.put(tid, serial);
        }
        for (String tid : disable) {
            tidRow(state, tid).put("soundboxSerialNo", "");
            serials.remove(tid);
        }
        return linkReply("Success", "Sound box " + serial + ": linked " + enable + ", delinked " + disable);
    }

    /**
     * {"mobileNumber","bankCode","appId","userFlag"}: the merchant's TIDs as they are now
     * ("Success-OneTID" / "Success-MultipleTID"); no such user of this bank gives "Failure".
     */
    static JSONObject fetchTidList(JSONObject state, JSONObject req) throws JSONException {
        JSONObject bank = state.getJSONObject("bank");
        JSONObject m = merchantByMobile(state, req.optString("mobileNumber"));
        if (m == null || !m.getString("appId").equals(req.optString("appId"))
                || !m.getString("userFlag").equals(req.optString("userFlag"))
                || !bank.getString("code").equals(req.optString("bankCode"))) {
            return new JSONObject().put("returnMessage", "Failure");
        }
        JSONArray tids = m.getJSONArray("tids");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < tids.length(); i++) {
            JSONObject t = tids.getJSONObject(i);
            rows.put(new JSONObject()
                    .put("midSystemFlag", m.optString("midSystemFlag", "0"))
                    .put("tid", t.getString("tid"))
                    .put("tidName", t.getString("name"))
                    .put("mid", t.getString("mid"))
                    .put("merchant_dba_name", t.getString("dba"))
                    .put("asset_type", t.getString("assetType"))
                    .put("communication_code", t.getString("communicationCode"))
                    .put("soundbox_serial_no", t.optString("soundboxSerialNo"))
                    .put("rrb_aggregator", t.optString("rrbAggregator")));
        }
        return new JSONObject()
                .put("returnMessage", rows.length() > 1 ? "Success-MultipleTID" : "Success-OneTID")
                .put("resultList", rows);
    }

    /**
     * The add-terminal form (request_number, customer, add_Terminal = MID, ...): a known bank,
     * a MID whose merchant's app id starts the request number, and room for one more QR TID
     * (qr.maxQrTidsPerMid) give "00" with the new static QR TID (VPA active two hours later); field
     * errors give "03" with result {field: [message]}; a request number used before gives "01".
     */
    static JSONObject addTerminalUpi(JSONObject state, JSONObject req) throws JSONException {
        JSONObject qr = state.getJSONObject("qr");
        String requestNo = req.optString("request_number");
        String mid = req.optString("add_Terminal");
        JSONObject m = merchantByMid(state, mid);
        JSONObject errors = new JSONObject();
        if (!state.getJSONObject("bank").getString("code").equals(req.optString("customer"))) {
            errors.put("customer", new JSONArray().put("Unknown customer " + req.optString("customer")));
        }
        if (m == null) {
            errors.put("add_Terminal", new JSONArray().put("MID " + mid + " not found"));
        } else {
            if (!requestNo.startsWith(m.getString("appId"))) {
                errors.put("request_number", new JSONArray().put("Request number must start with the app id"));
            }
            int qrTids = 0;
            for (int i = 0; i < m.getJSONArray("tids").length(); i++) {
                qrTids += isQrTid(state, m.getJSONArray("tids").getJSONObject(i)) ? 1 : 0;
            }
            if (qrTids >= qr.getInt("maxQrTidsPerMid")) {
                errors.put("add_Terminal", new JSONArray().put("MID " + mid + " already has "
                        + qrTids + " QR TIDs (the most allowed)"));
            }
        }
        if (!"1".equals(req.optString("terminal_count_1")) || !"Paper".equals(req.optString("communication_mode_1"))) {
            errors.put("error", "Only one paper QR terminal can be added per request");
        }
        if (errors.length() > 0) {
            return new JSONObject().put("responseCode", "03").put("returnMessage", "Validation failed")
                    .put("result", errors);
        }
        JSONArray used = qr.getJSONArray("addTerminalRequests");
        if (contains(used, requestNo)) {
            return new JSONObject().put("responseCode", "01")
                    .put("returnMessage", "Request number " + requestNo + " was already used");
        }
        used.put(requestNo);
        long next = 0;
        JSONArray tids = m.getJSONArray("tids");
        for (int i = 0; i < tids.length(); i++) {
            next = Math.max(next, Long.parseLong(tids.getJSONObject(i).getString("tid")) + 1);
        }
        while (tidRow(state, String.valueOf(next)) != null) {
            next++;
        }
        String tid = String.valueOf(next);
        tids.put(new JSONObject().put("tid", tid).put("name", "QR " + tid).put("mid", mid)
                .put("dba", tids.getJSONObject(0).getString("dba")).put("assetType", "Static")
                .put("communicationCode", "Paper").put("soundboxSerialNo", "")
                .put("rrbAggregator", req.optString("rrb_aggrigator")));
        qr.getJSONObject("vpaActiveFrom").put(tid, System.currentTimeMillis() + VPA_ACTIVATION_MS);
        return new JSONObject().put("responseCode", "00").put("returnMessage", "Success")
                .put("result", new JSONObject().put("TID", tid));
    }

    static JSONObject linkReply(String message, String description) throws JSONException {
        return new JSONObject().put("returnMessage", message)
                .put("object", new JSONObject().put("result", new JSONObject().put("Description", description)));
    }

    static boolean isQrTid(JSONObject state, JSONObject t) throws JSONException {
        return "Paper".equals(t.getString("communicationCode"))
                && state.getJSONObject("qr").getJSONObject("vpaActiveFrom").has(t.getString("tid"));
    }

    static String vpaStatus(JSONObject state, String tid) throws JSONException {
        long from = state.getJSONObject("qr").getJSONObject("vpaActiveFrom").getLong(tid);
        return System.currentTimeMillis() >= from ? "Success" : "Pending";
    }

    /** The first word of the DBA name, lower case, dot, TID, at the bank's UPI handle. */
    static String vpa(JSONObject state, JSONObject t) throws JSONException {
        String word = t.getString("dba").trim().split("\\s+")[0].toLowerCase().replaceAll("[^a-z0-9]", "");
        return word + "." + t.getString("tid") + "@" + state.getJSONObject("qr").getString("vpaHandle");
    }

    static List<JSONObject> allTids(JSONObject state) throws JSONException {
        List<JSONObject> all = new java.util.ArrayList<>();
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONArray tids = merchants.getJSONObject(i).getJSONArray("tids");
            for (int j = 0; j < tids.length(); j++) {
                all.add(tids.getJSONObject(j));
            }
        }
        return all;
    }

    static JSONObject tidRow(JSONObject state, String tid) throws JSONException {
        for (JSONObject t : allTids(state)) {
            if (t.getString("tid").equals(tid)) {
                return t;
            }
        }
        return null;
    }

    static JSONObject merchantOfTid(JSONObject state, String tid) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONArray tids = merchants.getJSONObject(i).getJSONArray("tids");
            for (int j = 0; j < tids.length(); j++) {
                if (tids.getJSONObject(j).getString("tid").equals(tid)) {
                    return merchants.getJSONObject(i);
                }
            }
        }
        return null;
    }

    static JSONObject merchantByMobile(JSONObject state, String mobile) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("mobile").equals(mobile)) {
                return merchants.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject merchantByMid(JSONObject state, String mid) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("mid").equals(mid)) {
                return merchants.getJSONObject(i);
            }
        }
        return null;
    }

    static Set<String> strings(JSONArray values) throws JSONException {
        Set<String> out = new LinkedHashSet<>();
        for (int i = 0; values != null && i < values.length(); i++) {
            out.add(values.getString(i));
        }
        return out;
    }

    static boolean contains(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.getString(i))) {
                return true;
            }
        }
        return false;
    }
}

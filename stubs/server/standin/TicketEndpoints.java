// Part of the backend stand-in: paper-roll orders (activity/PaperRollActivity) and service tickets
// (fragment/NewIssuesFragment, activity/NewTicketSend, fragment/PastIssuesFragment).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * State (seed key "tickets"): "menu" = the ticket subjects with their sub-subjects, "cases" = the
 * raised tickets (seeded ones carry replies: status, follow-up, closure date), "paperRollOrders"
 * = the recorded paper-roll requests, "merchants" = merchants of these tests (a WL user) that join
 * the top-level "merchants" at start. Merchants and their TIDs are those of "merchants".
 * <p>
 * PaperRollActivity sends its single-TID order with one "}" too many after the object; the request
 * is read as the JSON object it starts with and the trailing characters are ignored (org.json's
 * JSONObject(String), which BackendServer parses with, stops at the object's end), as a lenient
 * server would.
 */
public final class TicketEndpoints {

    static final String CREATED_ON = "MM/dd/yyyy hh:mm aa";

    private TicketEndpoints() {
    }

    public static void register(BackendServer s) throws JSONException {
        JSONArray extra = tickets(s.state).getJSONArray("merchants");
        for (int i = 0; i < extra.length(); i++) {
            s.state.getJSONArray("merchants").put(extra.getJSONObject(i));
        }
        tickets(s.state).remove("merchants");
        s.aes("requestPaperRollNewAES", req -> paperRoll(s.state, req));
        s.aes("requestPaperRollNewWLAES", req -> paperRollWL(s.state, req));
        s.aes("getTicketMenuNewRedesignAES", req -> ticketMenu(s.state, req));
        s.aes("createTicketNewRedesignAES", req -> createTicket(s.state, req));
        s.aes("viewCaseStatusNewAES", req -> viewCaseStatus(s.state, req));
    }

    /**
     * {"stTid","stQuantity","mid","midSystemFlag"}: 1 to 9 rolls for a card terminal of that MID.
     * returnCode 0 and the request number in "object", else returnCode 1 and the reason.
     */
    static JSONObject paperRoll(JSONObject state, JSONObject req) throws JSONException {
        String refusal = checkRollLine(state, req.optString("mid"), req.optString("stTid"), req.optString("stQuantity"));
        if (refusal != null) {
            return rollReply(1, "Failure", refusal);
        }
        int quantity = Integer.parseInt(req.optString("stQuantity").trim());
        String requestNo = recordOrder(state, new JSONArray().put(orderLine(req, quantity)));
        return rollReply(0, "Success", "Your request for " + quantity + " paper roll(s) for TID "
                + req.optString("stTid") + " is registered. Request no " + requestNo);
    }

    /**
     * {"tidList":[{"userFlag","stTid","stQuantity","mid","midSystemFlag"}...]}: one order over
     * every line; no line or no roll at all gives an empty "object" (the app's "greater than 0").
     */
    static JSONObject paperRollWL(JSONObject state, JSONObject req) throws JSONException {
        JSONArray lines = req.optJSONArray("tidList");
        int total = 0;
        for (int i = 0; lines != null && i < lines.length(); i++) {
            total += Math.max(0, parseInt(lines.getJSONObject(i).optString("stQuantity")));
        }
        if (total == 0) {
            return rollReply(1, "Failure", "").put("resultList", new JSONArray());
        }
        JSONArray order = new JSONArray();
        JSONArray results = new JSONArray();
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            String refusal = checkRollLine(state, line.optString("mid"), line.optString("stTid"), line.optString("stQuantity"));
            if (refusal != null) {
                return rollReply(1, "Failure", refusal).put("resultList", new JSONArray());
            }
            int quantity = Integer.parseInt(line.optString("stQuantity").trim());
            order.put(orderLine(line, quantity));
            results.put(new JSONObject().put("stTid", line.optString("stTid")).put("stQuantity", String.valueOf(quantity)));
        }
        String requestNo = recordOrder(state, order);
        return rollReply(0, "Success", "Your request for " + total + " paper roll(s) for " + order.length()
                + " TID(s) is registered. Request no " + requestNo).put("resultList", results);
    }

    /**
     * {"language","appId","userFlag","mid","midSystemFlag"}: "success" (lower case, as the app
     * compares) with every subject and its sub-subjects; no language or an unknown merchant is
     * refused with the message the app shows.
     */
    static JSONObject ticketMenu(JSONObject state, JSONObject req) throws JSONException {
        if (merchant(state, req.optString("mid"), req.optString("appId")) == null) {
            return new JSONObject().put("returnMessage", "Merchant not registered");
        }
        if (req.optString("language").trim().isEmpty()) {
            return new JSONObject().put("returnMessage", "Please select a language");
        }
        JSONArray menu = tickets(state).getJSONArray("menu");
        JSONArray rows = new JSONArray();
        for (int i = 0; i < menu.length(); i++) {
            JSONObject subject = menu.getJSONObject(i);
            JSONArray subs = subject.getJSONArray("subSubjects");
            JSONArray subRows = new JSONArray();
            for (int j = 0; j < subs.length(); j++) {
                subRows.put(new JSONObject().put("stringValue", subs.getString(j)));
            }
            rows.put(new JSONObject().put("subject", subject.getString("subject")).put("subSubjects", subRows));
        }
        return new JSONObject().put("returnMessage", "success").put("resultList", rows);
    }

    /**
     * {"stTid","stSubject","stSubSubject","stDesc","language","appId","userFlag","mid",
     * "midSystemFlag"}: a known subject/sub-subject, a TID of the merchant and a description of
     * 1 to 500 characters open a case ("Success", its number in responseReason); otherwise
     * "Failure" with the reason.
     */
    static JSONObject createTicket(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = merchant(state, req.optString("mid"), req.optString("appId"));
        String tid = req.optString("stTid");
        String subject = req.optString("stSubject");
        String subSubject = req.optString("stSubSubject");
        String desc = req.optString("stDesc").trim();
        String refusal = null;
        if (m == null) {
            refusal = "Merchant not registered";
        } else if (tidOf(m, tid) == null) {
            refusal = "TID " + tid + " is not registered with MID " + req.optString("mid");
        } else if (!menuHas(state, subject, subSubject)) {
            refusal = "Please select a valid issue";
        } else if (desc.isEmpty()) {
            refusal = "Please describe the issue";
        } else if (desc.length() > 500) {
            refusal = "The description should be within 500 characters";
        }
        if (refusal != null) {
            return new JSONObject().put("returnMessage", "Failure").put("responseReason", refusal);
        }
        JSONArray cases = tickets(state).getJSONArray("cases");
        String caseNo = "CS" + (10001 + cases.length());
        cases.put(new JSONObject()
                .put("caseNo", caseNo)
                .put("mid", req.optString("mid"))
                .put("tid", tid)
                .put("subject", subject)
                .put("title", subSubject)
                .put("desc", desc)
                .put("status", "Open")
                .put("createdOn", new SimpleDateFormat(CREATED_ON, Locale.ENGLISH).format(new Date()))
                .put("closureDate", JSONObject.NULL)
                .put("followupStatus", JSONObject.NULL));
        return new JSONObject().put("returnMessage", "Success")
                .put("responseReason", "Your ticket " + caseNo + " is raised");
    }

    /**
     * {"stTid","appId","userFlag","mid","midSystemFlag"}: the cases of that TID, newest first;
     * none gives the message the app shows instead of the list.
     */
    static JSONObject viewCaseStatus(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = merchant(state, req.optString("mid"), req.optString("appId"));
        if (m == null) {
            return new JSONObject().put("returnMessage", "Merchant not registered");
        }
        JSONArray cases = tickets(state).getJSONArray("cases");
        JSONArray rows = new JSONArray();
        for (int i = cases.length() - 1; i >= 0; i--) {
            JSONObject c = cases.getJSONObject(i);
            if (c.getString("mid").equals(req.optString("mid")) && c.getString("tid").equals(req.optString("stTid"))) {
                rows.put(new JSONObject()
                        .put("stCaseNo", c.getString("caseNo"))
                        .put("stCaseStatus", c.getString("status"))
                        .put("stCreatedOn", c.getString("createdOn"))
                        .put("stClosure_date", c.get("closureDate"))
                        .put("stTid", c.getString("tid"))
                        .put("stMid", c.getString("mid"))
                        .put("stTitle", c.getString("title"))
                        .put("stSubject", c.getString("subject"))
                        .put("stFollowupStatus", c.get("followupStatus")));
            }
        }
        if (rows.length() == 0) {
            return new JSONObject().put("returnMessage", "No tickets raised for TID " + req.optString("stTid"));
        }
        return new JSONObject().put("returnMessage", "Success").put("resultList", rows);
    }

    /** Why a line of a paper-roll order is refused, or null when it is good. */
    private static String checkRollLine(JSONObject state, String mid, String tid, String quantity) throws JSONException {
        JSONObject m = merchantByMid(state, mid);
        JSONObject t = m == null ? null : tidOf(m, tid);
        if (t == null) {
            return "TID " + tid + " is not registered with MID " + mid;
        }
        if ("Paper".equalsIgnoreCase(t.optString("communicationCode"))) {
            return "Paper rolls are not available for the QR TID " + tid;
        }
        int n = parseInt(quantity);
        if (n < 1 || n > 9) {
            return "Please request between 1 and 9 paper rolls";
        }
        return null;
    }

    private static JSONObject orderLine(JSONObject line, int quantity) throws JSONException {
        return new JSONObject().put("tid", line.optString("stTid")).put("mid", line.optString("mid")).put("quantity", quantity);
    }

    private static String recordOrder(JSONObject state, JSONArray lines) throws JSONException {
        JSONArray orders = tickets(state).getJSONArray("paperRollOrders");
        String requestNo = "PR" + (5001 + orders.length());
        orders.put(new JSONObject().put("requestNo", requestNo).put("lines", lines));
        return requestNo;
    }

    private static JSONObject rollReply(int returnCode, String returnMessage, String object) throws JSONException {
        return new JSONObject().put("returnCode", returnCode).put("returnMessage", returnMessage).put("object", object);
    }

    private static boolean menuHas(JSONObject state, String subject, String subSubject) throws JSONException {
        JSONArray menu = tickets(state).getJSONArray("menu");
        for (int i = 0; i < menu.length(); i++) {
            JSONObject s = menu.getJSONObject(i);
            if (s.getString("subject").equals(subject)) {
                return StartEndpoints.contains(s.getJSONArray("subSubjects"), subSubject);
            }
        }
        return false;
    }

    static JSONObject tickets(JSONObject state) throws JSONException {
        return state.getJSONObject("tickets");
    }

    /** The merchant of that MID whose app id is the one given. */
    private static JSONObject merchant(JSONObject state, String mid, String appId) throws JSONException {
        JSONObject m = merchantByMid(state, mid);
        return m != null && m.getString("appId").equals(appId) ? m : null;
    }

    private static JSONObject merchantByMid(JSONObject state, String mid) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONObject m = merchants.getJSONObject(i);
            if (m.getString("mid").equals(mid)) {
                return m;
            }
        }
        return null;
    }

    private static JSONObject tidOf(JSONObject merchant, String tid) throws JSONException {
        JSONArray tids = merchant.getJSONArray("tids");
        for (int i = 0; i < tids.length(); i++) {
            if (tids.getJSONObject(i).getString("tid").equals(tid)) {
                return tids.getJSONObject(i);
            }
        }
        return null;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

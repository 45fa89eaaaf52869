// Part of the backend stand-in: the reports (activity/CurrentBatchActivity, HeldTxnActivity,
// fragment/SettlementFragment, fragment/StatementFragment).
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The card transactions live in state "reports.transactions": each has its TID, RRN, amount, sale
 * or void, debit/credit, card association, last PAN digits, the day it was made (daysAgo, counted
 * from the server's today) and time, and a state: "batch" (unsettled, the current batch),
 * "settled" (in the settlement report) or "held" (held by the bank, with its held details).
 * Statements sent are recorded in "reports.statementsSent".
 */
public final class ReportEndpoints {

    static final Pattern EMAIL = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);

    private ReportEndpoints() {
    }

    public static void register(BackendServer s) {
        s.aes("getCurrentBatchRedesignAES", req -> currentBatch(s.state, req));
        s.aes("getHeldTxnModifiedAES", req -> held(s.state, req));
        s.aes("getSettlementReportDetailsNewAES", req -> settlement(s.state, req));
        s.aes("statementAPI", req -> statement(s.state, req, req.optString("tid"), req.optString("emailId")));
        s.aes("sendEmailStatementModifiedAES", req -> statement(s.state, req, req.optString("stTid"), req.optString("stEmail")));
    }

    /**
     * {"stTid","stCount","enCount","appId","userFlag","mid","midSystemFlag","communication_mode"}:
     * the TID's unsettled transactions, newest first, rows stCount..enCount (counted from 1, or
     * from 0 in "Paper" mode, both ends included), and the sale/void totals of the whole batch.
     * A TID with no batch is "No record found"; a window past the end is an empty page.
     */
    static JSONObject currentBatch(JSONObject state, JSONObject req) throws Exception {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        if (m == null || !ownsTid(m, req.optString("stTid"), req.optString("mid"))) {
            return new JSONObject().put("returnMessage", "Invalid TID");
        }
        List<JSONObject> rows = transactions(state, req.getString("stTid"), "batch");
        if (rows.isEmpty()) {
            return new JSONObject().put("returnMessage", "No record found");
        }
        boolean paper = "Paper".equalsIgnoreCase(req.optString("communication_mode"));
        BigDecimal sale = BigDecimal.ZERO, voids = BigDecimal.ZERO;
        int saleCount = 0, voidCount = 0;
        for (JSONObject t : rows) {
            if ("void".equals(t.getString("txnType"))) {
                voids = voids.add(new BigDecimal(t.getString("amount")));
                voidCount++;
            } else {
                sale = sale.add(new BigDecimal(t.getString("amount")));
                saleCount++;
            }
        }
        JSONArray page = new JSONArray();
        for (JSONObject t : window(rows, req, paper ? 0 : 1)) {
            Date when = when(t);
            page.put(new JSONObject()
                    .put("stTxn_Type", "void".equals(t.getString("txnType")) ? "void txn" : "sale txn")
                    .put("stCardType", t.getString("association"))
                    .put("stPAN", "**" + t.getString("pan"))
                    .put("st_RRN", t.getString("rrn"))
                    .put("stTxn_Amount", t.getString("amount"))
                    .put("stTxn_date", format(paper ? "yyyy-MM-dd HH:mm:ss" : "MM/dd/yyyy hh:mm aa", when))
                    .put("transactionDay", dayLabel(t.getInt("daysAgo"), when)));
        }
        return new JSONObject()
                .put("returnMessage", "Success")
                .put("object", new JSONObject()
                        .put("totalTxnSaleCount", String.valueOf(saleCount))
                        .put("totalTxnSaleAmount", sale.setScale(4, RoundingMode.HALF_UP).toPlainString())
                        .put("totalTxnVoidCount", String.valueOf(voidCount))
                        .put("totalTxnVoidAmount", voids.setScale(4, RoundingMode.HALF_UP).toPlainString()))
                .put("resultList", page);
    }

    /**
     * {"stTid","stCount","enCount","appId","userFlag","mid","midSystemFlag"}: the TID's held
     * transactions, newest first, rows stCount..enCount counted from 1.
     */
    static JSONObject held(JSONObject state, JSONObject req) throws Exception {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        if (m == null || !ownsTid(m, req.optString("stTid"), req.optString("mid"))) {
            return new JSONObject().put("returnMessage", "Invalid TID");
        }
        List<JSONObject> rows = transactions(state, req.getString("stTid"), "held");
        JSONArray page = new JSONArray();
        for (JSONObject t : window(rows, req, 1)) {
            Date when = when(t);
            page.put(new JSONObject()
                    .put("stTxn_date", format("MM/dd/yyyy hh:mm aa", when))
                    .put("transactionDay", dayLabel(t.getInt("daysAgo"), when))
                    .put("stTxn_Amount", t.getString("amount"))
                    .put("st_RRN", t.getString("rrn"))
                    .put("stCardType", t.getString("association"))
                    .put("stPAN", "**" + t.getString("pan"))
                    .put("stResponseCode", t.getString("responseCode"))
                    .put("stResponseMessage", t.getString("responseMessage"))
                    .put("stDocsPending", t.getString("docsPending"))
                    .put("heldId", t.getString("heldId"))
                    .put("heldOnDate", format("dd/MM/yyyy", day(t.getInt("heldDaysAgo"))))
                    .put("modificationDate", format("dd/MM/yyyy", day(t.getInt("modifiedDaysAgo"))))
                    .put("stStatus", t.getString("heldStatus")));
        }
        if (page.length() == 0 && rows.isEmpty()) {
            return new JSONObject().put("returnMessage", "No record found");
        }
        return new JSONObject().put("returnMessage", "Success").put("resultList", page);
    }

    /**
     * {"stTid","appId","userFlag","mid","midSystemFlag"}: the TID's settled transactions, newest day
     * first, each with its MDR (2% credit, 1% debit), GST (18% of the MDR), the net paid and the
     * paid date (the next day), and the totals; a TID with none has the total "0.00".
     */
    static JSONObject settlement(JSONObject state, JSONObject req) throws Exception {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        if (m == null || !ownsTid(m, req.optString("stTid"), req.optString("mid"))) {
            return new JSONObject().put("returnMessage", "Invalid TID");
        }
        boolean wl = "WL".equalsIgnoreCase(req.optString("userFlag"));
        JSONArray report = new JSONArray();
        BigDecimal total = BigDecimal.ZERO, net = BigDecimal.ZERO;
        for (JSONObject t : transactions(state, req.getString("stTid"), "settled")) {
            BigDecimal amount = new BigDecimal(t.getString("amount"));
            BigDecimal rate = new BigDecimal("Credit".equals(t.getString("crDrCardType")) ? "0.02" : "0.01");
            BigDecimal mdr = amount.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            BigDecimal gst = mdr.multiply(new BigDecimal("0.18")).setScale(2, RoundingMode.HALF_UP);
            BigDecimal paid = amount.subtract(mdr).subtract(gst);
            total = total.add(amount);
            net = net.add(paid);
            String crDr = t.getString("crDrCardType");
            report.put(new JSONObject()
                    .put("transactionDay", dayLabel(t.getInt("daysAgo"), when(t)))
                    .put("transAmt", amount.setScale(2, RoundingMode.HALF_UP).toPlainString())
                    .put("netAmt", paid.toPlainString())
                    .put("mdrAmt", mdr.toPlainString())
                    .put("serviceTaxAmt", gst.toPlainString())
                    .put("rrn", t.getString("rrn"))
                    .put("paidDate", format("dd/MM/yyyy", day(t.getInt("daysAgo") - 1)))
                    .put("pan", t.getString("pan"))
                    .put("crDrCardType", wl ? crDr.toUpperCase(Locale.ENGLISH) : crDr)
                    .put("associationType", t.getString("association")));
        }
        return new JSONObject()
                .put("returnMessage", "Success")
                .put("object", new JSONObject()
                        .put("totalTransAmt", total.setScale(2, RoundingMode.HALF_UP).toPlainString())
                        .put("totalNETAmt", net.setScale(2, RoundingMode.HALF_UP).toPlainString())
                        .put("totalTransCnt", String.valueOf(report.length()))
                        .put("settlementDetailedReport", report));
    }

    /**
     * statementAPI {"tid","fromDate","toDate","emailId","mid","midSystemFlag"} and
     * sendEmailStatementModifiedAES {"stTid","fromDate","toDate","stEmail","appId","mid",...}:
     * dates dd/MM/yyyy, from not after to, neither after today, at most six months apart; the
     * statement holds the TID's settled and batch sales in the range, and is recorded as sent.
     */
    static JSONObject statement(JSONObject state, JSONObject req, String tid, String email) throws Exception {
        JSONObject reply = new JSONObject();
        if (!ownsTid(merchantOfMid(state, req.optString("mid")), tid, req.optString("mid"))) {
            return reply.put("returnMessage", "Invalid TID");
        }
        if (!EMAIL.matcher(email).matches()) {
            return reply.put("returnMessage", "Invalid email id");
        }
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        f.setLenient(false);
        Date from, to;
        try {
            from = f.parse(req.optString("fromDate"));
            to = f.parse(req.optString("toDate"));
        } catch (ParseException e) {
            return reply.put("returnMessage", "Invalid date");
        }
        Calendar limit = Calendar.getInstance();
        limit.setTime(to);
        limit.add(Calendar.MONTH, -6);
        if (from.after(to)) {
            return reply.put("returnMessage", "From date should not be after to date");
        } else if (to.after(day(0))) {
            return reply.put("returnMessage", "To date should not be after today");
        } else if (from.before(limit.getTime())) {
            return reply.put("returnMessage", "Date range should not exceed six months");
        }
        int count = 0;
        BigDecimal sum = BigDecimal.ZERO;
        for (String st : new String[] {"settled", "batch"}) {
            for (JSONObject t : transactions(state, tid, st)) {
                Date d = day(t.getInt("daysAgo"));
                if ("sale".equals(t.getString("txnType")) && !d.before(from) && !d.after(to)) {
                    count++;
                    sum = sum.add(new BigDecimal(t.getString("amount")));
                }
            }
        }
        if (count == 0) {
            return reply.put("returnMessage", "No transactions from " + f.format(from) + " to " + f.format(to));
        }
        reports(state).getJSONArray("statementsSent").put(new JSONObject()
                .put("tid", tid).put("email", email).put("fromDate", f.format(from)).put("toDate", f.format(to))
                .put("count", count).put("amount", sum.setScale(2, RoundingMode.HALF_UP).toPlainString()));
        return reply.put("returnMessage", "Statement of " + count + " transactions (Rs. "
                + sum.setScale(2, RoundingMode.HALF_UP).toPlainString() + ") from " + f.format(from) + " to "
                + f.format(to) + " sent to " + email);
    }

    static JSONObject reports(JSONObject state) throws JSONException {
        JSONObject r = state.getJSONObject("reports");
        if (!r.has("statementsSent")) {
            r.put("statementsSent", new JSONArray());
        }
        return r;
    }

    /** The TID's transactions in that state, newest first. */
    static List<JSONObject> transactions(JSONObject state, String tid, String which) throws Exception {
        JSONArray all = reports(state).getJSONArray("transactions");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            if (t.getString("tid").equals(tid) && t.getString("state").equals(which)) {
                rows.add(t);
            }
        }
        rows.sort(Comparator.comparing((JSONObject t) -> {
            try {
                return when(t);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }).reversed());
        return rows;
    }

    /** Rows stCount..enCount, both included, positions counted from base. */
    static List<JSONObject> window(List<JSONObject> rows, JSONObject req, int base) {
        int st = Integer.parseInt(req.optString("stCount", String.valueOf(base))) - base;
        int en = Integer.parseInt(req.optString("enCount", String.valueOf(base + 9))) - base;
        List<JSONObject> out = new ArrayList<>();
        for (int i = Math.max(st, 0); i <= en && i < rows.size(); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static boolean ownsTid(JSONObject m, String tid, String mid) throws JSONException {
        if (m == null) {
            return false;
        }
        JSONArray tids = m.getJSONArray("tids");
        for (int i = 0; i < tids.length(); i++) {
            JSONObject t = tids.getJSONObject(i);
            if (t.getString("tid").equals(tid) && t.getString("mid").equals(mid)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject merchantOfMid(JSONObject state, String mid) throws JSONException {
        JSONArray merchants = state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("mid").equals(mid)) {
                return merchants.getJSONObject(i);
            }
        }
        return null;
    }

    /** Midnight of the day that many days before today. */
    static Date day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTime();
    }

    static Date when(JSONObject t) throws JSONException {
        String[] hm = t.getString("time").split(":");
        Calendar c = Calendar.getInstance();
        c.setTime(day(t.getInt("daysAgo")));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        return c.getTime();
    }

    static String dayLabel(int daysAgo, Date when) {
        return daysAgo == 0 ? "Today" : daysAgo == 1 ? "Yesterday" : format("dd MMM yyyy", when);
    }

    static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }
}

// Part of the backend stand-in: the TTMS actions of the brand-EMI offline lists and blocked assets
// (activity/OfflineActivity, OfflineInvoiceActivity, BiodataChildViewHolder, BrandEmiTransactionStatus,
// adapter/BrandEmiTxnAdapter). Data: the bookings of the seed's "ttms" key (ttms.urns), plus the
// seed's "ttmsOffline" key, whose merchants join the top-level merchants and whose urns join ttms.urns.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booking (ttms.urns entry) holds its asset while its status is "Blocked": those are the blocked
 * assets, and the ones with an empty serial or invoice are the offline lists. UpdateSerial and
 * UpdateInvoice (the actions BrandEmilOptionsActivity.emi_option names) fill the serial or the
 * invoice in, UnBlockassests sets the status to "Unblocked".
 */
public final class TtmsOfflineEndpoints {

    static final String BLOCKED = "Blocked";

    private TtmsOfflineEndpoints() {
    }

    public static void register(BackendServer s) throws JSONException {
        JSONObject own = s.state.getJSONObject("ttmsOffline");
        JSONObject ttms = s.state.getJSONObject("ttms");
        for (int i = 0; i < own.getJSONArray("merchants").length(); i++) {
            s.state.getJSONArray("merchants").put(own.getJSONArray("merchants").getJSONObject(i));
        }
        for (int i = 0; i < own.getJSONArray("urns").length(); i++) {
            ttms.getJSONArray("urns").put(own.getJSONArray("urns").getJSONObject(i));
        }
        TtmsEndpoints.action("OfflineSerialList", req -> list(ttms, req, "serial", "Serial"));
        TtmsEndpoints.action("OfflineInvoiceList", req -> list(ttms, req, "invoice", "Invoice"));
        TtmsEndpoints.action("Blockedassests", req -> list(ttms, req, null, "Assests"));
        TtmsEndpoints.action("UpdateSerial", req -> update(ttms, req, "serial"));
        TtmsEndpoints.action("UpdateInvoice", req -> update(ttms, req, "invoice"));
        TtmsEndpoints.action("UnBlockassests", req -> unblock(ttms, req));
    }

    private static JSONObject reply(String message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    /**
     * {"mid"}: the MID's blocked bookings (those whose field `missing` is empty, when given) under
     * `key`, message "Success"; none gives a message naming what is missing.
     */
    static JSONObject list(JSONObject ttms, JSONObject req, String missing, String key) throws JSONException {
        JSONArray rows = new JSONArray();
        JSONArray urns = ttms.getJSONArray("urns");
        for (int i = 0; i < urns.length(); i++) {
            JSONObject u = urns.getJSONObject(i);
            if (u.getString("mid").equals(req.optString("mid")) && BLOCKED.equals(u.getString("status"))
                    && (missing == null || u.getString(missing).isEmpty())) {
                rows.put(new JSONObject().put("URN", u.getString("urn")).put("Timestamp", u.getString("timestamp"))
                        .put("SKUCode", u.getString("SKUCode")).put("Manufacture", u.getString("Manufacture"))
                        .put("Product_Category", u.getString("Product_Category"))
                        .put("Product_Model", u.getString("Product_Model")).put("Bank", u.getString("bank"))
                        .put("Amount", u.getString("amount")).put("MID", u.getString("mid"))
                        .put("Invoice", u.getString("invoice")));
            }
        }
        if (rows.length() == 0) {
            return reply(missing == null ? "No blocked assets found" : "No URN is missing a " + missing + " number");
        }
        return reply("Success").put(key, rows);
    }

    /**
     * {"mid","URN","serial","m_invoice","SKUCode"}: fills the booking's empty `field` (serial, or
     * invoice from m_invoice). Refused: an unknown or unblocked URN, an SKU other than the
     * booking's, an empty value, a field already filled, a serial the product's pattern rejects or
     * one already booked for that SKU.
     */
    static JSONObject update(JSONObject ttms, JSONObject req, String field) throws JSONException {
        JSONObject u = TtmsSaleEndpoints.urn(ttms, req.optString("URN"), req.optString("mid"));
        String value = req.optString("serial".equals(field) ? "serial" : "m_invoice").trim();
        if (u == null || !BLOCKED.equals(u.getString("status"))) {
            return reply("No blocked booking " + req.optString("URN") + " for this MID");
        }
        if (!u.getString("SKUCode").equalsIgnoreCase(req.optString("SKUCode"))) {
            return reply("SKU code " + req.optString("SKUCode") + " does not belong to " + u.getString("urn"));
        }
        if (value.isEmpty()) {
            return reply("Enter the " + field + " number");
        }
        if (!u.getString(field).isEmpty()) {
            return reply("The " + field + " number of " + u.getString("urn") + " is already updated");
        }
        if ("serial".equals(field)) {
            JSONObject p = product(ttms, u.getString("SKUCode"));
            if (p != null && "Y".equals(p.getString("Serial_Validation")) && !value.matches(p.getString("serialPattern"))) {
                return reply("Invalid serial number for " + p.getString("Product_Model"));
            }
            JSONArray urns = ttms.getJSONArray("urns");
            for (int i = 0; i < urns.length(); i++) {
                JSONObject o = urns.getJSONObject(i);
                if (o.getString("SKUCode").equalsIgnoreCase(u.getString("SKUCode")) && o.getString("serial").equalsIgnoreCase(value)) {
                    return reply("Serial number " + value + " is already booked on " + o.getString("urn"));
                }
            }
        }
        u.put(field, value);
        return reply("Success");
    }

    /** {"mid","URN","Serial","Invoice"}: frees the blocked booking's asset; anything else is refused. */
    static JSONObject unblock(JSONObject ttms, JSONObject req) throws JSONException {
        JSONObject u = TtmsSaleEndpoints.urn(ttms, req.optString("URN"), req.optString("mid"));
        if (u == null) {
            return reply("No booking " + req.optString("URN") + " for this MID");
        }
        if (!BLOCKED.equals(u.getString("status"))) {
            return reply(u.getString("urn") + " is not blocked");
        }
        u.put("status", "Unblocked");
        return reply("Success");
    }

    private static JSONObject product(JSONObject ttms, String sku) throws JSONException {
        JSONArray products = ttms.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("SKUCode").equalsIgnoreCase(sku)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }
}

// Part of the backend stand-in: the brand-EMI sale and URN edit actions of the TTMS API
// (activity/SimpleScannerFragment, TypeSkuFragment, BankActivity, OffersActivity, EditURNActivity,
// OfferAvailableActivity, EditOffersActivity). Data: the seed's "ttms" key.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TtmsSaleEndpoints {

    /** The stand-in's whole state (its merchants and their TIDs). */
    private static JSONObject root;

    private TtmsSaleEndpoints() {
    }

    public static void register(BackendServer s) throws JSONException {
        JSONObject state = s.state;
        root = state;
        JSONObject ttms = state.getJSONObject("ttms");
        JSONArray extra = ttms.getJSONArray("merchants");
        for (int i = 0; i < extra.length(); i++) {
            state.getJSONArray("merchants").put(extra.getJSONObject(i));
        }
        TtmsEndpoints.action("GetProductInfo", req -> productInfo(ttms, req));
        TtmsEndpoints.action("GetOffers", req -> offers(ttms, req, true));
        TtmsEndpoints.action("GetOffersEdit", req -> offers(ttms, req, false));
        TtmsEndpoints.action("GenAppCode", req -> genAppCode(ttms, req));
        TtmsEndpoints.action("GET_URN_DETAILS", req -> urnDetails(ttms, req));
        TtmsEndpoints.action("UPDATE_URN", req -> updateUrn(ttms, req));
    }

    private static JSONObject reply(String message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    /** {"SKUCode","mid"}: the product sold under that SKU at that MID, or "Invalid SKU Code". */
    static JSONObject productInfo(JSONObject ttms, JSONObject req) throws JSONException {
        JSONObject p = product(ttms, req.optString("SKUCode"), req.optString("mid"));
        if (p == null) {
            return reply("Invalid SKU Code");
        }
        JSONObject row = new JSONObject();
        for (String k : new String[] {"SKUID", "SKUCode", "Manufacture", "Product_Category", "Product_Model",
                "supportedbanks", "Serial_Validation", "Additional_fields"}) {
            row.put(k, p.get(k));
        }
        return reply("Success").put("offers", new JSONArray().put(row));
    }

    /**
     * GetOffers {"tid","mid","SKUCode","SKUID","BankCode","serial","amount","m_invoice","mobile_no"} and
     * GetOffersEdit (the same without the mobile): the offers of the SKU for that bank and amount.
     */
    static JSONObject offers(JSONObject ttms, JSONObject req, boolean sale) throws JSONException {
        String refused = refuse(ttms, req, sale);
        if (refused != null) {
            return reply(refused);
        }
        double amount = Double.parseDouble(req.getString("amount"));
        JSONArray list = new JSONArray();
        JSONArray all = ttms.getJSONArray("offers");
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (applies(o, req.getString("SKUCode"), req.getString("BankCode"), amount)) {
                list.put(figures(o, amount).put("offer_id", o.getString("offer_id")));
            }
        }
        return list.length() == 0 ? reply("No Offers") : reply("Success").put("offers", list);
    }

    /** The request's sale refused with a message, or null when it may go on. */
    private static String refuse(JSONObject ttms, JSONObject req, boolean sale) throws JSONException {
        if (!tidOfMid(ttms, req.optString("tid"), req.optString("mid"))) {
            return "Invalid TID / MID";
        }
        JSONObject p = product(ttms, req.optString("SKUCode"), req.optString("mid"));
        if (p == null || !p.getString("SKUID").equals(req.optString("SKUID"))) {
            return "Invalid SKU Code";
        }
        if (!contains(p.getJSONArray("supportedbanks"), req.optString("BankCode"))) {
            return "Bank not supported for this product";
        }
        double amount;
        try {
            amount = Double.parseDouble(req.optString("amount"));
        } catch (NumberFormatException e) {
            return "Invalid Amount";
        }
        if (amount <= 0) {
            return "Invalid Amount";
        }
        if (sale) {
            String serial = req.optString("serial");
            if ("Y".equals(p.getString("Serial_Validation")) && !serial.matches(p.getString("serialPattern"))) {
                return "Invalid Serial Number";
            }
            if (!serial.isEmpty() && bookedSerial(ttms, p.getString("SKUCode"), serial) != null) {
                return "Serial Number already used";
            }
            if (!req.optString("mobile_no").matches("[6-9][0-9]{9}")) {
                return "Invalid Mobile Number";
            }
        }
        return null;
    }

    /** {"tid","mid","SKUCode","SKUID","BankCode","serial","amount","offerid","m_invoice"}: books the sale, a new URN. */
    static JSONObject genAppCode(JSONObject ttms, JSONObject req) throws JSONException {
        String refused = refuse(ttms, req, false);
        if (refused == null) {
            JSONObject p = product(ttms, req.optString("SKUCode"), req.optString("mid"));
            String serial = req.optString("serial");
            if ("Y".equals(p.getString("Serial_Validation")) && !serial.matches(p.getString("serialPattern"))) {
                refused = "Invalid Serial Number";
            } else if (!serial.isEmpty() && bookedSerial(ttms, p.getString("SKUCode"), serial) != null) {
                refused = "Serial Number already used";
            }
        }
        double amount = refused == null ? Double.parseDouble(req.getString("amount")) : 0;
        JSONObject offer = refused == null ? offer(ttms, req.optString("offerid")) : null;
        if (refused == null && (offer == null || !applies(offer, req.getString("SKUCode"), req.getString("BankCode"), amount))) {
            refused = "Offer not available";
        }
        if (refused != null) {
            return reply(refused).put("URN", "");
        }
        JSONObject p = product(ttms, req.getString("SKUCode"), req.getString("mid"));
        int next = ttms.getInt("nextUrn");
        ttms.put("nextUrn", next + 1);
        String urn = "URN" + next;
        ttms.getJSONArray("urns").put(new JSONObject()
                .put("urn", urn).put("tid", req.getString("tid")).put("mid", req.getString("mid"))
                .put("SKUCode", p.getString("SKUCode")).put("SKUID", p.getString("SKUID"))
                .put("Manufacture", p.getString("Manufacture")).put("Product_Category", p.getString("Product_Category"))
                .put("Product_Model", p.getString("Product_Model"))
                .put("serial", req.optString("serial")).put("invoice", req.optString("m_invoice"))
                .put("bank", req.getString("BankCode")).put("amount", money(amount))
                .put("offer_id", offer.getString("offer_id")).put("mobile", req.optString("mobile_no"))
                .put("status", "Blocked").put("action", "GenAppCode")
                .put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())));
        JSONObject f = figures(offer, amount);
        JSONObject out = reply("Success").put("URN", urn).put("ITEM", f.getString("ITEM"))
                .put("Program_name", f.getString("Program_name"));
        if ("Discount".equalsIgnoreCase(f.getString("ITEM"))) {
            return out.put("discounttype", f.getString("discount_type")).put("discountpercent", f.getString("discount_percent"))
                    .put("discount_cap", f.getString("discount_cap")).put("discount_amount", f.getString("discount_amount"));
        }
        for (String k : new String[] {"interest", "emiamount", "cashbacktype", "cashback_percent", "cashbackcap",
                "cashback_amount", "additional_cashback_amount", "additional_cashback_percent"}) {
            out.put(k, f.getString(k));
        }
        return out;
    }

    /** {"tid","mid","URN"}: the booking with its offer's figures, then the banks its product supports. */
    static JSONObject urnDetails(JSONObject ttms, JSONObject req) throws JSONException {
        JSONObject u = urn(ttms, req.optString("URN"), req.optString("mid"));
        if (u == null) {
            return reply("Invalid URN");
        }
        JSONObject p = product(ttms, u.getString("SKUCode"), u.getString("mid"));
        JSONObject f = figures(offer(ttms, u.getString("offer_id")), Double.parseDouble(u.getString("amount")));
        JSONObject d = new JSONObject()
                .put("Action", u.getString("action")).put("amount", u.getString("amount")).put("BankCode", u.getString("bank"))
                .put("Manufacture", u.getString("Manufacture")).put("mid", u.getString("mid")).put("tid", u.getString("tid"))
                .put("offer_id", u.getString("offer_id")).put("Product_Category", u.getString("Product_Category"))
                .put("Product_Model", u.getString("Product_Model")).put("serial", u.getString("serial"))
                .put("SKUCode", u.getString("SKUCode")).put("SKUID", u.getString("SKUID")).put("Invoice", u.getString("invoice"));
        for (String k : new String[] {"cashback_amount", "cashbackcap", "cashback_percent", "cashbacktype", "emiamount",
                "interest", "months", "processing_fee_amt", "processing_fee_per", "additional_cashback_amount",
                "additional_cashback_percent"}) {
            d.put(k, f.getString(k));
        }
        JSONObject banks = new JSONObject().put("supportedbanks", new JSONArray(p.getJSONArray("supportedbanks").toString()));
        return reply("Success").put("Details", new JSONArray().put(d).put(banks));
    }

    /** {"URN","SKUCode","SKUID","tid","mid","amount","serial","offerid","BankCode",...}: moves the booking to that offer. */
    static JSONObject updateUrn(JSONObject ttms, JSONObject req) throws JSONException {
        JSONObject u = urn(ttms, req.optString("URN"), req.optString("mid"));
        if (u == null) {
            return reply("Invalid URN").put("URN", req.optString("URN"));
        }
        String refused = refuse(ttms, req, false);
        if (refused == null && !u.getString("SKUCode").equalsIgnoreCase(req.optString("SKUCode"))) {
            refused = "Invalid SKU Code";
        }
        JSONObject offer = offer(ttms, req.optString("offerid"));
        if (refused == null && (offer == null
                || !applies(offer, u.getString("SKUCode"), req.getString("BankCode"), Double.parseDouble(req.getString("amount"))))) {
            refused = "Offer not available";
        }
        if (refused != null) {
            return reply(refused).put("URN", u.getString("urn"));
        }
        u.put("bank", req.getString("BankCode")).put("amount", money(Double.parseDouble(req.getString("amount"))))
                .put("offer_id", offer.getString("offer_id")).put("action", "UPDATE_URN");
        return reply("Success").put("URN", u.getString("urn"));
    }

    /** The reply fields of an offer for that amount: its cashback, EMI and discount worked out. */
    static JSONObject figures(JSONObject o, double amount) throws JSONException {
        String item = o.getString("ITEM");
        JSONObject f = new JSONObject().put("ITEM", item).put("Program_name", o.getString("Program_name"));
        if ("Discount".equalsIgnoreCase(item)) {
            double pct = Double.parseDouble(o.optString("discount_percent", "0"));
            double cap = Double.parseDouble(o.optString("discount_cap", "0"));
            double off = "F".equalsIgnoreCase(o.optString("discount_type")) ? Double.parseDouble(o.optString("discount_amount", "0"))
                    : cap > 0 ? Math.min(amount * pct / 100, cap) : amount * pct / 100;
            f.put("discount_type", o.optString("discount_type")).put("discount_percent", o.optString("discount_percent", "0"))
                    .put("discount_cap", o.optString("discount_cap", "0")).put("discount_amount", money(off));
            for (String k : new String[] {"cashback_amount", "cashbackcap", "cashback_percent", "emiamount", "interest",
                    "months", "processing_fee_amt", "processing_fee_per", "additional_cashback_amount",
                    "additional_cashback_percent"}) {
                f.put(k, k.startsWith("cashback") || k.startsWith("additional") || k.equals("emiamount") ? "0.00" : "0");
            }
            return f.put("cashbacktype", "F");
        }
        double cashback;
        if ("P".equalsIgnoreCase(o.getString("cashbacktype"))) {
            double cap = Double.parseDouble(o.getString("cashbackcap"));
            cashback = amount * Double.parseDouble(o.getString("cashback_percent")) / 100;
            cashback = cap > 0 ? Math.min(cashback, cap) : cashback;
        } else {
            cashback = Double.parseDouble(o.getString("cashback_amount"));
        }
        double addPct = Double.parseDouble(o.getString("additional_cashback_percent"));
        double addAmount = addPct > 0 ? amount * addPct / 100 : Double.parseDouble(o.getString("additional_cashback_amount"));
        int months = Integer.parseInt(o.getString("months"));
        double emi = 0;
        if (months > 0) {
            double principal = "EMIBC".equalsIgnoreCase(item) ? amount : amount - cashback;
            emi = principal * (1 + Double.parseDouble(o.getString("interest")) / 100 * months / 12) / months;
        }
        double feePct = Double.parseDouble(o.getString("processing_fee_per"));
        double fee = feePct > 0 ? amount * feePct / 100 : Double.parseDouble(o.getString("processing_fee_amt"));
        return f.put("months", o.getString("months")).put("interest", o.getString("interest"))
                .put("emiamount", money(emi)).put("cashbacktype", o.getString("cashbacktype"))
                .put("cashbackcap", o.getString("cashbackcap")).put("cashback_percent", o.getString("cashback_percent"))
                .put("cashback_amount", money(cashback)).put("processing_fee_amt", money(fee))
                .put("processing_fee_per", o.getString("processing_fee_per"))
                .put("additional_cashback_percent", o.getString("additional_cashback_percent"))
                .put("additional_cashback_amount", money(addAmount));
    }

    static String money(double v) {
        return String.format(Locale.ENGLISH, "%.2f", v);
    }

    private static boolean applies(JSONObject o, String sku, String bank, double amount) throws JSONException {
        return o.getString("SKUCode").equalsIgnoreCase(sku) && o.getString("bank").equals(bank)
                && amount >= Double.parseDouble(o.getString("minAmount"));
    }

    static JSONObject product(JSONObject ttms, String sku, String mid) throws JSONException {
        JSONArray products = ttms.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (p.getString("SKUCode").equalsIgnoreCase(sku) && contains(p.getJSONArray("mids"), mid)) {
                return p;
            }
        }
        return null;
    }

    static JSONObject offer(JSONObject ttms, String id) throws JSONException {
        JSONArray offers = ttms.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).getString("offer_id").equals(id)) {
                return offers.getJSONObject(i);
            }
        }
        return null;
    }

    static JSONObject urn(JSONObject ttms, String urn, String mid) throws JSONException {
        JSONArray urns = ttms.getJSONArray("urns");
        for (int i = 0; i < urns.length(); i++) {
            JSONObject u = urns.getJSONObject(i);
            if (u.getString("urn").equalsIgnoreCase(urn.trim()) && u.getString("mid").equals(mid)) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject bookedSerial(JSONObject ttms, String sku, String serial) throws JSONException {
        JSONArray urns = ttms.getJSONArray("urns");
        for (int i = 0; i < urns.length(); i++) {
            JSONObject u = urns.getJSONObject(i);
            if (u.getString("SKUCode").equalsIgnoreCase(sku) && u.getString("serial").equalsIgnoreCase(serial)) {
                return u;
            }
        }
        return null;
    }

    /** Whether some merchant has that TID under that MID. */
    private static boolean tidOfMid(JSONObject ttms, String tid, String mid) throws JSONException {
        JSONArray merchants = root.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            JSONArray tids = merchants.getJSONObject(i).getJSONArray("tids");
            for (int j = 0; j < tids.length(); j++) {
                JSONObject t = tids.getJSONObject(j);
                if (t.getString("tid").equals(tid) && t.getString("mid").equals(mid)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(JSONArray a, String v) throws JSONException {
        for (int i = 0; i < a.length(); i++) {
            if (a.getString(i).equals(v)) {
                return true;
            }
        }
        return false;
    }
}

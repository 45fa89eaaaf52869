// Part of the backend stand-in: the EMI calculator (worldline/emi, retrofit_api/NetworkService) at
// prod_host + "EmiCalculator/...": plain JSON both ways, no AES.
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;

public final class EmiEndpoints {

    static final String BASE = "/EmiCalculator/";

    private EmiEndpoints() {
    }

    public static void register(BackendServer s) throws JSONException {
        JSONArray own = emi(s.state).getJSONArray("merchants");
        for (int i = 0; i < own.length(); i++) {
            s.state.getJSONArray("merchants").put(own.getJSONObject(i));
        }
        emi(s.state).remove("merchants");
        s.json(BASE + "getAll", req -> getAll(emi(s.state)));
        s.json(BASE + "getEmiDetails", req -> emiDetails(emi(s.state), req));
        s.json(BASE + "device", req -> device(emi(s.state), req));
        s.json(BASE + "notificationHistory", req -> history(emi(s.state)));
    }

    static JSONObject emi(JSONObject state) throws JSONException {
        return state.getJSONObject("emiCalculator");
    }

    /**
     * Every brand ("merchant") with the banks that finance it, each bank with its tenures and their
     * yearly rates; the FAQ, the disclaimer lines and the products on offer as noti_array.
     */
    static JSONObject getAll(JSONObject emi) throws JSONException {
        JSONArray merchants = new JSONArray();
        JSONArray brands = emi.getJSONArray("brands");
        for (int i = 0; i < brands.length(); i++) {
            JSONObject brand = brands.getJSONObject(i);
            JSONArray banklist = new JSONArray();
            JSONArray financing = brand.getJSONArray("banks");
            for (int b = 0; b < financing.length(); b++) {
                JSONObject bank = byId(emi.getJSONArray("banks"), "bankId", financing.getJSONObject(b).getInt("bankId"));
                JSONArray tenurelist = new JSONArray();
                JSONArray tenures = emi.getJSONArray("tenures");
                for (int t = 0; t < tenures.length(); t++) {
                    JSONObject tenure = tenures.getJSONObject(t);
                    String id = String.valueOf(tenure.getInt("tenure_id"));
                    if (bank.getJSONObject("rates").has(id)) {
                        tenurelist.put(new JSONObject()
                                .put("tenure_id", tenure.getInt("tenure_id"))
                                .put("value", tenure.getInt("value"))
                                .put("rate", bank.getJSONObject("rates").getDouble(id))
                                .put("tenurePath", tenure.getString("tenurePath"))
                                .put("tenureVersion", "1"));
                    }
                }
                banklist.put(new JSONObject()
                        .put("bankId", bank.getInt("bankId"))
                        .put("bankName", bank.getString("bankName"))
                        .put("image_path", bank.getString("image_path"))
                        .put("bankVersion", "1")
                        .put("tenurelist", tenurelist));
            }
            merchants.put(new JSONObject()
                    .put("oem_id", brand.getInt("oem_id"))
                    .put("oem_name", brand.getString("oem_name"))
                    .put("merchant_path", brand.getString("merchant_path"))
                    .put("merchant_version", "1")
                    .put("banklist", banklist));
        }
        JSONArray notiArray = new JSONArray();
        JSONArray products = emi.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            notiArray.put(new JSONObject().put("noti_id", p.getString("noti_id"))
                    .put("noti_date", p.getString("noti_date")).put("noti_data", title(emi, p)));
        }
        return new JSONObject()
                .put("merchant", merchants)
                .put("faq", emi.getJSONArray("faq"))
                .put("disclamer", emi.getJSONArray("disclaimer"))
                .put("noti_array", notiArray);
    }

    /**
     * {"amount":"as typed","tenureID","bankId","merchantID"}: one row with the monthly EMI of the
     * amount at the bank's yearly rate for that tenure (reducing balance, flat split at 0 %), the
     * total paid, the brand's cashback for that bank and the net payment. An amount that is not a
     * positive number, or a brand / bank / tenure that do not go together, gives an empty array.
     */
    static JSONArray emiDetails(JSONObject emi, JSONObject req) throws JSONException {
        JSONArray reply = new JSONArray();
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.optString("amount").trim());
        } catch (NumberFormatException e) {
            return reply;
        }
        JSONObject brand = byId(emi.getJSONArray("brands"), "oem_id", req.optInt("merchantID", -1));
        JSONObject bank = byId(emi.getJSONArray("banks"), "bankId", req.optInt("bankId", -1));
        JSONObject tenure = byId(emi.getJSONArray("tenures"), "tenure_id", req.optInt("tenureID", -1));
        if (amount.signum() <= 0 || brand == null || bank == null || tenure == null) {
            return reply;
        }
        JSONObject financing = byId(brand.getJSONArray("banks"), "bankId", bank.getInt("bankId"));
        String tenureKey = String.valueOf(tenure.getInt("tenure_id"));
        if (financing == null || !bank.getJSONObject("rates").has(tenureKey)) {
            return reply;
        }
        double rate = bank.getJSONObject("rates").getDouble(tenureKey);
        double cashbackRate = financing.getDouble("cashback");
        int months = tenure.getInt("value");
        double principal = amount.doubleValue();
        double monthly = monthlyEmi(principal, rate, months);
        double total = monthly * months;
        double cashback = principal * cashbackRate / 100;
        reply.put(new JSONObject()
                .put("merchant_name", brand.getString("oem_name"))
                .put("tenure", months)
                .put("amount", money(principal))
                .put("interest_rate", rate)
                .put("monthly_emi_amount", money(monthly))
                .put("total_emi_amount", money(total))
                .put("cashBack_rate", cashbackRate)
                .put("cashBack_amount", money(cashback))
                .put("net_payment", money(total - cashback)));
        return reply;
    }

    /** {"deviceId":push token,"iosFlag"}: the token is registered once; an empty one is refused. */
    static JSONObject device(JSONObject emi, JSONObject req) throws JSONException {
        String token = req.optString("deviceId").trim();
        if (token.isEmpty()) {
            return new JSONObject().put("result", "Failure").put("message", "deviceId missing");
        }
        JSONArray devices = emi.getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            if (devices.getJSONObject(i).getString("deviceId").equals(token)) {
                return new JSONObject().put("result", "Success").put("message", "already registered");
            }
        }
        devices.put(new JSONObject().put("deviceId", token).put("iosFlag", req.optString("iosFlag")));
        return new JSONObject().put("result", "Success");
    }

    /**
     * The offers sent so far: one per product, its description the lowest monthly EMI the brand's
     * banks give on the product's price.
     */
    static JSONArray history(JSONObject emi) throws JSONException {
        JSONArray reply = new JSONArray();
        JSONArray products = emi.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            JSONObject brand = byId(emi.getJSONArray("brands"), "oem_id", p.getInt("brand"));
            double price = p.getDouble("price");
            double best = -1;
            int bestMonths = 0;
            String bestBank = "";
            JSONArray financing = brand.getJSONArray("banks");
            for (int b = 0; b < financing.length(); b++) {
                JSONObject bank = byId(emi.getJSONArray("banks"), "bankId", financing.getJSONObject(b).getInt("bankId"));
                for (Iterator<String> t = bank.getJSONObject("rates").keys(); t.hasNext(); ) {
                    String tenureId = t.next();
                    int months = byId(emi.getJSONArray("tenures"), "tenure_id", Integer.parseInt(tenureId)).getInt("value");
                    double monthly = monthlyEmi(price, bank.getJSONObject("rates").getDouble(tenureId), months);
                    if (best < 0 || monthly < best) {
                        best = monthly;
                        bestMonths = months;
                        bestBank = bank.getString("bankName");
                    }
                }
            }
            reply.put(new JSONObject()
                    .put("noti_id", p.getString("noti_id"))
                    .put("noti_date", p.getString("noti_date"))
                    .put("title", title(emi, p))
                    .put("offer_image", p.getString("offer_image"))
                    .put("offer_description", "EMI from \u20b9" + BigDecimal.valueOf(round2(best)).toPlainString()
                            + " a month for " + bestMonths + " months with " + bestBank));
        }
        return reply;
    }

    static String title(JSONObject emi, JSONObject product) throws JSONException {
        return byId(emi.getJSONArray("brands"), "oem_id", product.getInt("brand")).getString("oem_name")
                + " " + product.getString("name");
    }

    /** Reducing-balance EMI at a yearly rate in percent; at 0 % the amount split evenly. */
    static double monthlyEmi(double principal, double yearlyRate, int months) {
        double r = yearlyRate / 12 / 100;
        if (r == 0) {
            return principal / months;
        }
        double f = Math.pow(1 + r, months);
        return principal * r * f / (f - 1);
    }

    /** A money figure as a server of amounts writes it: a plain decimal of two places. */
    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round2(double value) {
        return Double.parseDouble(money(value));
    }

    static JSONObject byId(JSONArray list, String key, int id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt(key) == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }
}

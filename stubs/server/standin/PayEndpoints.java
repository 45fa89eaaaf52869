// Part of the backend stand-in: payments. Mapping a Bharat QR / AePS TID to the phone with a
// verification code (AcceptPaymentActivity, VerificationBharatQr, AadhaarAcceptPayment,
// VerificationAEPS, adapter/BharatTidAdapterNew), the AePS payment (AadhaarPay at the setting
// do_Txns), and the QR gateway at the fixed host lb.gateway.example: the status check
// (TransactionStatus) and the receipt (ApprovedPaymentActivity, BharatQrApprovedActivity).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * State: the seed's "pay" object. "merchants" join "merchants" at start; their paymentOptions hold
 * the Bharat QR TIDs (bharatQRTid mapped to this phone, unMappedBharatQRTids / availableBharatQRTids)
 * and the AePS TIDs (tmsDetails.aepsTidInfo.tid when mapped, unMappedAEPSTids / availableAEPSTids).
 * "sentCodes" holds, by appId, the verification code last "sent" by SMS (also logged in "sms");
 * "bqrRequests" the requests for a new Bharat QR TID; "customers" the Aadhaar-linked accounts
 * (aadhaar, bank, balance); "transactions" every payment (the seed's QR ones and the AePS ones
 * made here), newest last; "receipts" the receipts sent to a mobile.
 *
 * The QR gateway's URL is fixed in the app (https://lb.gateway.example/QR_Module/...): a JVM
 * setting resolves that name to this machine (-Djdk.net.hosts.file=stubs/server/hosts) and
 * trusts the gateway's certificate (-Djavax.net.ssl.trustStore=stubs/server/gateway.p12); this
 * stand-in answers it over HTTPS on port 443, the port the URL implies, and passes the requests on
 * to its own /QR_Module/ handlers.
 */
public final class PayEndpoints {

    static final int GATEWAY_PORT = Integer.getInteger("standin.gateway.port", 443);
    private static final SecureRandom RANDOM = new SecureRandom();

    private PayEndpoints() {
    }

    public static void register(BackendServer s) throws Exception {
        JSONObject state = s.state;
        JSONObject pay = state.getJSONObject("pay");
        JSONArray extra = pay.getJSONArray("merchants");
        for (int i = 0; i < extra.length(); i++) {
            state.getJSONArray("merchants").put(extra.getJSONObject(i));
        }
        pay.remove("merchants");
        s.aes("sendVerificationCodeNewAES", req -> sendCode(state, req, "BQR"));
        // the plain GET of adapter/BharatTidAdapter: mobileNumber and appId in the query, no bank code
        s.json(BackendServer.AES_PREFIX + "sendVerificationCode",
                req -> sendCode(state, req.put("bankCode", state.getJSONObject("bank").getString("code")), "BQR"));
        s.aes("checkVerificationCodeNewAES", req -> checkCode(state, req, "BQR"));
        s.aes("bharatQRRequestNewAES", req -> requestBqrTid(state, req));
        s.json(BackendServer.AES_PREFIX + "sendVerificationCodeAEPS", req -> sendCode(state, req, "AEPS"));
        s.json(BackendServer.AES_PREFIX + "checkVerificationCodeAEPS", req -> checkCode(state, req, "AEPS"));
        s.json("/aeps/doTxns", req -> aepsPayment(state, req));
        s.json("/QR_Module/status_check.php", req -> statusCheck(state, req));
        s.json("/QR_Module/receipt.php", req -> new JSONObject().put("text", receipt(state, req)));
        startGateway();
    }

    /** {"mobileNumber","appId","bankCode"}: a code goes to the merchant's registered mobile. */
    static JSONObject sendCode(JSONObject state, JSONObject req, String kind) throws JSONException {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        if (m == null || !state.getJSONObject("bank").getString("code").equals(req.optString("bankCode"))) {
            return message("User not registered");
        }
        if (!m.getString("mobile").equals(req.optString("mobileNumber"))) {
            return message("Mobile number is not registered with us");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        state.getJSONObject("pay").getJSONObject("sentCodes").put(m.getString("appId"),
                new JSONObject().put("code", code).put("kind", kind));
        state.getJSONArray("sms").put(new JSONObject().put("to", m.getString("mobile"))
                .put("text", "Your Verification Code is " + code));
        return message("Success");
    }

    /**
     * {"verificationCode","appId","tid","bankCode"}: the code last sent for this kind maps the TID
     * (one of the merchant's unmapped or available ones) to this phone. The reply lists the
     * merchant's TIDs and its payment options with the TID mapped.
     */
    static JSONObject checkCode(JSONObject state, JSONObject req, String kind) throws JSONException {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        if (m == null || !state.getJSONObject("bank").getString("code").equals(req.optString("bankCode"))) {
            return message("User not registered");
        }
        JSONObject sent = state.getJSONObject("pay").getJSONObject("sentCodes").optJSONObject(m.getString("appId"));
        if (sent == null || !kind.equals(sent.getString("kind"))
                || !sent.getString("code").equals(req.optString("verificationCode"))) {
            return message("Invalid verification code");
        }
        JSONObject options = m.getJSONObject("paymentOptions");
        String unmappedKey = kind.equals("BQR") ? "unMappedBharatQRTids" : "unMappedAEPSTids";
        String availableKey = kind.equals("BQR") ? "availableBharatQRTids" : "availableAEPSTids";
        String tid = req.optString("tid");
        List<String> unmapped = list(options.optString(unmappedKey));
        List<String> available = list(options.optString(availableKey));
        if (!unmapped.remove(tid) && !available.remove(tid)) {
            return message("TID " + tid + " is not available for mapping");
        }
        options.put(unmappedKey, String.join(",", unmapped));
        options.put(availableKey, String.join(",", available));
        JSONObject tms = options.optJSONObject("tmsDetails");
        if (tms == null) {
            tms = new JSONObject();
            options.put("tmsDetails", tms);
        }
        if (kind.equals("BQR")) {
            options.put("bharatQRTid", tid);
            tms.put("bqrTidInfo", new JSONObject().put("tid", tid));
        } else {
            tms.put("aepsTidInfo", new JSONObject().put("tid", tid));
        }
        state.getJSONObject("pay").getJSONObject("sentCodes").remove(m.getString("appId"));
        JSONObject reply = LoginEndpoints.login(state, new JSONObject().put("appId", m.getString("appId"))
                .put("userFlag", m.getString("userFlag")).put("pin", m.getString("pin"))
                .put("bankCode", req.optString("bankCode")));
        return new JSONObject().put("returnMessage", reply.getString("returnMessage"))
                .put("resultList", reply.getJSONArray("resultList"))
                .put("objectNew", reply.getJSONObject("objectNew"));
    }

    /** {"mobileNumber","bankCode","appId","text"}: one open request for a new TID per merchant. */
    static JSONObject requestBqrTid(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        if (m == null || !state.getJSONObject("bank").getString("code").equals(req.optString("bankCode"))) {
            return message("User not registered");
        }
        JSONArray requests = state.getJSONObject("pay").getJSONArray("bqrRequests");
        for (int i = 0; i < requests.length(); i++) {
            if (requests.getJSONObject(i).getString("appId").equals(m.getString("appId"))) {
                return message("Your request " + requests.getJSONObject(i).getString("reference")
                        + " for a new TID is already in process");
            }
        }
        String reference = "BQR" + (1001 + requests.length());
        requests.put(new JSONObject().put("appId", m.getString("appId")).put("reference", reference)
                .put("mobile", req.optString("mobileNumber")).put("text", req.optString("text")));
        return message("Your request for a new TID is registered with reference " + reference);
    }

    /**
     * {"tid","mid","appId","amount","aadhaar","bankName","pidData"}: an AePS cash withdrawal from
     * the customer's Aadhaar-linked account. The TID must be the merchant's mapped AePS TID, the
     * PID block a successful capture; the account must hold the amount. The approved transaction
     * is recorded and the reply is read from it.
     */
    static JSONObject aepsPayment(JSONObject state, JSONObject req) throws JSONException {
        JSONObject m = LoginEndpoints.merchant(state, req.optString("appId"));
        JSONObject tms = m == null ? null : m.getJSONObject("paymentOptions").optJSONObject("tmsDetails");
        JSONObject aeps = tms == null ? null : tms.optJSONObject("aepsTidInfo");
        if (aeps == null || !aeps.getString("tid").equals(req.optString("tid"))) {
            return failure("58", "Transaction not permitted to this terminal");
        }
        Matcher resp = Pattern.compile("<Resp\\s[^>]*errCode=\"([^\"]*)\"").matcher(req.optString("pidData"));
        if (!resp.find() || !resp.group(1).equals("0")) {
            return failure("U9", "Biometric data not valid");
        }
        JSONObject customer = null;
        JSONArray customers = state.getJSONObject("pay").getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (c.getString("aadhaar").equals(req.optString("aadhaar"))
                    && c.getString("bank").equalsIgnoreCase(req.optString("bankName").trim())) {
                customer = c;
            }
        }
        if (customer == null) {
            return failure("U3", "Aadhaar number is not linked to this bank");
        }
        long paise;
        try {
            paise = new java.math.BigDecimal(req.optString("amount")).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return failure("13", "Invalid amount");
        }
        if (paise <= 0) {
            return failure("13", "Invalid amount");
        }
        long balance = new java.math.BigDecimal(customer.getString("balance")).movePointRight(2).longValueExact();
        if (paise > balance) {
            return failure("51", "Insufficient funds in the customer account");
        }
        customer.put("balance", java.math.BigDecimal.valueOf(balance - paise, 2).toPlainString());
        JSONArray txns = state.getJSONObject("pay").getJSONArray("transactions");
        Date now = new Date();
        String aadhaar = req.getString("aadhaar");
        JSONObject t = new JSONObject()
                .put("tid", aeps.getString("tid"))
                .put("mid", req.optString("mid"))
                .put("txn_type", "AEPS-CASH")
                .put("approved_amount", String.valueOf(paise))
                .put("invoice", String.format("%06d", txns.length() + 1))
                .put("rrn", new SimpleDateFormat("yyDDDHH").format(now) + String.format("%05d", txns.length() + 1))
                .put("approval_code", String.format("%06d", RANDOM.nextInt(1000000)))
                .put("date", new SimpleDateFormat("yyyy-MM-dd").format(now))
                .put("time", new SimpleDateFormat("HH:mm:ss").format(now))
                .put("ts", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(now) + "+05:30")
                .put("bank", customer.getString("bank"))
                .put("masked_aadhaar", "XXXXXXXX" + aadhaar.substring(aadhaar.length() - 4))
                .put("message", "Approved");
        txns.put(t);
        return new JSONObject().put("responseCode", "00").put("message", "Approved")
                .put("tid", t.getString("tid")).put("invoice", t.getString("invoice"))
                .put("rrn", t.getString("rrn")).put("approvalCode", t.getString("approval_code"))
                .put("ts", t.getString("ts")).put("bankName", t.getString("bank"))
                .put("aadhaar", t.getString("masked_aadhaar"))
                .put("amount", java.math.BigDecimal.valueOf(paise, 2).toPlainString());
    }

    /**
     * POST /QR_Module/status_check.php {"tid","mtype","pcode","nooftx"}: the last nooftx
     * transactions of that TID, newest first, or "Transaction Not Found". An unknown message type
     * or processing code is refused.
     */
    static JSONObject statusCheck(JSONObject state, JSONObject req) throws JSONException {
        JSONObject gw = state.getJSONObject("pay").getJSONObject("gateway");
        if (!gw.getString("mtype").equals(req.optString("mtype"))
                || !gw.getString("lastFivePcode").equals(req.optString("pcode"))) {
            return new JSONObject().put("retunMessage", "Invalid Request");
        }
        int n;
        try {
            n = Integer.parseInt(req.optString("nooftx").trim());
        } catch (NumberFormatException e) {
            return new JSONObject().put("retunMessage", "Invalid Request");
        }
        JSONArray txns = state.getJSONObject("pay").getJSONArray("transactions");
        JSONArray rows = new JSONArray();
        for (int i = txns.length() - 1; i >= 0 && rows.length() < n; i--) {
            JSONObject t = txns.getJSONObject(i);
            if (t.getString("tid").equals(req.optString("tid"))) {
                rows.put(new JSONObject(t.toString()));
            }
        }
        if (rows.length() == 0) {
            return new JSONObject().put("retunMessage", "Transaction Not Found");
        }
        return new JSONObject().put("retunMessage", "Approved").put("resultList", rows);
    }

    /**
     * GET /QR_Module/receipt.php?receipt=1&tid=..&invoice=..&rrn=..&mobile=..: the receipt of a
     * recorded transaction of that TID goes to a 10 digit mobile. Plain text reply.
     */
    static String receipt(JSONObject state, JSONObject q) throws JSONException {
        if (!"1".equals(q.optString("receipt"))) {
            return "ERROR:INVALID REQUEST";
        }
        if (!q.optString("mobile").matches("\\d{10}")) {
            return "ERROR:INVALID MOBILE NUMBER";
        }
        JSONArray txns = state.getJSONObject("pay").getJSONArray("transactions");
        for (int i = 0; i < txns.length(); i++) {
            JSONObject t = txns.getJSONObject(i);
            if (t.getString("tid").equals(q.optString("tid")) && t.getString("invoice").equals(q.optString("invoice"))
                    && t.getString("rrn").equals(q.optString("rrn"))) {
                state.getJSONObject("pay").getJSONArray("receipts").put(new JSONObject()
                        .put("mobile", q.getString("mobile")).put("tid", t.getString("tid"))
                        .put("invoice", t.getString("invoice")).put("rrn", t.getString("rrn"))
                        .put("amt", q.optString("amt")));
                state.getJSONArray("sms").put(new JSONObject().put("to", q.getString("mobile"))
                        .put("text", "Payment of Rs " + java.math.BigDecimal.valueOf(
                                Long.parseLong(t.getString("approved_amount")), 2).toPlainString()
                                + " received, invoice " + t.getString("invoice") + ", RRN " + t.getString("rrn")));
                return "INFO:UPLOADED SUCCESSFULLY";
            }
        }
        return "ERROR:TRANSACTION NOT FOUND";
    }

    /**
     * The QR gateway over HTTPS on GATEWAY_PORT, with the certificate of stubs/server/gateway.p12:
     * it passes each request on to the backend stand-in named by the system property standin.port
     * (the one the app's settings name), whose /QR_Module/ handlers answer from its state; the
     * receipt's reply goes out as the plain text the app reads. The port is one per machine, so a
     * second backend stand-in in the same JVM (Robolectric loads the tests' classes anew in each
     * of its sandboxes) keeps the running gateway, found through the system properties.
     */
    private static synchronized void startGateway() throws Exception {
        if (System.getProperties().get("standin.gateway.server") instanceof HttpsServer) {
            return;
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/gateway.p12")) {
            ks.load(in, "standin".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https;
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), GATEWAY_PORT), 0);
        } catch (BindException e) {
            System.err.println("standin: QR gateway port " + GATEWAY_PORT + " is taken: " + e.getMessage());
            return;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/QR_Module/", PayEndpoints::serveGateway);
        https.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "standin-gateway");
            t.setDaemon(true);
            return t;
        }));
        https.start();
        System.getProperties().put("standin.gateway.server", https);
    }

    private static void serveGateway(HttpExchange ex) {
        String reply;
        String type = "text/plain";
        try {
            String raw = ex.getRequestURI().getRawQuery();
            URL backend = new URL("http://127.0.0.1:" + System.getProperty("standin.port")
                    + ex.getRequestURI().getRawPath() + (raw == null ? "" : "?" + raw));
            HttpURLConnection c = (HttpURLConnection) backend.openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            if (ex.getRequestMethod().equals("POST")) {
                c.setDoOutput(true);
                try (InputStream in = ex.getRequestBody(); OutputStream out = c.getOutputStream()) {
                    in.transferTo(out);
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(body);
            }
            reply = body.toString(StandardCharsets.UTF_8);
            if (c.getResponseCode() >= 400) {
                reply = "ERROR:" + reply;
            } else if (ex.getRequestURI().getPath().equals("/QR_Module/receipt.php")) {
                reply = new JSONObject(reply).getString("text");
            } else {
                type = "application/json";
            }
        } catch (Exception e) {
            reply = "ERROR:" + e;
        }
        try {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(csv.split("\\s*,\\s*"))) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static JSONObject message(String text) throws JSONException {
        return new JSONObject().put("returnMessage", text);
    }

    private static JSONObject failure(String code, String text) throws JSONException {
        return new JSONObject().put("responseCode", code).put("message", text);
    }
}

// Stand-in for the fingerprint RD service app (package com.precision.pb510.rdservice, a UIDAI
// registered-device service running on the merchant's phone with a fingerprint scanner attached):
// a plain activity answering its two intents, in.gov.uidai.rdservice.fp.INFO (RD_SERVICE_INFO and
// DEVICE_INFO XML) and in.gov.uidai.rdservice.fp.CAPTURE (PID_OPTIONS XML in, PID_DATA XML out).
// Its manifest entry is in the app's manifest.
package com.precision.pb510.rdservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The scanner is "attached" while deviceConnected is true (the device's USB state, which a test
 * may change). INFO reports READY or NOTREADY. CAPTURE reads the PID options (fCount fingers of
 * fType, format, pidVer, env) and answers with a PID block: Resp errCode 0 and the encrypted
 * capture (Skey, Hmac, Data) on success, or the RD service error code: 720 device not ready,
 * 710 bad PID options, 730 unsupported capture.
 */
public class RdServiceActivity extends Activity {
    public static boolean deviceConnected = true;
    static final String DPID = "PRECISION.PB510";
    static final String RDSID = "PRECISION.AND.001";
    static final String SERIAL = "PB5100000042";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent out = new Intent();
        if ("in.gov.uidai.rdservice.fp.CAPTURE".equals(in.getAction())) {
            out.putExtra("PID_DATA", capture(in.getStringExtra("PID_OPTIONS")));
        } else {
            out.putExtra("RD_SERVICE_INFO", "<RDService status=\"" + (deviceConnected ? "READY" : "NOTREADY")
                    + "\" info=\"Precision PB510 RD service\">"
                    + "<Interface id=\"CAPTURE\" path=\"in.gov.uidai.rdservice.fp.CAPTURE\"/>"
                    + "<Interface id=\"DEVICEINFO\" path=\"in.gov.uidai.rdservice.fp.INFO\"/></RDService>");
            out.putExtra("DEVICE_INFO", deviceInfo());
        }
        setResult(RESULT_OK, out);
        finish();
    }

    static String deviceInfo() {
        return "<DeviceInfo dpId=\"" + DPID + "\" rdsId=\"" + RDSID + "\" rdsVer=\"1.0.4\" dc=\"" + SERIAL
                + "\" mi=\"PB510\" mc=\"" + SERIAL + "\"><additional_info><Param name=\"srno\" value=\""
                + SERIAL + "\"/></additional_info></DeviceInfo>";
    }

    static String capture(String pidOptions) {
        if (!deviceConnected) {
            return error("720", "Device not ready");
        }
        Element opts;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(pidOptions.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            opts = (Element) root.getElementsByTagName("Opts").item(0);
        } catch (Exception e) {
            return error("710", "Invalid PID options");
        }
        if (opts == null) {
            return error("710", "Invalid PID options");
        }
        int fCount;
        try {
            fCount = Integer.parseInt(opts.getAttribute("fCount"));
        } catch (NumberFormatException e) {
            return error("710", "Invalid value for fCount");
        }
        if (fCount < 1 || fCount > 10 || !"0".equals(opts.getAttribute("format"))) {
            return error("730", "Capture format or finger count not supported");
        }
        String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        byte[] pid = ("<Pid ts=\"" + ts + "\" ver=\"" + opts.getAttribute("pidVer") + "\"><Bios><Bio type=\"FMR\" posh=\""
                + opts.getAttribute("posh") + "\">" + minutiae(fCount) + "</Bio></Bios></Pid>").getBytes(StandardCharsets.UTF_8);
        byte[] sessionKey = new byte[32];
        RANDOM.nextBytes(sessionKey);
        String hmac;
        try {
            // This is the plain SHA-256 digest; a UIDAI RD service encrypts it with the session
            // key.
            hmac = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(pid), Base64.NO_WRAP);
        } catch (Exception e) {
            return error("999", "Internal error");
        }
        // Data holds the PID block only Base64-encoded and Skey the bare session key; a UIDAI RD
        // service encrypts the PID with that key and the key with UIDAI's public key.
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\""
                + opts.getAttribute("fType") + "\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" nmPoints=\""
                + (30 + RANDOM.nextInt(20)) + "\" qScore=\"" + (60 + RANDOM.nextInt(30)) + "\"/>"
                + deviceInfo()
                + "<Skey ci=\"20250930\">" + Base64.encodeToString(sessionKey, Base64.NO_WRAP) + "</Skey>"
                + "<Hmac>" + hmac + "</Hmac>"
                + "<Data type=\"X\">" + Base64.encodeToString(pid, Base64.NO_WRAP) + "</Data></PidData>";
    }

    private static String minutiae(int fingers) {
        byte[] b = new byte[64 * fingers];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.NO_WRAP);
    }

    private static String error(String code, String info) {
        return "<PidData><Resp errCode=\"" + code + "\" errInfo=\"" + info
                + "\" fCount=\"0\" fType=\"0\" iCount=\"0\" iType=\"0\" pCount=\"0\" pType=\"0\" nmPoints=\"0\" qScore=\"0\"/>"
                + deviceInfo() + "<Hmac></Hmac></PidData>";
    }
}

/*
 * Models a nested verdict structure as public fields grouped into five inner classes. There are no
 * methods, so a parser or caller fills the fields directly.
 */
package com.garvirex.mobqrpos.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayIntegrityResponseModal implements Serializable {
    /**
     * The nested types are inner rather than static classes, so each instance holds a reference to
     * an enclosing PlayIntegrityResponseModal and is serialized together with it.
     */
    public RequestDetails requestDetails;
    public AppIntegrity appIntegrity;
    public DeviceIntegrity deviceIntegrity;
    public AccountDetails accountDetails;
    public TestingDetails testingDetails;

    /**
     * RequestDetails implements Serializable so that a populated outer object can be
     * Java-serialized.
     */
    public class RequestDetails implements Serializable {
        public String requestPackageName;
        public String nonce;
        public String timestampMillis;
    }

    public class AppIntegrity implements Serializable {
        public String appRecognitionVerdict;
        public String packageName;
        public ArrayList<String> certificateSha256Digest;
        public String versionCode;
    }

    public class DeviceIntegrity implements Serializable {
        public ArrayList<String> deviceRecognitionVerdict;
    }

    public class AccountDetails implements Serializable {
        public String appLicensingVerdict;
    }

    public class TestingDetails implements Serializable {
        /**
         * This is a boxed Boolean, so an absent value reads as null rather than false, and
         * unboxing it without a check would throw.
         */
        public Boolean isTestingResponse;
    }
}

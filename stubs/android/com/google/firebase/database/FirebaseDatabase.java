// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served by any registry).
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A read-only database held in the class-path resource /firebase-settings.json. Every
 * "${standin.port}" in it is replaced with the system property standin.port (default 8480), so
 * the hosts point at the backend stand-in on this machine.
 */
public class FirebaseDatabase {

    static final String RESOURCE = "/firebase-settings.json";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Paths are not checked here; Firebase rejects ones containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(this, path);
    }

    /** Reads the whole tree again on every call, so a changed port property is picked up. */
    JSONObject readRoot() throws IOException {
        InputStream in = FirebaseDatabase.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException(RESOURCE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            String text = out.toString("UTF-8")
                    .replace("${standin.port}", System.getProperty("standin.port", "8480"));
            return new JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new IOException("bad " + RESOURCE + ": " + e.getMessage());
        } finally {
            in.close();
        }
    }
}

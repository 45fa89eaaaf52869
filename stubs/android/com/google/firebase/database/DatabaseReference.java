// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served by any registry).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * A path in the stand-in database. A single-value read walks the path in the JSON tree and
 * delivers the node, or a DatabaseError when it is missing, on the main looper.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = trim(path);
    }

    public DatabaseReference child(String pathString) {
        String child = trim(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        DataSnapshot snapshot = null;
        String error = null;
        try {
            Object node = database.readRoot();
            for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
            }
            // A missing node goes to onCancelled here, unlike Firebase, which calls onDataChange
            // with a snapshot that holds no value.
            if (node == null || node == JSONObject.NULL) {
                error = "no data at " + path;
            } else {
                snapshot = new DataSnapshot(key(), node);
            }
        } catch (Exception e) {
            error = e.getMessage();
        }
        final DataSnapshot result = snapshot;
        final String message = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    listener.onDataChange(result);
                } else {
                    listener.onCancelled(new DatabaseError(message));
                }
            }
        });
    }

    private String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}

// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served by any registry).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Local sign-in: anonymous sign-in always succeeds, there is no account server to ask.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Completed task; its listeners run on the main thread like Firebase's. */
    public Task<AuthResult> signInAnonymously() {
        AuthResult result = new AuthResult() {
        };
        return Tasks.forResult(result);
    }
}

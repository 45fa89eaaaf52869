// Stand-in for com.google.firebase.auth.AuthResult (firebase-auth is not served by any registry).
package com.google.firebase.auth;

/**
 * Result of a sign-in. The app only checks whether the task succeeded, so no member is needed.
 */
public interface AuthResult {
}

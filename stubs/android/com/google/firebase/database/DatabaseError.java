// Stand-in for com.google.firebase.database.DatabaseError (firebase-database is not served by any registry).
package com.google.firebase.database;

/**
 * Holds no code, unlike Firebase's.
 */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}

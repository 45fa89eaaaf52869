// Stand-in for com.google.firebase.database.ValueEventListener (firebase-database is not served by any registry).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}

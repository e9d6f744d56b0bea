/*
 * Stand-in for the Firebase Realtime Database client: receives the value at a path, or why it
 * could not be read.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

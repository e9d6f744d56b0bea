/*
 * Stand-in for the Firebase Realtime Database client, whose library is not served here and whose
 * server can't be had. It serves a JSON tree read from the file that the system property
 * "quiz.data" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}

/*
 * Plain stand-in for the Cloud Firestore client, which is not served here. The app only asks for
 * the instance and reads nothing from it.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }
}

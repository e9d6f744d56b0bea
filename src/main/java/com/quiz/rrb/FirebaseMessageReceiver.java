/*
 * Receives pushed Firebase messages; onMessageReceived has an empty body, so incoming messages
 * trigger nothing.
 */
package com.quiz.rrb;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}

package com.quiz.rrb;

import c.c.c.c0.e0;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    /**
     * Incoming messages are received and dropped. Nothing is shown or stored.
     */
    @Override
    public void f(e0 remoteMessage) {
    }
}

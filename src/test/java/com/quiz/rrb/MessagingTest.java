/*
 * Checks that exactly one service in the app's package answers the Firebase messaging intent and
 * that it is FirebaseMessageReceiver, then hands that service a message carrying a notification
 * title and body.
 */
package com.quiz.rrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Test
    public void theReceiverIsRegisteredAndDropsEachMessage() {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        assertEquals(FirebaseMessageReceiver.class.getName(), services.get(0).serviceInfo.name);

        // RemoteMessage reads notification fields from Bundle keys with the gcm.notification
        // prefix, so this message carries a title and a body.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "New quiz");
        message.putString("gcm.notification.body", "Play now");
        Robolectric.buildService(FirebaseMessageReceiver.class).get().onMessageReceived(new RemoteMessage(message));
        // The message must start no activity and post no notification.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}

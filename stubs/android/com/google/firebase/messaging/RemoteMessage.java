// Stand-in for Firebase's RemoteMessage: a push message as Firebase hands it to the service, built
// from the Bundle of the message's intent extras: its notification part from the keys
// "gcm.notification.title" and "gcm.notification.body" (present when either is), its data from
// every other string extra whose key starts with neither "gcm." nor "google.".
// A run delivers a message with messagingService.onMessageReceived(RemoteMessage(bundle)).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String chave : bundle.keySet()) {
            Object valor = bundle.get(chave);
            if (valor instanceof String && !chave.startsWith("gcm.") && !chave.startsWith("google.")) {
                data.put(chave, (String) valor);
            }
        }
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}

// Stand-in for Firebase's FirebaseMessagingService: a plain Android Service the app extends to
// receive push messages in onMessageReceived. With no Firebase servers, a run delivers a message
// by calling onMessageReceived on the service with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

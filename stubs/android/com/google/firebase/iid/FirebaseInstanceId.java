// Stand-in for Firebase's FirebaseInstanceId: the token of this installation, made once (a random
// UUID) and kept in the app's private SharedPreferences "firebase_instance_id", so it stays the
// same until the app's data is cleared. With no Firebase start-up provider, the app's context is
// the running process's Application.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCIA = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCIA;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferencias = ActivityThread.currentApplication()
            .getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        synchronized (this) {
            String token = preferencias.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferencias.edit().putString("token", token).commit();
            }
            return new Task<>(new InstanceIdResult(token));
        }
    }
}

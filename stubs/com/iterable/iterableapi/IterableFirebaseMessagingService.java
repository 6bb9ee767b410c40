// Stand-in for Iterable's IterableFirebaseMessagingService (the Iterable SDK is not served). Iterable's
// own pushes carry an "itbl" payload; none is shown or tracked here, and a token refresh registers
// nothing.
package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class IterableFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Returns whether the message was an Iterable message; the stand-in handles none.
     */
    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return false;
    }

    public static void handleTokenRefresh() {
    }
}

/*
 * Handler on a given looper that sends a message through normal Handler dispatch only when its
 * arg1 equals the hash code of the stored user id. Any RunnableTask callback also has execute
 * called, whether or not it matched.
 */
package com.gallevo.sdk.utilities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gallevo.sdk.detection.RunnableTask;

final class MessageDispatchHandler extends Handler {
    MessageDispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        String currentUserId = GallevoSdkUtils.getStoredUserId();

        // Senders must put the user id's hashCode in arg1. With no stored id, no message gets
        // normal dispatch.
        if (currentUserId != null && currentUserId.hashCode() == msg.arg1) {
            super.dispatchMessage(msg);
        }
        Runnable messageCallback = msg.getCallback();
        if (messageCallback instanceof RunnableTask) {
            ((RunnableTask) messageCallback).execute();
        }
    }

}

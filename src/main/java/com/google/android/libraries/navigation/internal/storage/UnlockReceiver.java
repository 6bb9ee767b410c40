/*
 * Handles the user-unlock broadcast by unregistering itself, running the pending action and
 * completing the future with null; the flag it shares with its registering code lets just one of
 * broadcast, immediate check or cancellation act.
 */
package com.google.android.libraries.navigation.internal.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A {@link BroadcastReceiver} which handles user unlock intent.
 */
final class UnlockReceiver extends BroadcastReceiver
{
    private final AtomicBoolean received;
    private final Runnable action;
    private CallbackToFutureAdapter.Completer completer;

    UnlockReceiver(AtomicBoolean received, Runnable action, CallbackToFutureAdapter.Completer completer)
    {
        this.received = received;
        this.action = action;
        this.completer = completer;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A repeated broadcast, or one arriving after cancellation or the immediate path claimed
        // the flag, does nothing.
        if (received.compareAndSet(false, true))
        {
            context.unregisterReceiver(this);
            action.run();
            completer.set(null);
        }
    }
}

package com.google.android.libraries.navigation.internal.storage;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.os.UserManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.libraries.navigation.internal.concurrent.ImmediateFutures;
import com.google.android.libraries.navigation.internal.concurrent.ListenableResult;
import com.google.android.libraries.navigation.internal.concurrent.SingletonHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Helper class for using direct boot APIs and user unlocking.
 */
public class UserUnlockHelper
{
    /**
     * Starts false because isDirectBootSupported always returns true. It only ever changes from
     * false to true.
     */
    private static volatile boolean userUnlocked = !isDirectBootSupported();

    /**
     * Cleared after a NullPointerException and once the user is unlocked, so the next
     * getUserManager call fetches the service again.
     */
    private static UserManager userManager;

    /** Currently unused. */
    private static boolean unlockChecked = false;

    /**
     * Returns true if the features of this class can be used.
     */
    public static boolean isDirectBootSupported()
    {
        return true;
    }

    /**
     * Makes sure given context is a device protected context and returns the result.
     *
     * <p>Calling this with a regular context will convert it into a device protected context. Context
     * with device protected storage does not have access to i.e. shared preferences that may be
     * encrypted per-user.
     */
    @TargetApi(24)
    private static Context getDeviceProtectedContext(Context context)
    {
        if (context.isDeviceProtectedStorage())
        {
            return context;
        }
        else
        {
            return context.createDeviceProtectedStorageContext();
        }
    }

    /**
     * Returns the cached UserManager, looking it up on first use.
     */
    @TargetApi(24)
    private static UserManager getUserManager(Context context)
    {
        if (userManager == null) {
            userManager = context.getSystemService(UserManager.class);
        }
        return userManager;
    }

    /**
     * Checks if the user is unlocked, using a fast path to check and cache the result when the user
     * has already been unlocked. If not already unlocked, synchronizes and checks again.
     */
    @TargetApi(24)
    private static boolean checkUserUnlocked(Context context)
    {
        // Lock-free fast path: the flag is volatile and never returns to false, so reading true
        // stays valid.
        if (userUnlocked)
        {
            return true;
        }

        synchronized (UserUnlockHelper.class)
        {
            // Check again under the lock, since another thread may have set the flag while this
            // one waited.
            if (userUnlocked)
            {
                return true;
            }

            boolean unlocked = queryUserUnlocked(context);

            // Only an unlocked result is cached. A locked result is queried again on the next
            // call.
            if (unlocked)
            {
                userUnlocked = unlocked;
            }

            return unlocked;
        }
    }

    /**
     * Checks whether user is unlocked, according to the new user unlocking flow.
     */
    @TargetApi(24)
    private static boolean queryUserUnlocked(Context context)
    {
        final int maxAttempts = 2;
        boolean unlocked = false;

        // A NullPointerException from UserManager drops the cached instance and retries.
        for (int attempt = 1; attempt <= maxAttempts; attempt++)
        {
            UserManager um = getUserManager(context);

            // With no UserManager service available, the user is treated as unlocked.
            if (um == null)
            {
                return true;
            }

            try
            {
                // A user that is not running also counts as unlocked.
                unlocked = um.isUserUnlocked() || !um.isUserRunning(Process.myUserHandle());
                break;
            }
            catch (NullPointerException e)
            {
                // The next attempt looks the service up again. After two failures the result stays
                // false, meaning locked.
                userManager = null;
            }
        }

        if (unlocked)
        {
            // Once unlocked, checkUserUnlocked returns early and never queries again, so the
            // cached manager is not kept.
            userManager = null;
        }
        return unlocked;
    }

    public static Context getStorageContext(Context baseContext)
    {
        if (isDirectBootSupported())
        {
            return getDeviceProtectedContext(baseContext);
        }
        else
        {
            return baseContext;
        }
    }

    /**
        Returns true if storage is not yet ready. Storage may not be ready on direct boot devices, where
        the storage may be locked (encrypted) until user unlock. */
    public static boolean isStorageLocked(Context context)
    {
        return isDirectBootSupported() && !checkUserUnlocked(context);
    }

    /**
     * Returns true if storage is ready, in other words, if the storage is not locked.
     */
    public static boolean isStorageReady(Context context)
    {
        return !isDirectBootSupported() || checkUserUnlocked(context);
    }

    /**
     * Runs the given action once the user is unlocked: immediately if storage is already ready,
     * otherwise when the user unlock broadcast is received.
     *
     * @return A future which completes with {@code null} after the action has run. Cancelling it
     *     unregisters the pending receiver.
     */
    public static ListenableResult<Void> runWhenUnlocked(Context context, Runnable action)
    {
        if (isStorageReady(context))
        {
            action.run();
            // The action has already run on the calling thread, and the returned future is already
            // complete.
            return (ListenableResult<Void>) ImmediateFutures.NULL_FUTURE;
        }

        return CallbackToFutureAdapter.getFuture((completer) ->
        {
            AtomicBoolean unlocked = new AtomicBoolean();
            BroadcastReceiver receiver = new UnlockReceiver(unlocked, action, completer);
            IntentFilter filter = new IntentFilter(Intent.ACTION_USER_UNLOCKED);

            context.registerReceiver(receiver, filter);

            // Check again after registering, in case the unlock broadcast was sent before
            // registration. The shared flag ensures that only one of this path, the receiver, or
            // cancellation unregisters the receiver.
            if (isStorageReady(context) && unlocked.compareAndSet(false, true))
            {
                context.unregisterReceiver(receiver);
                action.run();
                completer.set(null);
                // CallbackToFutureAdapter uses this value only as a label in the future's
                // toString.
                return null;
            }
            else
            {
                Runnable cancelAction = ()->
                {
                    // Unregisters only if the receiver or the immediate path has not already
                    // claimed the flag. The action never runs on cancel.
                    if (unlocked.compareAndSet(false, true))
                    {
                        context.unregisterReceiver(receiver);
                    }
                };

                completer.addCancellationListener(cancelAction, SingletonHolder.INSTANCE);
                return cancelAction;
            }
        });
    }

    private UserUnlockHelper()
    {
    }
}

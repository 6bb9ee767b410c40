/*
 * Starts dialer, SMS and view intents and shows a confirm dialog that opens the support number in
 * the dialer. dialNumber and openUri check for a handling app first and return whether they
 * launched; sendSms swallows a missing handler instead, and dialSupportNumber does neither.
 */
package app.assets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.callbacks3.Callback;
import app.resources.StringIds;

public class ContactIntents {

    public static void dialSupportNumber(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(context.getString(StringIds.support_number_uri)));
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean dialNumber(Activity activity, String number) {
        if (activity == null || number == null) {
            return false;
        }
        // ACTION_DIAL only prefills the dialer, so placing the call is left to the user and no
        // call permission is needed.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + number));
        if (!HelpLauncher.canHandleIntent(intent, activity)) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public static void sendSms(Activity activity, String number) {
        Uri uri = Uri.parse("sms:" + number);
        String body = activity.getString(StringIds.sms_header);
        // sms_body prefills the message text with the sms_header string.
        Intent intent = new Intent("android.intent.action.VIEW", uri).putExtra("sms_body", body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No messaging app to open the number in.
        }
    }

    private static void onCallConfirmed(Callback<Void> callback, Context context, DialogInterface dialog, int which) {
        // The callback runs, with null, before the dialer starts; a null callback is skipped,
        // which the deprecated wrapper relies on.
        if (callback != null) {
            callback.onResult(null);
        }
        dialSupportNumber(context);
    }

    private static void onCallCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static boolean openUri(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (!HelpLauncher.canHandleIntent(intent, activity)) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public static void showCallSupportDialog(Context context, Callback<Void> callback) {
        // The context must be able to host a dialog, such as an Activity; Call runs
        // onCallConfirmed and Cancel just cancels the dialog.
        new AlertDialog.Builder(context)
                .setTitle(StringIds.dialog_call_support_title)
                .setMessage(StringIds.dialog_call_support_message)
                .setPositiveButton(StringIds.action_call,
                        (dialog, which) -> onCallConfirmed(callback, context, dialog, which))
                .setNegativeButton(StringIds.action_cancel,
                        (dialog, which) -> onCallCancelled(dialog, which))
                .show();
    }

    @Deprecated
    public static void showCallSupport(Context context) {
        showCallSupportDialog(context, null);
    }
}

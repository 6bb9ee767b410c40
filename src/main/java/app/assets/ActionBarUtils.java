/*
 * Gates app use on Google Play services by showing the library's error dialog or a sign-in
 * resolution, and puts a centered title TextView into the activity's AppCompat or framework action
 * bar. The Play check returns false only once a dialog or resolution was started, and that outcome
 * reaches the host activity under request code 201 or 202.
 */
package app.assets;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import us.cylevik.client.util.TaggedLogger;
import app.resources.DimenRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class ActionBarUtils {

    public static boolean checkGooglePlayServices2(Activity host) {
        int playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(host);
        // Codes 1, 2 and 3 get the error dialog, code 4 (logged as sign in required) gets a
        // resolution attempt, and every other status, success included, returns true.
        if (!(playServicesAvailable == 2 || playServicesAvailable == 1 || playServicesAvailable == 3)) {
            if (playServicesAvailable != 4) {
                return true;
            }
            try {
                new ConnectionResult(4, null).startResolutionForResult(host, 202);
                TaggedLogger.logFormatted("checkGooglePlayServices() - sign in required");
                return false;
            } catch (Exception ex) {
                // A failure to start resolution, like a failure to show the dialog below, is
                // logged and reported as true so the caller is not blocked.
                TaggedLogger.logException(ex, ex.getMessage());
                return true;
            }
        }
        try {
            GoogleApiAvailability.getInstance().getErrorDialog(host, playServicesAvailable, 201).show();
            TaggedLogger.logFormatted("checkGooglePlayServices() - update required or play services missing");
            return false;
        } catch (Exception ex2) {
            TaggedLogger.logException(ex2, ex2.getMessage());
            return true;
        }
    }

    public static TextView buildCenteredTitle(Activity activity, String text, int displayOptions, boolean singleLine) {
        View titleView = LayoutInflater.from(activity).inflate(LayoutIds.action_bar_centered_title, null, false);
        TextView textView = (TextView) titleView.findViewById(ViewIds.ActionBarTextView);
        // Unit 0 is pixels, which matches getDimension, since that already returns a pixel value.
        textView.setTextSize(0, activity.getResources().getDimension(DimenRes.action_bar_text));
        textView.setText(text);
        textView.setTypeface(TypefaceProvider.getProximaNovaRegular(activity));
        if (singleLine) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (supportActionBar != null) {
                // OR-ing 16 (DISPLAY_SHOW_CUSTOM) keeps the custom view shown whatever flags the
                // caller passed; the params wrap the width, fill the height and center the view
                // (gravity 17).
                supportActionBar.setDisplayOptions(displayOptions | 16);
                supportActionBar.setCustomView(titleView, new ActionBar.LayoutParams(-2, -1, 17));
            }
        } else if (activity.getActionBar() != null) {
            activity.getActionBar().setDisplayOptions(displayOptions | 16);
            activity.getActionBar().setCustomView(titleView, new android.app.ActionBar.LayoutParams(-2, -1, 17));
        }
        // The TextView is returned even when the activity has no action bar, in which case it is
        // attached nowhere.
        return textView;
    }

    public static TextView setCenteredTitle(Activity activity, int titleResId, int displayOptions) {
        return buildCenteredTitle(activity, activity.getResources().getString(titleResId), displayOptions, false);
    }
}

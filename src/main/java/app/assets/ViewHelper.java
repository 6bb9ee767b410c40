/*
 * Collects small Android UI utilities: clipboard copy, progress dialog creation, screen and status
 * bar measurement, and error text from a server response object. It also covers soft keyboard
 * control, visibility switching for groups of views, and margin edits. The methods share no state
 * and can be called independently, each acting on the Context, Activity or View passed in.
 */
package app.assets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.resources.StringIds;

import us.cylevik.client.data.ClientObject;

public class ViewHelper {

    public static void copyToClipboard(String value, String label, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is the clip's description; the value is the plain text placed on the
        // clipboard.
        ClipData clip = ClipData.newPlainText(label, value);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Returns an indeterminate dialog that is not yet shown, so the caller must call show. A null
     * messageResourceId leaves the dialog without a message.
     */
    public static ProgressDialog createProgressDialog(Activity activity, boolean cancelable, Integer messageResourceId) {
        if (activity == null) {
            return null;
        }

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(cancelable);
        if (messageResourceId != null) {
            progressDialog.setMessage(activity.getString(messageResourceId));
        }

        return progressDialog;
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // Fills x with the display width and y with its height, in pixels.
        display.getSize(size);
        return size;
    }

    public static int getStatusBarHeight(Resources resources) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, and the result then stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String getErrorMessage(Context context, ClientObject response) {
        // Prefers the first user message from the response, then the localized server error
        // string, and uses the fixed English text only when there is no context.
        if (response != null && response.hasUserMessages()) {
            return response.getUserMessages().get(0);
        }
        if (context != null) {
            return context.getString(StringIds.error_server);
        }
        return "Uh-oh, something went wrong";
    }

    /**
     * The response's user messages, one per line; "" when there are none.
     */
    public static String getUserMessagesSring(Context context, ClientObject response) {
        if (response == null || !response.hasUserMessages()) {
            return "";
        }
        return TextUtils.join("\n", response.getMessagesForUser());
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for v's window; flag 0 adds no extra conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void makeInvisible(View... views) {
        // A null array is treated as empty. INVISIBLE keeps each view's layout space, unlike the
        // GONE that hideViews sets.
        int size = views == null ? 0 : views.length;
        for (int i = 0; i < size; i++) {
            views[i].setVisibility(View.INVISIBLE);
        }
    }

    public static void showViews(View... views) {
        setViewsVisibility(true, views);
    }

    public static void hideViews(View... views) {
        setViewsVisibility(false, views);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void setViewsVisibility(boolean visible, View... views) {
        // Hidden views are set to GONE and give up their layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    public static ProgressDialog createDefaultProgressDialog(Activity activity, boolean cancelable) {
        if (activity == null) {
            return null;
        }
        return createProgressDialog(activity, cancelable, StringIds.progress_dialog_default_message);
    }

    public static void setMargins(View view, Integer left, Integer right, Integer top, Integer bottom) {
        // Does nothing when the view's layout params carry no margins; each null side keeps its
        // current margin.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (left != null) {
                params.leftMargin = left;
            }
            if (right != null) {
                params.rightMargin = right;
            }
            if (top != null) {
                params.topMargin = top;
            }
            if (bottom != null) {
                params.bottomMargin = bottom;
            }
            // Reassigning the params and requesting a layout make the new margins take effect.
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }
}

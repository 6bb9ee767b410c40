/*
 * Inflates the activity_military_exemption_upload layout, or wraps one that is already inflated,
 * and resolves thirteen child views into final typed fields. Both inflate overloads end in bind.
 * bind looks up each child by ID in a fixed order. It either builds the instance or throws on the
 * first view it cannot find. The root must be a LinearLayout, and the loading area is an included
 * layout wrapped in its own LoadingBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.selectFile.UploadFileView;

public final class ActivityMilitaryExemptionUploadBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as LinearLayout; it is not looked up by
     * ID because it is the layout root itself.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView errorText;

    /**
     * Binding for an included layout rather than a plain view; its own fields reach the views
     * inside that include.
     */
    @NonNull
    public final LoadingBinding loadingView;

    @NonNull
    public final Toolbar militaryExemptionToolbar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialButton sendButton;

    @NonNull
    public final ProgressBar sendProgressIndicator;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView uploadLabel;

    @NonNull
    public final UploadFileView uploadView;

    private ActivityMilitaryExemptionUploadBinding(@NonNull LinearLayout rootView,
            @NonNull TextView body, @NonNull MaterialButton cancelButton,
            @NonNull ConstraintLayout container, @NonNull TextView errorText,
            @NonNull LoadingBinding loadingView, @NonNull Toolbar militaryExemptionToolbar,
            @NonNull ScrollView scrollView, @NonNull MaterialButton sendButton,
            @NonNull ProgressBar sendProgressIndicator, @NonNull TextView title,
            @NonNull TextView toolbarTitle, @NonNull TextView uploadLabel,
            @NonNull UploadFileView uploadView) {
        this.rootView = rootView;
        this.body = body;
        this.cancelButton = cancelButton;
        this.container = container;
        this.errorText = errorText;
        this.loadingView = loadingView;
        this.militaryExemptionToolbar = militaryExemptionToolbar;
        this.scrollView = scrollView;
        this.sendButton = sendButton;
        this.sendProgressIndicator = sendProgressIndicator;
        this.title = title;
        this.toolbarTitle = toolbarTitle;
        this.uploadLabel = uploadLabel;
        this.uploadView = uploadView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMilitaryExemptionUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMilitaryExemptionUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so the inflater returns the layout root rather than
        // the parent; the parent only supplies layout params here, and attaching, when asked for,
        // happens through addView below, so bind always receives the root.
        View root = inflater.inflate(R.layout.activity_military_exemption_upload, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMilitaryExemptionUploadBinding bind(@NonNull View rootView) {
        // Written before each lookup, so that after a break it still holds the ID of the view that
        // was not found.
        int id;
        // Labeled block used as an early exit: any null lookup breaks out to the error path after
        // the block, and only a complete set of views reaches the constructor call.
        missingId: {
            id = R.id.body;
            // findChildViewById searches the descendants of rootView, never rootView itself, and
            // returns null when no view has the ID; a view with the ID but a different class fails
            // with ClassCastException at this assignment instead.
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // This ID, like those used for scrollView and title, comes from the resource class of
            // another package, so the layout must use those exact IDs for the lookup to succeed.
            id = com.dranebex.ui.R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.loadingView;
            View loadingViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewRoot == null) {
                break missingId;
            }
            // The include's root is found and null-checked first, then handed to
            // LoadingBinding.bind, which resolves the views inside it.
            LoadingBinding loadingView = LoadingBinding.bind(loadingViewRoot);

            id = R.id.militaryExemptionToolbar;
            Toolbar militaryExemptionToolbar = ViewBindings.findChildViewById(rootView, id);
            if (militaryExemptionToolbar == null) {
                break missingId;
            }

            id = com.gallevo.R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sendButton;
            MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.sendProgressIndicator;
            ProgressBar sendProgressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (sendProgressIndicator == null) {
                break missingId;
            }

            id = com.gallevo.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.uploadLabel;
            TextView uploadLabel = ViewBindings.findChildViewById(rootView, id);
            if (uploadLabel == null) {
                break missingId;
            }

            id = R.id.uploadView;
            UploadFileView uploadView = ViewBindings.findChildViewById(rootView, id);
            if (uploadView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout whose root is some other type throws
            // ClassCastException here even after every child was found.
            return new ActivityMilitaryExemptionUploadBinding((LinearLayout) rootView, body,
                    cancelButton, container, errorText, loadingView, militaryExemptionToolbar,
                    scrollView, sendButton, sendProgressIndicator, title, toolbarTitle, uploadLabel,
                    uploadView);
        }
        // Turns the failing numeric ID into its resource name. For example, if body is present but
        // cancelButton is absent, id still holds R.id.cancelButton and the message ends with a
        // package-qualified name of the form package:id/cancelButton. Only the first missing view
        // in lookup order is reported; later IDs are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

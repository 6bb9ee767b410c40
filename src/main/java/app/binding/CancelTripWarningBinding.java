/*
 * Binds the trip cancellation warning screen to typed references for its toolbar, header and body
 * texts, stop image and two buttons under a ConstraintLayout root. The inflate methods build the
 * tree from the cancel-trip warning layout and pass its root to bind. bind resolves seven children
 * by id in a fixed order. If any child is missing, it throws a NullPointerException naming the
 * first missing id instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class CancelTripWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound as a TextView, while the keep-ride action below is a MaterialButton, so code that
     * styles both must treat them as different types.
     */
    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView cancellationBody;

    @NonNull
    public final TextView cancellationHeader;

    @NonNull
    public final Toolbar cancellationToolbar;

    @NonNull
    public final com.google.android.material.button.MaterialButton keepRideButton;

    @NonNull
    public final ImageView stopImg;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private; bind is the only caller, so all seven references are non-null.
     */
    private CancelTripWarningBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView cancelButton,
                                     @NonNull TextView cancellationBody,
                                     @NonNull TextView cancellationHeader,
                                     @NonNull Toolbar cancellationToolbar,
                                     @NonNull com.google.android.material.button.MaterialButton keepRideButton,
                                     @NonNull ImageView stopImg, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cancellationBody = cancellationBody;
        this.cancellationHeader = cancellationHeader;
        this.cancellationToolbar = cancellationToolbar;
        this.keepRideButton = keepRideButton;
        this.stopImg = stopImg;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelTripWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is returned detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CancelTripWarningBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The manual addView below means bind always
        // receives the layout root, and attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_cancel_trip_warning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelTripWarningBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it holds the one that failed. For
        // example, if cancellationHeader is absent, the search stops there after cancelButton and
        // cancellationBody were found, and the later views are never looked up.
        missingId:
        {
            id = R.id.cancelButton;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.cancellationBody;
            TextView cancellationBody = ViewBindings.findChildViewById(rootView, id);
            if (cancellationBody == null) {
                break missingId;
            }

            id = R.id.cancellationHeader;
            TextView cancellationHeader = ViewBindings.findChildViewById(rootView, id);
            if (cancellationHeader == null) {
                break missingId;
            }

            id = R.id.cancellationToolbar;
            Toolbar cancellationToolbar = ViewBindings.findChildViewById(rootView, id);
            if (cancellationToolbar == null) {
                break missingId;
            }

            id = R.id.keepRideButton;
            com.google.android.material.button.MaterialButton keepRideButton = ViewBindings.findChildViewById(rootView, id);
            if (keepRideButton == null) {
                break missingId;
            }

            id = R.id.stopImg;
            ImageView stopImg = ViewBindings.findChildViewById(rootView, id);
            if (stopImg == null) {
                break missingId;
            }

            // The lookup searches the views under the root and their subtrees, so this view need
            // not be a direct child of the root.
            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException after all lookups succeed.
            return new CancelTripWarningBinding((ConstraintLayout) rootView, cancelButton,
                    cancellationBody, cancellationHeader, cancellationToolbar, keepRideButton, stopImg,
                    toolbarTitle);
        }
        // getResourceName gives the package:type/name form, so the message identifies the layout
        // id by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the view_start_nav_action layout. The root, cast to ConstraintLayout, is stored twice, and
 * bind then looks up the start button and the top shadow, throwing with the resource name of the
 * first one missing. The single inflate overload inflates without attaching and adds the root to
 * the parent only when asked to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class ViewStartNavActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView. It comes from casting the root rather than from an ID lookup,
     * because findChildViewById searches only below the root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton startButton;

    @NonNull
    public final View topShadow;

    private ViewStartNavActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull MaterialButton startButton,
            @NonNull View topShadow) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.topShadow = topShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStartNavActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false so bind receives the layout root; a true flag then
        // needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.view_start_nav_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStartNavActionBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before either child ID is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.startButton;
            MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.topShadow;
            View topShadow = ViewBindings.findChildViewById(rootView, id);
            if (topShadow == null) {
                break missingId;
            }

            // rootLayout fills both the private root and the public rootLayout field.
            return new ViewStartNavActionBinding(rootLayout, rootLayout, startButton, topShadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

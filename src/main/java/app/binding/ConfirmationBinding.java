/*
 * Wraps an already inflated confirmation layout whose root is a ConstraintLayout, keeping direct
 * references to its back link, body text, confirm button and title. There is no inflate method, so
 * callers inflate the layout themselves and pass its root to bind. bind either returns a binding
 * with every field set or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class ConfirmationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView body;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final TextView title;

    private ConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton,
            @NonNull TextView body, @NonNull MaterialButton confirmButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.body = body;
        this.confirmButton = confirmButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run in the order backButton, body, confirmButton, title. If both body and title are
     * absent, the message names body, because the first failed lookup leaves the block.
     */
    @NonNull
    public static ConfirmationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.backButton;
            TextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // Only this id is taken from com.gallevo.R, while the others come from the app's R.
            // The layout's title view must carry this integer id.
            id = com.gallevo.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after
            // all four children were found.
            return new ConfirmationBinding((ConstraintLayout) rootView, backButton, body,
                    confirmButton, title);
        }
        // Reached only through a break. getResourceName turns the integer id into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

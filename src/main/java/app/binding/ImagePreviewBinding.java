/*
 * Binds two Material buttons, a header text and an image view under a ConstraintLayout root into
 * final fields. Only bind is offered, so the caller supplies a view tree that is already built.
 * bind looks up each child by ID in turn and throws on the first one missing. Otherwise it returns
 * a binding whose fields are all non-null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class ImagePreviewBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final MaterialButton confirmButton;
    @NonNull
    public final TextView header;
    @NonNull
    public final ImageView imagePreview;

    @NonNull
    private final ConstraintLayout rootView;

    private ImagePreviewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton cancelButton,
        @NonNull MaterialButton confirmButton,
        @NonNull TextView header,
        @NonNull ImageView imagePreview
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.header = header;
        this.imagePreview = imagePreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // Breaking out leaves id at the lookup that failed. For example, with cancelButton and
        // confirmButton found but header missing, the exception names header's resource, and
        // imagePreview is never searched.
        missingId: {
            id = R.id.cancelButton;
            // A view that has this ID but is not a MaterialButton makes the cast throw
            // ClassCastException, not the missing-view exception.
            MaterialButton cancelButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.imagePreview;
            ImageView imagePreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            // This is reached only after all four lookups succeed. The root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ImagePreviewBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
                header, imagePreview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the five child views of an availability card whose root is a
 * ConstraintLayout. The only way to get an instance is bind, which takes an already inflated tree,
 * finds each child by id in a fixed order and hands them to the private constructor. getRoot then
 * returns that same root, and the public fields stay fixed for the life of the object.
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

public final class AvailabilityCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView availabilityMessage;

    @NonNull
    public final TextView buttonHeader;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final TextView editButton;

    @NonNull
    public final TextView header;

    /**
     * Only stores the references and checks nothing, because bind calls it only after every lookup
     * has returned a non-null view.
     */
    private AvailabilityCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView availabilityMessage, @NonNull TextView buttonHeader,
            @NonNull MaterialButton confirmButton, @NonNull TextView editButton,
            @NonNull TextView header) {
        this.rootView = rootView;
        this.availabilityMessage = availabilityMessage;
        this.buttonHeader = buttonHeader;
        this.confirmButton = confirmButton;
        this.editButton = editButton;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvailabilityCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each step sets id before searching, so a break carries the id of the view that failed.
        // For example, if availabilityMessage is found but buttonHeader is not, id holds
        // R.id.buttonHeader when the block exits, and confirmButton, editButton and header are
        // never searched.
        missingId: {
            id = R.id.availabilityMessage;
            TextView availabilityMessage = ViewBindings.findChildViewById(rootView, id);
            if (availabilityMessage == null) {
                break missingId;
            }

            id = R.id.buttonHeader;
            TextView buttonHeader = ViewBindings.findChildViewById(rootView, id);
            if (buttonHeader == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.editButton;
            TextView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // The cast runs only after all five children were found, so a root of any other type
            // still fails here with ClassCastException rather than a missing-view error.
            return new AvailabilityCardBinding((ConstraintLayout) rootView, availabilityMessage,
                    buttonHeader, confirmButton, editButton, header);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the exception message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the reason input layout to a dropdown view and a text input view under a ConstraintLayout
 * root. The single inflate method builds the layout and passes its root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one that is missing.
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

import com.teltanix.driver.R;

import us.cylevik.common.view.InputDropdownView;
import us.cylevik.common.view.InputEditTextView;

public final class ReasonInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final InputDropdownView reasonDropdownView;

    @NonNull
    public final InputEditTextView reasonInputView;

    /**
     * Only bind calls this, after both lookups succeed.
     */
    private ReasonInputBinding(@NonNull ConstraintLayout rootView,
                               @NonNull InputDropdownView reasonDropdownView,
                               @NonNull InputEditTextView reasonInputView) {
        this.rootView = rootView;
        this.reasonDropdownView = reasonDropdownView;
        this.reasonInputView = reasonInputView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReasonInputBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true the root is added by hand, so
        // parent must be non-null.
        View root = inflater.inflate(R.layout.view_reason_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReasonInputBinding bind(@NonNull View rootView) {
        int id;
        // reasonDropdownView is searched first, so if both views are absent only its id is
        // reported.
        missingId:
        {
            id = R.id.reasonDropdownView;
            InputDropdownView reasonDropdownView = ViewBindings.findChildViewById(rootView, id);
            if (reasonDropdownView == null) {
                break missingId;
            }

            id = R.id.reasonInputView;
            InputEditTextView reasonInputView = ViewBindings.findChildViewById(rootView, id);
            if (reasonInputView == null) {
                break missingId;
            }

            // The unchecked root cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new ReasonInputBinding((ConstraintLayout) rootView, reasonDropdownView,
                    reasonInputView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

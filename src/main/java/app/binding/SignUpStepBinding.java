/*
 * Binds one sign-up step item under a ConstraintLayout root: a step number, a header, a body text
 * and a connector view. inflate builds the layout and passes its root to bind. bind resolves the
 * four children in the order body, connector, header, stepNumber and throws on the first missing
 * one, so a caller never receives a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class SignUpStepBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final View connector;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView stepNumber;

    private SignUpStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
            @NonNull View connector, @NonNull TextView header, @NonNull TextView stepNumber) {
        this.rootView = rootView;
        this.body = body;
        this.connector = connector;
        this.header = header;
        this.stepNumber = stepNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from returning parent, so bind sees the step's own
        // root. When attachToParent is true, the root is added afterward and parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_sign_up_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpStepBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.connector;
            // connector is typed only as View, so the layout may declare any view class for it.
            View connector = ViewBindings.findChildViewById(rootView, id);
            if (connector == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.stepNumber;
            TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
            if (stepNumber == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast even though all four children
            // were found.
            return new SignUpStepBinding((ConstraintLayout) rootView, body, connector, header,
                    stepNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

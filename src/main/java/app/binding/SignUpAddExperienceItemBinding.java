/*
 * Binds a sign-up list item whose FrameLayout root holds one add-experience button. inflate
 * creates the item and passes its root to bind. bind finds the button by id and throws a
 * NullPointerException with its resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class SignUpAddExperienceItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final com.google.android.material.button.MaterialButton addExperienceButton;

    private SignUpAddExperienceItemBinding(@NonNull FrameLayout rootView,
                                           @NonNull com.google.android.material.button.MaterialButton addExperienceButton) {
        this.rootView = rootView;
        this.addExperienceButton = addExperienceButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignUpAddExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with false and adding by hand means the returned binding always wraps the item
        // root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.view_sign_up_add_experience_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignUpAddExperienceItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the only lookup, so a failure always reports this id.
            id = R.id.addExperienceButton;
            com.google.android.material.button.MaterialButton addExperienceButton = ViewBindings.findChildViewById(rootView, id);
            if (addExperienceButton == null) {
                break missingId;
            }

            // The root cast is unchecked, so a root that is not a FrameLayout throws
            // ClassCastException.
            return new SignUpAddExperienceItemBinding((FrameLayout) rootView, addExperienceButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

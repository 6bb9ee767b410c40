/*
 * Binds the activity_test_tou layout, a LinearLayout with two buttons, to the fields
 * enableTouButton and resetTouButton. The one-argument inflate forwards to the three-argument
 * form, which inflates the layout and calls bind. bind finds both buttons by id, or throws naming
 * the one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TouTestBinding implements ViewBinding {
    @NonNull
    public final Button enableTouButton;
    @NonNull
    public final Button resetTouButton;
    @NonNull
    private final LinearLayout rootView;

    private TouTestBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull Button button2) {
        this.rootView = linearLayout;
        this.enableTouButton = button;
        this.resetTouButton = button2;
    }

    @NonNull
    public static TouTestBinding bind(@NonNull View view) {
        // The buttons come from the ids enableTou and resetTou, which are shorter than their field
        // names. i keeps the current id, so the exception reports the one that failed.
        int i = R.id.enableTou;
        Button stateButton = (Button) ViewBindings.findChildViewById(view, i);
        if (stateButton != null) {
            i = R.id.resetTou;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                // Both buttons are found at this point. The root cast still requires the layout's
                // top view to be a LinearLayout.
                return new TouTestBinding((LinearLayout) view, stateButton, button);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TouTestBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TouTestBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attach false. A true z adds the view to viewGroup afterwards and then
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.activity_test_tou, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the LinearLayout given to the constructor, the same view that bind received.
     */
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

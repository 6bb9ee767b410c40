/*
 * Gives typed access to the nine named child views of an eligibility screen whose root is a
 * FrameLayout. Only bind is offered here, so callers inflate the layout themselves and pass its
 * root in. bind looks up each child by id in a fixed order and constructs the binding only when
 * all nine are present. At the first absent view it throws with that view's resource name. The
 * references are final and fixed once bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class EligibilityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View backgroundGradient;

    @NonNull
    public final RecyclerView experienceList;

    @NonNull
    public final TextView header;

    @NonNull
    public final View headerBackground;

    @NonNull
    public final View headerBackground2;

    @NonNull
    public final TextView ineligibleButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subHeader;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * Reachable only through bind, which has already checked every argument for null.
     */
    private EligibilityBinding(@NonNull FrameLayout rootView, @NonNull View backgroundGradient,
            @NonNull RecyclerView experienceList, @NonNull TextView header,
            @NonNull View headerBackground, @NonNull View headerBackground2,
            @NonNull TextView ineligibleButton,
            @NonNull ProgressBar progressBar, @NonNull TextView subHeader,
            @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.backgroundGradient = backgroundGradient;
        this.experienceList = experienceList;
        this.header = header;
        this.headerBackground = headerBackground;
        this.headerBackground2 = headerBackground2;
        this.ineligibleButton = ineligibleButton;
        this.progressBar = progressBar;
        this.subHeader = subHeader;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EligibilityBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // The order backgroundGradient, experienceList, header, headerBackground,
        // headerBackground2, ineligibleButton, progressBar, subHeader, submitButton decides which
        // id is reported when several are missing.
        missingId: {
            id = R.id.backgroundGradient;
            View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradient == null) {
                break missingId;
            }

            id = R.id.experienceList;
            RecyclerView experienceList = ViewBindings.findChildViewById(rootView, id);
            if (experienceList == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.headerBackground;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.headerBackground2;
            View headerBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground2 == null) {
                break missingId;
            }

            id = R.id.ineligibleButton;
            TextView ineligibleButton = ViewBindings.findChildViewById(rootView, id);
            if (ineligibleButton == null) {
                break missingId;
            }

            // This id is taken from a different R class than the rest. The lookup finds the
            // progress bar only if the layout tags it with that class's id value.
            id = com.gallevo.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.subHeader;
            TextView subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException
            // after all nine lookups have passed.
            return new EligibilityBinding((FrameLayout) rootView, backgroundGradient,
                    experienceList, header, headerBackground, headerBackground2, ineligibleButton,
                    progressBar, subHeader, submitButton);
        }
        // Reports the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds seven child views of a ConstraintLayout root into final public fields; among them are a
 * RecyclerView, two Material buttons and a linear progress indicator. There is no inflate method
 * here, so callers must already have the view tree and pass its root to bind. bind looks up each
 * child in a fixed order, stops at the first one that is absent and reports it by resource name. A
 * returned binding therefore has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

public final class FeedbackBinding implements androidx.viewbinding.ViewBinding {

    /**
     * backgroundGradient and buttonBorder are held as plain Views. Their lookups in bind apply no
     * cast, so any view type under those IDs is accepted.
     */
    @NonNull
    public final View backgroundGradient;
    @NonNull
    public final View buttonBorder;
    @NonNull
    public final TextView descriptionHeader;
    @NonNull
    public final RecyclerView feedbackList;
    @NonNull
    public final MaterialButton goBackButton;
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The constructor is private, so instances come only from bind, which passes a non-null view
     * for every argument.
     */
    private FeedbackBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View backgroundGradient,
        @NonNull View buttonBorder,
        @NonNull TextView descriptionHeader,
        @NonNull RecyclerView feedbackList,
        @NonNull MaterialButton goBackButton,
        @NonNull LinearProgressIndicator progressIndicator,
        @NonNull MaterialButton submitButton
    ) {
        this.rootView = rootView;
        this.backgroundGradient = backgroundGradient;
        this.buttonBorder = buttonBorder;
        this.descriptionHeader = descriptionHeader;
        this.feedbackList = feedbackList;
        this.goBackButton = goBackButton;
        this.progressIndicator = progressIndicator;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // Lookups run in field order and only the first missing ID is reported. For example, with
        // both feedbackList and submitButton absent, the message names feedbackList alone, and
        // submitButton is never searched.
        missingId: {
            id = R.id.backgroundGradient;
            View backgroundGradient = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundGradient == null) {
                break missingId;
            }

            id = R.id.buttonBorder;
            View buttonBorder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonBorder == null) {
                break missingId;
            }

            id = R.id.descriptionHeader;
            TextView descriptionHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descriptionHeader == null) {
                break missingId;
            }

            id = R.id.feedbackList;
            // If a view with the right ID has another type, this cast throws ClassCastException
            // rather than the missing-view exception.
            RecyclerView feedbackList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedbackList == null) {
                break missingId;
            }

            id = R.id.goBackButton;
            MaterialButton goBackButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (goBackButton == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // This step is reached only after all seven lookups succeed. The root cast then
            // requires a ConstraintLayout, and any other root type throws ClassCastException.
            return new FeedbackBinding((ConstraintLayout) rootView, backgroundGradient, buttonBorder,
                descriptionHeader, feedbackList, goBackButton, progressIndicator, submitButton);
        }
        // getResourceName turns the numeric ID into its full resource name for the message. If the
        // ID is unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

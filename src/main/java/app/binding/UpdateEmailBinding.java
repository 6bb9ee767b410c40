/*
 * Binds eleven child views of a FrameLayout-rooted screen into public final fields. They include a
 * toolbar with its title text, back and save buttons, header and subheader texts, an input field
 * of an external view class, two progress widgets, and the scroll and content containers. inflate
 * comes in a three-argument form and a one-argument form without a parent, and both build the tree
 * and pass it to bind. bind resolves each child by ID in field order and throws with the name of
 * the first one missing. A returned binding therefore has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import us.cylevik.common.view.InputEditTextView;

/**
 * Binding for the activity_update_email layout.
 */
public final class UpdateEmailBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final MaterialButton backButton;
    /**
     * contentContainer and scrollContainer are typed as their layout classes rather than View.
     * Callers can use their container APIs directly, and the casts in bind require those exact
     * classes or subclasses.
     */
    @NonNull
    public final ConstraintLayout contentContainer;
    /**
     * The field's type is an input view class from another package. bind's cast requires the
     * layout to declare that class or a subclass.
     */
    @NonNull
    public final InputEditTextView emailField;
    /**
     * This is the AndroidX appcompat Toolbar, not the platform one. The layout must declare this
     * class, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar emailToolbar;
    @NonNull
    public final TextView header;
    /**
     * progressIndicator is a platform ProgressBar, while secondaryProgressIndicator is a Material
     * LinearProgressIndicator. The two expose different APIs, and each is cast to its own type in
     * bind.
     */
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final LinearProgressIndicator secondaryProgressIndicator;
    @NonNull
    public final TextView subHeader;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * The root is kept as a FrameLayout, and getRoot returns it with that type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind passes views in exactly this order. Several parameters share types (two
     * MaterialButtons, three TextViews), so a swapped pair would compile but wire the wrong views.
     */
    private UpdateEmailBinding(
        @NonNull FrameLayout rootView,
        @NonNull MaterialButton backButton,
        @NonNull ConstraintLayout contentContainer,
        @NonNull InputEditTextView emailField,
        @NonNull Toolbar emailToolbar,
        @NonNull TextView header,
        @NonNull ProgressBar progressIndicator,
        @NonNull MaterialButton saveButton,
        @NonNull ScrollView scrollContainer,
        @NonNull LinearProgressIndicator secondaryProgressIndicator,
        @NonNull TextView subHeader,
        @NonNull TextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentContainer = contentContainer;
        this.emailField = emailField;
        this.emailToolbar = emailToolbar;
        this.header = header;
        this.progressIndicator = progressIndicator;
        this.saveButton = saveButton;
        this.scrollContainer = scrollContainer;
        this.secondaryProgressIndicator = secondaryProgressIndicator;
        this.subHeader = subHeader;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateEmailBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // There are eleven lookups in field order, and the first absent view ends the block. For
        // example, with emailField and saveButton both missing, only emailField is reported, and
        // the IDs after it are not searched.
        missingId: {
            id = R.id.backButton;
            MaterialButton backButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.emailField;
            InputEditTextView emailField = (InputEditTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.emailToolbar;
            Toolbar emailToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emailToolbar == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // This view must be a ProgressBar or a subclass; the Material indicator further down
            // is cast separately to its own type.
            id = R.id.progressIndicator;
            ProgressBar progressIndicator = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            ScrollView scrollContainer = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.secondaryProgressIndicator;
            LinearProgressIndicator secondaryProgressIndicator = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondaryProgressIndicator == null) {
                break missingId;
            }

            id = R.id.subHeader;
            TextView subHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // This runs only after all eleven children are found. The root cast throws
            // ClassCastException if the root is not a FrameLayout.
            return new UpdateEmailBinding((FrameLayout) rootView, backButton, contentContainer,
                emailField, emailToolbar, header, progressIndicator, saveButton, scrollContainer,
                secondaryProgressIndicator, subHeader, toolbarTitle);
        }
        // This turns the failed numeric ID into a resource name for the message. An ID unknown to
        // these resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UpdateEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root rather than parent, which bind
        // needs. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_update_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // This no-parent form inflates the tree unattached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }
}

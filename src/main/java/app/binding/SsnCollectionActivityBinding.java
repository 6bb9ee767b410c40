/*
 * Binds the SSN collection screen: a FrameLayout root with fifteen children, including texts,
 * link-style buttons, a progress bar, a save button and the VGS Collect input widgets. The
 * one-argument inflate passes a null parent and no attachment to the three-argument form, which
 * inflates the layout and hands the root to bind. bind looks up each child by id in alphabetical
 * field order and throws naming the first one that is absent. The object only holds references;
 * reading the SSN and submitting it are left to whoever uses ssnField and saveButton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.verygoodsecurity.vgscollect.widget.SSNEditText;
import com.verygoodsecurity.vgscollect.widget.VGSTextInputLayout;

public final class SsnCollectionActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView header;

    @NonNull
    public final TextView learnMoreButton;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView privacyDisclaimer;

    @NonNull
    public final TextView privacyPolicyButton;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final MaterialButton saveButton;

    /**
     * A VGSTextInputLayout from the VGS Collect library that wraps the input. ssnField is looked
     * up separately, so both ids must exist in the layout.
     */
    @NonNull
    public final VGSTextInputLayout ssnContainer;

    @NonNull
    public final TextView ssnErrorMessage;

    /**
     * An SSNEditText from the same library. If the view at this id is of another class, the
     * assignment in bind throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SSNEditText ssnField;

    @NonNull
    public final TextView ssnHeader;

    @NonNull
    public final Toolbar ssnToolbar;

    @NonNull
    public final TextView termsOfUseButton;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Takes sixteen positional arguments, ten of them TextView, so a swapped pair still compiles.
     * The order must match the single call at the end of bind.
     */
    private SsnCollectionActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
            @NonNull TextView header, @NonNull TextView learnMoreButton,
            @NonNull ImageView lockIcon, @NonNull TextView privacyDisclaimer,
            @NonNull TextView privacyPolicyButton, @NonNull ProgressBar progressIndicator,
            @NonNull MaterialButton saveButton, @NonNull VGSTextInputLayout ssnContainer,
            @NonNull TextView ssnErrorMessage, @NonNull SSNEditText ssnField,
            @NonNull TextView ssnHeader, @NonNull Toolbar ssnToolbar,
            @NonNull TextView termsOfUseButton, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.body = body;
        this.header = header;
        this.learnMoreButton = learnMoreButton;
        this.lockIcon = lockIcon;
        this.privacyDisclaimer = privacyDisclaimer;
        this.privacyPolicyButton = privacyPolicyButton;
        this.progressIndicator = progressIndicator;
        this.saveButton = saveButton;
        this.ssnContainer = ssnContainer;
        this.ssnErrorMessage = ssnErrorMessage;
        this.ssnField = ssnField;
        this.ssnHeader = ssnHeader;
        this.ssnToolbar = ssnToolbar;
        this.termsOfUseButton = termsOfUseButton;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SsnCollectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root gets no parent layout parameters and comes back
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SsnCollectionActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root itself. Otherwise it
        // would return the parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_ssn_collection, parent, false);
        // A true flag requires a non-null parent, and the one-argument form never passes true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SsnCollectionActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Fifteen lookups run from body to toolbarTitle, and the first null exits with id set. For
        // example, if lockIcon is absent, body, header and learnMoreButton are found, and the
        // message names R.id.lockIcon.
        missingId: {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.learnMoreButton;
            TextView learnMoreButton = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreButton == null) {
                break missingId;
            }

            id = R.id.lockIcon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.privacyDisclaimer;
            TextView privacyDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (privacyDisclaimer == null) {
                break missingId;
            }

            id = R.id.privacyPolicyButton;
            TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The container and the field inside it are checked as two separate steps, so a layout
            // without the field passes this step and fails at ssnField.
            id = R.id.ssnContainer;
            VGSTextInputLayout ssnContainer = ViewBindings.findChildViewById(rootView, id);
            if (ssnContainer == null) {
                break missingId;
            }

            id = R.id.ssnErrorMessage;
            TextView ssnErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (ssnErrorMessage == null) {
                break missingId;
            }

            // This is the only child whose lookup type comes from the VGS library, apart from
            // ssnContainer, so a layout that swaps in a plain EditText fails here.
            id = R.id.ssnField;
            SSNEditText ssnField = ViewBindings.findChildViewById(rootView, id);
            if (ssnField == null) {
                break missingId;
            }

            id = R.id.ssnHeader;
            TextView ssnHeader = ViewBindings.findChildViewById(rootView, id);
            if (ssnHeader == null) {
                break missingId;
            }

            id = R.id.ssnToolbar;
            Toolbar ssnToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ssnToolbar == null) {
                break missingId;
            }

            id = R.id.termsOfUseButton;
            TextView termsOfUseButton = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseButton == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Every child was found by this point. The cast throws ClassCastException if the root
            // is not a FrameLayout.
            return new SsnCollectionActivityBinding((FrameLayout) rootView, body, header,
                    learnMoreButton, lockIcon, privacyDisclaimer, privacyPolicyButton,
                    progressIndicator, saveButton, ssnContainer, ssnErrorMessage, ssnField,
                    ssnHeader, ssnToolbar, termsOfUseButton, toolbarTitle);
        }
        // Reached only through a break. It uses the id left from the failed step to build the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the sign-up code entry screen to typed references for its code input, error text, headers,
 * progress bar, resend text and sign-up button under a ConstraintLayout root. There is no inflate
 * method, so the layout must be inflated elsewhere and its root passed to bind. bind resolves
 * seven children by id in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.numberCode.NumberCodeView;

public final class SignUpCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberCodeView codeView;

    @NonNull
    public final TextView errorView;

    @NonNull
    public final TextView instructionsHeader;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView sendCodeAgainButton;

    @NonNull
    public final com.google.android.material.button.MaterialButton signUpButton;

    @NonNull
    public final TextView signUpHeader;

    /**
     * Private; instances come only from bind, with every reference found.
     */
    private SignUpCodeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull NumberCodeView codeView, @NonNull TextView errorView,
                              @NonNull TextView instructionsHeader, @NonNull ProgressBar progressBar,
                              @NonNull TextView sendCodeAgainButton,
                              @NonNull com.google.android.material.button.MaterialButton signUpButton,
                              @NonNull TextView signUpHeader) {
        this.rootView = rootView;
        this.codeView = codeView;
        this.errorView = errorView;
        this.instructionsHeader = instructionsHeader;
        this.progressBar = progressBar;
        this.sendCodeAgainButton = sendCodeAgainButton;
        this.signUpButton = signUpButton;
        this.signUpHeader = signUpHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no inflate here, rootView must be the root of an already inflated layout containing all
     * seven ids. A view with no children makes every lookup return null, so the first id,
     * codeView, is the one reported.
     */
    @NonNull
    public static SignUpCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.codeView;
            NumberCodeView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.instructionsHeader;
            TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
            if (instructionsHeader == null) {
                break missingId;
            }

            // This id is read from the com.gallevo.R class, so the layout must use that package's
            // progressBar id or the lookup fails here.
            id = com.gallevo.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sendCodeAgainButton;
            TextView sendCodeAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeAgainButton == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            com.google.android.material.button.MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.signUpHeader;
            TextView signUpHeader = ViewBindings.findChildViewById(rootView, id);
            if (signUpHeader == null) {
                break missingId;
            }

            // The root cast is unchecked and throws ClassCastException for any other root type.
            return new SignUpCodeBinding((ConstraintLayout) rootView, codeView, errorView,
                    instructionsHeader, progressBar, sendCodeAgainButton, signUpButton, signUpHeader);
        }
        // For example, if signUpButton is absent, the message names it in the form
        // package:id/signUpButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_reset_password screen to typed fields. Its ConstraintLayout root holds back
 * and continue controls, an email TextInputLayout with its TextInputEditText, header, sub-header
 * and error text, a logo image and a progress bar. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout and calls bind. bind resolves nine children by id
 * in a fixed order and returns a binding or throws for the first missing id. Two fields are bound
 * from ids whose names differ from the field names, so layout edits must keep those ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetPasswordBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final TextInputLayout emailContainer;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextView errorMessage;
    @NonNull
    public final TextView header;
    @NonNull
    public final ImageView logoHeader;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView subHeader;

    /**
     * The nine child arguments arrive in bind's lookup order and are stored field for field; the
     * root goes only to rootView. The three TextViews and two ImageViews are positional, so a swap
     * would compile but bind the wrong views.
     */
    private ResetPasswordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInputEditText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2, @NonNull ProgressBar progressBar2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.backButton = imageView;
        this.continueButton = button;
        this.emailContainer = textInputLayout;
        this.emailEditText = textInputEditText;
        this.errorMessage = textView;
        this.header = textView2;
        this.logoHeader = imageView2;
        this.progressBar = progressBar2;
        this.subHeader = textView3;
    }

    @NonNull
    public static ResetPasswordBinding bind(@NonNull View view) {
        // i is set before each of the nine lookups. An absent emailContainer, for example, stops
        // the chain after backButton and continueButton, and the exception reports emailContainer.
        int i = R.id.backButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.continueButton;
            Button button = (Button) ViewBindings.findChildViewById(view, i);
            if (button != null) {
                i = R.id.emailContainer;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                if (textInputLayout != null) {
                    // emailEditText is bound from the id emailEt, so a missing-view message names
                    // emailEt, not the field.
                    i = R.id.emailEt;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
                    if (textInputEditText != null) {
                        i = R.id.errorMessage;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.header;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.logoHeader;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView2 != null) {
                                    // progressBar comes from the id resetPasswordProgressbar, the
                                    // other field whose name differs from its id.
                                    i = R.id.resetPasswordProgressbar;
                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                    if (progressBar2 != null) {
                                        i = R.id.subHeader;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            // All nine children have been found at this point. The
                                            // root cast throws ClassCastException if the layout's
                                            // top view is not a ConstraintLayout.
                                            return new ResetPasswordBinding((ConstraintLayout) view, imageView, button, textInputLayout, textInputEditText, textView, textView2, imageView2, progressBar2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // For screens with no parent: null parent and false attach, so the root gets no parent
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ResetPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated detached. When z is true, the view is then added to viewGroup, which
        // must be non-null in that case.
        View inflate = layoutInflater.inflate(R.layout.activity_reset_password, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root passed to the constructor. It implements ViewBinding.getRoot with the
     * narrower ConstraintLayout return type.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

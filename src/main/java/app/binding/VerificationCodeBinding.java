/*
 * Binds the verification-code layout: a ConstraintLayout root with a NumberCodeView, error and
 * header texts, a progress bar, a resend text and a sign-up button. Only bind is offered, so the
 * caller must supply an already inflated view tree. bind looks up the seven children in order and
 * builds the binding only when all are present, otherwise throwing with the first missing id.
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

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind throws ClassCastException if the view at R.id.codeView is not a NumberCodeView.
   */
  @NonNull
  public final NumberCodeView codeView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as TextView rather than a button, so any TextView or subclass under this id satisfies
   * the lookup.
   */
  @NonNull
  public final TextView sendCodeAgainButton;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final TextView signUpHeader;

  private VerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberCodeView codeView, @NonNull TextView errorView,
      @NonNull TextView instructionsHeader, @NonNull ProgressBar progressBar,
      @NonNull TextView sendCodeAgainButton, @NonNull MaterialButton signUpButton,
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

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the exception after the block can name the first
    // missing view. For a root that is not a ViewGroup this is codeView, since findChildViewById
    // then returns null.
    missingId: {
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

      // The only id in this binding resolved from a different package's R class.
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
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signUpHeader;
      TextView signUpHeader = ViewBindings.findChildViewById(rootView, id);
      if (signUpHeader == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, so a wrongly typed
      // root fails here with ClassCastException.
      return new VerificationCodeBinding((ConstraintLayout) rootView, codeView, errorView,
          instructionsHeader, progressBar, sendCodeAgainButton, signUpButton, signUpHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

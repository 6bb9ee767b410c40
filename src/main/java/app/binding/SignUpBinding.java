/*
 * Binds the sign-up screen's seven views, including a phone number entry view and a ProgressBar,
 * under a ConstraintLayout root. Only bind is provided, so callers must inflate the layout
 * themselves and pass its root. bind looks up each child by id in order and throws
 * NullPointerException naming the first missing view. The fields are final and set once in the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.usNumber.UsPhoneNumberTextBoxView;

public final class SignUpBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final TextView footer;

  public final TextView instructionsHeader;

  public final View keyboardFocusArea;

  public final UsPhoneNumberTextBoxView numberView;

  public final ProgressBar progressBar;

  public final MaterialButton signUpButton;

  public final TextView signUpHeader;

  /**
   * Private; instances come only from bind, once all seven views are found.
   */
  private SignUpBinding(ConstraintLayout root, TextView footer, TextView instructionsHeader,
      View keyboardFocusArea, UsPhoneNumberTextBoxView numberView, ProgressBar progressBar,
      MaterialButton signUpButton, TextView signUpHeader) {
    this.root = root;
    this.footer = footer;
    this.instructionsHeader = instructionsHeader;
    this.keyboardFocusArea = keyboardFocusArea;
    this.numberView = numberView;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.signUpHeader = signUpHeader;
  }

  /**
   * id tracks the lookup in progress, so a null result and break leave the failing id for the
   * error message. A layout without signUpButton, for example, throws after the five lookups
   * before it have succeeded.
   */
  public static SignUpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.keyboardFocusArea;
      View keyboardFocusArea = ViewBindings.findChildViewById(rootView, id);
      if (keyboardFocusArea == null) {
        break missingId;
      }

      id = R.id.numberView;
      UsPhoneNumberTextBoxView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      // The progress bar's id comes from com.gallevo.R, not the app's R. The layout has to use
      // that exact id for this lookup to succeed.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // The cast requires the passed view to be a ConstraintLayout; anything else throws
      // ClassCastException.
      return new SignUpBinding((ConstraintLayout) rootView, footer, instructionsHeader,
          keyboardFocusArea, numberView, progressBar, signUpButton, signUpHeader);
    }
    // Reached only after a break; the message is built from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

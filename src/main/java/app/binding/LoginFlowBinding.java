/*
 * Holds typed references to the views of the login flow layout: email and password input fields,
 * each paired with a TextInputLayout, a continue button, header and sub-header texts, an error
 * text, a progress bar and a recover-password text. inflate builds the tree from
 * activity_login_flow and hands it to bind. bind finds each child by id in a fixed order and
 * returns a fully filled binding, or throws a NullPointerException naming the first id it could
 * not find. The ConstraintLayout root is exposed twice, through getRoot and through rootContainer.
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

/**
 * Instances can only come from bind, because the constructor is private; all fields are final and
 * non-null once bind returns.
 */
public final class LoginFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar loginProgressbar;

  /**
   * This is the same object as rootView. bind obtains it by casting the root rather than by an id
   * lookup, because the child search never matches the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final TextView recoverPassword;

  @NonNull
  public final TextView subHeader;

  /**
   * Called only from bind with rootView and rootContainer set to the same object. Several
   * parameters share the TextView and TextInputEditText types, so swapping two of them in the call
   * would compile but wire the wrong views.
   */
  private LoginFlowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull Button continueButton, @NonNull TextInputLayout emailContainer,
      @NonNull TextInputEditText emailEt, @NonNull TextView errorMessage, @NonNull TextView header,
      @NonNull ProgressBar loginProgressbar, @NonNull ConstraintLayout rootContainer,
      @NonNull TextInputLayout passwordContainer, @NonNull TextInputEditText passwordEt,
      @NonNull TextView recoverPassword, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.emailContainer = emailContainer;
    this.emailEt = emailEt;
    this.errorMessage = errorMessage;
    this.header = header;
    this.loginProgressbar = loginProgressbar;
    this.rootContainer = rootContainer;
    this.passwordContainer = passwordContainer;
    this.passwordEt = passwordEt;
    this.recoverPassword = recoverPassword;
    this.subHeader = subHeader;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root then gets no layout
    // parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout parameters here; the view is added to parent below, and only if
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFlowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the message after the block can name it.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      TextInputLayout emailContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailEt;
      // The cast throws a ClassCastException if the view at this id is not a TextInputEditText,
      // for example if the layout uses a plain EditText.
      TextInputEditText emailEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loginProgressbar;
      ProgressBar loginProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginProgressbar == null) {
        break missingId;
      }

      // No lookup and no break here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws a ClassCastException at this point, before the password lookups
      // run.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.passwordContainer;
      TextInputLayout passwordContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      TextInputEditText passwordEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.recoverPassword;
      TextView recoverPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recoverPassword == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Reached only after all eleven id lookups succeeded.
      return new LoginFlowBinding((ConstraintLayout) rootView, backButton, continueButton,
          emailContainer, emailEt, errorMessage, header, loginProgressbar, rootContainer,
          passwordContainer, passwordEt, recoverPassword, subHeader);
    }
    // Converts the stored id into its resource name; for example, a missing passwordEt produces a
    // message ending in id/passwordEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_sign_up_email layout: a root ConstraintLayout holding an EditText, a
 * MaterialButton, a ProgressBar and two TextViews. Callers get it from inflate, which inflates the
 * layout and passes the root to bind, or from bind on an existing root. bind checks the five ids
 * in field order and throws a NullPointerException naming the first absent one, so every public
 * field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_sign_up_email.xml. */
public final class FragmentSignUpEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final ProgressBar signUpProgress;

  @NonNull
  public final TextView emailErrorMessage;

  @NonNull
  public final TextView disclaimer;

  /**
   * Only bind calls this, after each of the five views has been found.
   */
  private FragmentSignUpEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText emailEt,
      @NonNull MaterialButton signUpButton, @NonNull ProgressBar signUpProgress,
      @NonNull TextView emailErrorMessage, @NonNull TextView disclaimer) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.signUpButton = signUpButton;
    this.signUpProgress = signUpProgress;
    this.emailErrorMessage = emailErrorMessage;
    this.disclaimer = disclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. When attachToParent is true, the root is added
    // afterwards by addView, and with a null parent that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emailEt;
      // findChildViewById returns null rather than throwing when the id is absent, which is why
      // each result is tested before use.
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.signUpProgress;
      ProgressBar signUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpProgress == null) {
        break missingId;
      }

      id = R.id.emailErrorMessage;
      TextView emailErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorMessage == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      return new FragmentSignUpEmailBinding((ConstraintLayout) rootView, emailEt, signUpButton,
          signUpProgress, emailErrorMessage, disclaimer);
    }
    // For example, a layout without emailEt makes bind throw with a message ending in the resource
    // name of emailEt, since id was set to R.id.emailEt just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the forgot password layout: a ConstraintLayout root with a Toolbar, a titleText TextView,
 * an InputEditTextView and a ButtonWithProgressView, all required. Inflation hands the root to
 * bind. bind looks up the four ids in order and throws NullPointerException for the first absent
 * one rather than returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import us.cylevik.common.view.ButtonWithProgressView;
import us.cylevik.common.view.InputEditTextView;

/** Binds the views of layout/forgot_password.xml. */
public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final InputEditTextView phoneFormBoxEditTextView;

  @NonNull
  public final ButtonWithProgressView submitButton;

  private ForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull InputEditTextView phoneFormBoxEditTextView,
      @NonNull ButtonWithProgressView submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.phoneFormBoxEditTextView = phoneFormBoxEditTextView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.phoneFormBoxEditTextView;
      // The lookup's generic result is assigned straight to InputEditTextView, so a view of
      // another class under this id throws ClassCastException here.
      InputEditTextView phoneFormBoxEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneFormBoxEditTextView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonWithProgressView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new ForgotPasswordBinding((ConstraintLayout) rootView, toolbar, titleText,
          phoneFormBoxEditTextView, submitButton);
    }
    // id holds the failed step's value, for example R.id.submitButton when only the button is
    // missing. getResourceName turns it into the "package:id/name" text of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the phone-number-code layout. Both inflate methods build
 * the view tree from that layout and pass its root to bind, which finds each required child by id
 * and creates the holder, or throws if one is absent. bind casts the root to ConstraintLayout, so
 * the layout's top element must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.numberCode.NumberCodeView;

/** Binds the views of layout/fragment_phone_number_code.xml. */
public final class FragmentPhoneNumberCodeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NumberCodeView codeView;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton sendCodeAgainButton;

  private FragmentPhoneNumberCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberCodeView codeView, @NonNull MaterialButton signUpButton,
      @NonNull TextView errorView, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton sendCodeAgainButton) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.signUpButton = signUpButton;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.sendCodeAgainButton = sendCodeAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the addView below attaches
    // the root instead, and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_number_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing id in this
    // order. If both errorView and progressBar are absent, only errorView is named.
    missingId: {
      id = R.id.codeView;
      NumberCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sendCodeAgainButton;
      MaterialButton sendCodeAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeAgainButton == null) {
        break missingId;
      }

      return new FragmentPhoneNumberCodeBinding((ConstraintLayout) rootView, codeView, signUpButton,
          errorView, progressBar, sendCodeAgainButton);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

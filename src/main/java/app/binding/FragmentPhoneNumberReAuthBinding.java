/*
 * Holds typed references to the three views of the phone-number re-auth layout: a progress bar, a
 * sign-up button and a phone-number text box. Both inflate methods create the tree from that
 * layout and pass its root to bind. bind looks up each child by id and either builds the holder or
 * throws, naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.usNumber.UsPhoneNumberTextBoxView;

/** Binds the views of layout/fragment_phone_number_re_auth.xml. */
public final class FragmentPhoneNumberReAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton signUpButton;

  /**
   * Typed as UsPhoneNumberTextBoxView, so the layout must declare that class under this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UsPhoneNumberTextBoxView numberView;

  private FragmentPhoneNumberReAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton signUpButton,
      @NonNull UsPhoneNumberTextBoxView numberView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.numberView = numberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberReAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberReAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching happens in the addView call
    // below, so bind still receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_phone_number_re_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberReAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id set to that view. For example, a missing signUpButton is
    // reported even if numberView is also missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.numberView;
      UsPhoneNumberTextBoxView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      return new FragmentPhoneNumberReAuthBinding((ConstraintLayout) rootView, progressBar,
          signUpButton, numberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the phone-number entry screen, including a custom US phone number text box, a
 * progress bar and a sign-up button. The one-argument inflate delegates with no parent and no
 * attachment. The three-argument inflate builds the layout detached, adds it to the parent only
 * when asked, and passes the root to bind. bind looks up nine children by id in a fixed order and
 * stops at the first one that is absent, throwing with its resource name. When all nine are
 * present it wraps them with the root in a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.usNumber.UsPhoneNumberTextBoxView;

public final class PhoneNumberEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final View disclaimerSeparator;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final View keyboardFocusArea;

  @NonNull
  public final UsPhoneNumberTextBoxView numberView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final TextView signUpHeader;

  private PhoneNumberEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimer, @NonNull View disclaimerSeparator, @NonNull TextView footer,
      @NonNull TextView instructionsHeader, @NonNull View keyboardFocusArea,
      @NonNull UsPhoneNumberTextBoxView numberView, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton signUpButton, @NonNull TextView signUpHeader) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.disclaimerSeparator = disclaimerSeparator;
    this.footer = footer;
    this.instructionsHeader = instructionsHeader;
    this.keyboardFocusArea = keyboardFocusArea;
    this.numberView = numberView;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.signUpHeader = signUpHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, so the root's
    // layout attributes from the XML are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so the inflater returns the layout's own root
    // rather than the parent. That root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_phone_number, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberEntryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.disclaimer;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so none of these ids may be the root's own id.
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimerSeparator;
      View disclaimerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerSeparator == null) {
        break missingId;
      }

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

      // progressBar's id comes from com.gallevo.R rather than the app's R. It matches only if
      // that constant equals the id in the layout.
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

      // Every local here is non-null, since each null check above breaks out first. The root is
      // cast to ConstraintLayout, which throws if the layout's root has another type.
      return new PhoneNumberEntryBinding((ConstraintLayout) rootView, disclaimer,
          disclaimerSeparator, footer, instructionsHeader, keyboardFocusArea, numberView,
          progressBar, signUpButton, signUpHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

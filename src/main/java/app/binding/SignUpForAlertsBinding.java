/*
 * Holds typed references to the activity_sign_up_for_alerts screen's views under a
 * ConstraintLayout root: back button, logo, header, info message, an email field, a button header
 * and share and submit buttons. The one-argument inflate delegates with no parent. The
 * three-argument form inflates the layout and calls bind, which resolves all eight children in
 * field order or throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class SignUpForAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView buttonHeader;

  /**
   * An AppCompatEditText, so its getText returns an Editable that can be read or changed in place.
   */
  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView infoMessage;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final MaterialButton submitButton;

  private SignUpForAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
                                 @NonNull TextView buttonHeader,
                                 @NonNull AppCompatEditText emailEt, @NonNull TextView header,
                                 @NonNull TextView infoMessage, @NonNull ImageView logoHeader,
                                 @NonNull MaterialButton shareButton,
                                 @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonHeader = buttonHeader;
    this.emailEt = emailEt;
    this.header = header;
    this.infoMessage = infoMessage;
    this.logoHeader = logoHeader;
    this.shareButton = shareButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpForAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and must be attached by the caller.
    // False keeps addView from running on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpForAlertsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attachment happens below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_up_for_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpForAlertsBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so after a break it names the first view that was
    // absent. For example, with backButton, buttonHeader and emailEt found and header absent, the
    // exception names header.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonHeader;
      TextView buttonHeader = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeader == null) {
        break missingId;
      }

      id = R.id.emailEt;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoMessage;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another root type throws ClassCastException here,
      // after all eight lookups pass.
      return new SignUpForAlertsBinding((ConstraintLayout) rootView, backButton, buttonHeader,
          emailEt, header, infoMessage, logoHeader, shareButton, submitButton);
    }
    // getResourceName converts the stored id to its full resource name, which ends the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

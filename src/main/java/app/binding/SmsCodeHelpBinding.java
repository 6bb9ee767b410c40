/*
 * Binds the SMS code help screen, a ScrollView root holding a header with a logo and icon, and a
 * back button. It also holds a contact section (a heading, a phone number and an email with their
 * icons, and a separator) and buttons to change the number or send the code. The inflate overloads
 * create the tree from the layout and pass the root to bind. bind resolves the twelve children by
 * ID, in alphabetical order, and builds the binding only when none is absent. Fields are final and
 * public, so callers read them directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class SmsCodeHelpBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type and bind casts to it; a layout with any
   * other root type fails at the final cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final MaterialButton changeNumberButton;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactHeader;

  @NonNull
  public final TextView contactNumber;

  /**
   * Typed as a plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View contactSeparator;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final MaterialButton sendCodeButton;

  private SmsCodeHelpBinding(@NonNull ScrollView rootView, @NonNull ImageView backButton,
      @NonNull ImageView callIcon, @NonNull MaterialButton changeNumberButton,
      @NonNull TextView contactEmail, @NonNull TextView contactHeader,
      @NonNull TextView contactNumber, @NonNull View contactSeparator,
      @NonNull ImageView emailIcon, @NonNull TextView header, @NonNull ImageView headerIcon,
      @NonNull ImageView logoHeader, @NonNull MaterialButton sendCodeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callIcon = callIcon;
    this.changeNumberButton = changeNumberButton;
    this.contactEmail = contactEmail;
    this.contactHeader = contactHeader;
    this.contactNumber = contactNumber;
    this.contactSeparator = contactSeparator;
    this.emailIcon = emailIcon;
    this.header = header;
    this.headerIcon = headerIcon;
    this.logoHeader = logoHeader;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsCodeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsCodeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, so parent must be non-null
    // when attachToParent is true, while with false it only supplies layout params.
    View root = inflater.inflate(R.layout.activity_sms_code_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsCodeHelpBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure branch can still read the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.callIcon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.changeNumberButton;
      // Like every lookup here, the result is cast to the declared type on assignment, so a view
      // with this ID but another class throws ClassCastException before the null check.
      MaterialButton changeNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNumberButton == null) {
        break missingId;
      }

      id = R.id.contactEmail;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contactHeader;
      TextView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contactNumber;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.contactSeparator;
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      MaterialButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, with the root cast to ScrollView.
      return new SmsCodeHelpBinding((ScrollView) rootView, backButton, callIcon, changeNumberButton,
          contactEmail, contactHeader, contactNumber, contactSeparator, emailIcon, header,
          headerIcon, logoHeader, sendCodeButton);
    }
    // Example: if the layout drops emailIcon, the first seven lookups pass and the eighth breaks,
    // so the exception names R.id.emailIcon; header, headerIcon, logoHeader and sendCodeButton are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

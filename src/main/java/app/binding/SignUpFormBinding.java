/*
 * Holds typed references to a sign-up form under a ScrollView root: headers, an email field with
 * its error text, a disclaimer and separator, a sign-up button and a progress bar. Instances come
 * only from bind on an already inflated tree. bind looks up the eight children by id in field
 * order and either builds the instance or throws for the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class SignUpFormBinding implements ViewBinding {
  /**
   * A ScrollView holds only one direct child, so every view found in bind sits within that child's
   * subtree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final View disclaimerSeparator;

  @NonNull
  public final TextView emailErrorMessage;

  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final MaterialButton signUpButton;

  @NonNull
  public final TextView signUpHeader;

  /**
   * A plain ProgressBar, separate from signUpButton; the two are bound independently.
   */
  @NonNull
  public final ProgressBar signUpProgress;

  private SignUpFormBinding(@NonNull ScrollView rootView, @NonNull TextView disclaimer,
                            @NonNull View disclaimerSeparator,
                            @NonNull TextView emailErrorMessage,
                            @NonNull AppCompatEditText emailEt,
                            @NonNull TextView instructionsHeader,
                            @NonNull MaterialButton signUpButton, @NonNull TextView signUpHeader,
                            @NonNull ProgressBar signUpProgress) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.disclaimerSeparator = disclaimerSeparator;
    this.emailErrorMessage = emailErrorMessage;
    this.emailEt = emailEt;
    this.instructionsHeader = instructionsHeader;
    this.signUpButton = signUpButton;
    this.signUpHeader = signUpHeader;
    this.signUpProgress = signUpProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFormBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so a break leaves it naming the first absent view.
    // For example, disclaimer and disclaimerSeparator found with emailErrorMessage absent reports
    // emailErrorMessage, and the remaining views are not searched.
    int id;
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimerSeparator;
      View disclaimerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerSeparator == null) {
        break missingId;
      }

      id = R.id.emailErrorMessage;
      TextView emailErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorMessage == null) {
        break missingId;
      }

      id = R.id.emailEt;
      AppCompatEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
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

      id = R.id.signUpProgress;
      ProgressBar signUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (signUpProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root throws ClassCastException
      // after every lookup succeeds.
      return new SignUpFormBinding((ScrollView) rootView, disclaimer, disclaimerSeparator,
          emailErrorMessage, emailEt, instructionsHeader, signUpButton, signUpHeader,
          signUpProgress);
    }
    // The stored id is expanded to its full resource name and appended to the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

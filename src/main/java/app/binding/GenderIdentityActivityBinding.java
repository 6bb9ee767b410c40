/*
 * Binds the gender identity screen: a toolbar with its title, a header, a radio group with three
 * radio buttons, save, back and contact-support controls, and a progress bar. The screen is built
 * either with the one-argument inflate, which uses no parent, or with the three-argument one. Both
 * end in bind, which fetches each child by id and throws on the first one missing. Callers read
 * the final fields; nothing here sets listeners, text or checked state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.teltanix.driver.R;

public final class GenderIdentityActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final Toolbar genderToolbar;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialRadioButton radioButtonFemale;

  @NonNull
  public final MaterialRadioButton radioButtonMale;

  @NonNull
  public final MaterialRadioButton radioButtonNonBinary;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView toolbarTitle;

  private GenderIdentityActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull TextView contactSupportButton,
      @NonNull RadioGroup genderGroup, @NonNull Toolbar genderToolbar, @NonNull TextView header,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialRadioButton radioButtonFemale,
      @NonNull MaterialRadioButton radioButtonMale,
      @NonNull MaterialRadioButton radioButtonNonBinary, @NonNull MaterialButton saveButton,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contactSupportButton = contactSupportButton;
    this.genderGroup = genderGroup;
    this.genderToolbar = genderToolbar;
    this.header = header;
    this.progressIndicator = progressIndicator;
    this.radioButtonFemale = radioButtonFemale;
    this.radioButtonMale = radioButtonMale;
    this.radioButtonNonBinary = radioButtonNonBinary;
    this.saveButton = saveButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderIdentityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderIdentityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.activity_gender_identity, parent, false);
    // addView on parent is only reached when attachToParent is true, so a null parent works only
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderIdentityActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Eleven lookups run in declaration order, and the first null breaks out of this block with id
    // naming that view and skips the rest; a layout missing both backButton and saveButton
    // therefore reports only backButton.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.genderToolbar;
      Toolbar genderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (genderToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.radioButtonFemale;
      MaterialRadioButton radioButtonFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFemale == null) {
        break missingId;
      }

      id = R.id.radioButtonMale;
      MaterialRadioButton radioButtonMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMale == null) {
        break missingId;
      }

      id = R.id.radioButtonNonBinary;
      MaterialRadioButton radioButtonNonBinary = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNonBinary == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All eleven children were found; the root must still be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new GenderIdentityActivityBinding((ConstraintLayout) rootView, backButton,
          contactSupportButton, genderGroup, genderToolbar, header, progressIndicator,
          radioButtonFemale, radioButtonMale, radioButtonNonBinary, saveButton, toolbarTitle);
    }
    // getResourceName maps the int id back to its resource name for the message; the failure is
    // raised as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

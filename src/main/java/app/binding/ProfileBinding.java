/*
 * Gives typed, non-null references to the views of R.layout.profile under a ConstraintLayout root.
 * Both inflate overloads lead into bind, which looks up each child by id in a fixed order. It
 * either builds the binding in one constructor call or throws naming the first id it could not
 * find. Fields are final and set only through that constructor, so a binding exists with every
 * view present or not at all.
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
import com.teltanix.driver.view.SettingsToggleView;

/** Binds the views of layout/profile.xml. */
public final class ProfileBinding implements ViewBinding {
  /**
   * The view getRoot hands back; bind casts the passed root to ConstraintLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView firstNameTv;

  @NonNull
  public final TextView lastNameTv;

  @NonNull
  public final TextView emailTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView boostersTv;

  @NonNull
  public final TextView makeTv;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final TextView colorTv;

  @NonNull
  public final TextView yearTv;

  @NonNull
  public final TextView plateTv;

  /**
   * Typed as the app's SettingsToggleView, so a view with this id of another class fails the typed
   * assignment in bind with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SettingsToggleView settingsSwitch;

  private ProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView footerText, @NonNull TextView firstNameTv, @NonNull TextView lastNameTv,
      @NonNull TextView emailTv, @NonNull TextView phoneTv, @NonNull TextView boostersTv,
      @NonNull TextView makeTv, @NonNull TextView modelTv, @NonNull TextView colorTv,
      @NonNull TextView yearTv, @NonNull TextView plateTv,
      @NonNull SettingsToggleView settingsSwitch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.firstNameTv = firstNameTv;
    this.lastNameTv = lastNameTv;
    this.emailTv = emailTv;
    this.phoneTv = phoneTv;
    this.boostersTv = boostersTv;
    this.makeTv = makeTv;
    this.modelTv = modelTv;
    this.colorTv = colorTv;
    this.yearTv = yearTv;
    this.plateTv = plateTv;
    this.settingsSwitch = settingsSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes have no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and only then adds to parent if asked, so bind sees the profile
    // root itself rather than the parent; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that failed. No break can
    // happen before the first assignment, which keeps it definitely assigned for the code after
    // the block.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.firstNameTv;
      TextView firstNameTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.lastNameTv;
      TextView lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
        break missingId;
      }

      id = R.id.emailTv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.phoneTv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.boostersTv;
      TextView boostersTv = ViewBindings.findChildViewById(rootView, id);
      if (boostersTv == null) {
        break missingId;
      }

      id = R.id.makeTv;
      TextView makeTv = ViewBindings.findChildViewById(rootView, id);
      if (makeTv == null) {
        break missingId;
      }

      id = R.id.modelTv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.colorTv;
      TextView colorTv = ViewBindings.findChildViewById(rootView, id);
      if (colorTv == null) {
        break missingId;
      }

      id = R.id.yearTv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      id = R.id.plateTv;
      TextView plateTv = ViewBindings.findChildViewById(rootView, id);
      if (plateTv == null) {
        break missingId;
      }

      id = R.id.settingsSwitch;
      SettingsToggleView settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ProfileBinding((ConstraintLayout) rootView, toolbar, footerText, firstNameTv,
          lastNameTv, emailTv, phoneTv, boostersTv, makeTv, modelTv, colorTv, yearTv, plateTv,
          settingsSwitch);
    }
    // Example: with toolbar and footerText found but firstNameTv absent, the block breaks with id
    // = R.id.firstNameTv and the message ends in the package:id/firstNameTv resource name;
    // getResourceName itself throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

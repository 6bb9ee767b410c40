/*
 * Typed references to R.layout.referral_code_share_fragment under a ConstraintLayout root: text
 * views, a MaterialButton and a ProgressBar. The inflate overloads create the root detached and
 * pass it to bind. bind resolves the five ids in fixed order and either constructs the binding
 * with all of them or throws naming the first one it failed to find.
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

/** Binds the views of layout/referral_code_share_fragment.xml. */
public final class ReferralCodeShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView invitationCode;

  /**
   * Typed as MaterialButton, so a view with this id of another class fails in bind with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final MaterialButton shareCodeButton;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final TextView bodyTxt;

  @NonNull
  public final ProgressBar referralProgressbar;

  private ReferralCodeShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView invitationCode, @NonNull MaterialButton shareCodeButton,
      @NonNull TextView headerTxt, @NonNull TextView bodyTxt,
      @NonNull ProgressBar referralProgressbar) {
    this.rootView = rootView;
    this.invitationCode = invitationCode;
    this.shareCodeButton = shareCodeButton;
    this.headerTxt = headerTxt;
    this.bodyTxt = bodyTxt;
    this.referralProgressbar = referralProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, returning a root that the caller must add to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCodeShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.referral_code_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCodeShareFragmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it identifies the first absent view;
    // views after it are never searched.
    int id;
    missingId: {
      id = R.id.invitationCode;
      TextView invitationCode = ViewBindings.findChildViewById(rootView, id);
      if (invitationCode == null) {
        break missingId;
      }

      id = R.id.shareCodeButton;
      MaterialButton shareCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeButton == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.bodyTxt;
      TextView bodyTxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyTxt == null) {
        break missingId;
      }

      id = R.id.referralProgressbar;
      ProgressBar referralProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (referralProgressbar == null) {
        break missingId;
      }

      // Reached only with all five views non-null; this is where a root of a type other than
      // ConstraintLayout throws ClassCastException.
      return new ReferralCodeShareFragmentBinding((ConstraintLayout) rootView, invitationCode,
          shareCodeButton, headerTxt, bodyTxt, referralProgressbar);
    }
    // The name comes from the root's resources, and getResourceName throws
    // Resources.NotFoundException if they do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

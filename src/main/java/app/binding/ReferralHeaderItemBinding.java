/*
 * Binds the referral header item, R.layout.view_referral_header_item, to seventeen required
 * children under a ConstraintLayout root. The children are five ImageViews, ten TextViews, a plain
 * separator View and a share MaterialButton. inflate builds the tree, and bind resolves the
 * children in the same order as the constructor parameters. It aborts at the first absent id with
 * a NullPointerException naming it. The result is a fixed set of final references; nothing is
 * reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  /**
   * Declared as TextView, so bind's cast accepts any TextView subclass with this id, Button types
   * included.
   */
  @NonNull
  public final TextView bonusBreakdownButton;

  @NonNull
  public final ImageView certificationIcon;

  @NonNull
  public final TextView certificationIconFooter;

  @NonNull
  public final TextView firstRideBonus;

  @NonNull
  public final TextView firstRideBonusFooter;

  @NonNull
  public final TextView firstRideBonusHeader;

  @NonNull
  public final TextView header;

  /**
   * Plain View, so the separator may be of any widget class.
   */
  @NonNull
  public final View headerSeparator;

  @NonNull
  public final TextView messageFooter;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView referralsHeader;

  /**
   * bind casts to MaterialButton, so a plain Button with this id fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView signUpBonus;

  @NonNull
  public final TextView signUpBonusFooter;

  /**
   * bind passes all eighteen arguments positionally. The compiler checks only types, so a swap
   * among the ten TextViews or the five ImageViews would compile and misbind silently. Any reorder
   * here must be mirrored exactly in bind.
   */
  private ReferralHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull TextView bonusBreakdownButton,
      @NonNull ImageView certificationIcon, @NonNull TextView certificationIconFooter,
      @NonNull TextView firstRideBonus, @NonNull TextView firstRideBonusFooter,
      @NonNull TextView firstRideBonusHeader, @NonNull TextView header,
      @NonNull View headerSeparator, @NonNull TextView messageFooter, @NonNull ImageView messageIcon,
      @NonNull TextView referralsHeader, @NonNull MaterialButton shareButton,
      @NonNull TextView signUpBonus, @NonNull TextView signUpBonusFooter) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.bonusBreakdownButton = bonusBreakdownButton;
    this.certificationIcon = certificationIcon;
    this.certificationIconFooter = certificationIconFooter;
    this.firstRideBonus = firstRideBonus;
    this.firstRideBonusFooter = firstRideBonusFooter;
    this.firstRideBonusHeader = firstRideBonusHeader;
    this.header = header;
    this.headerSeparator = headerSeparator;
    this.messageFooter = messageFooter;
    this.messageIcon = messageIcon;
    this.referralsHeader = referralsHeader;
    this.shareButton = shareButton;
    this.signUpBonus = signUpBonus;
    this.signUpBonusFooter = signUpBonusFooter;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, satisfying ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root; a non-null parent still provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_referral_header_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    // With seventeen required ids, any one absent from the layout makes every inflate call throw.
    return bind(root);
  }

  @NonNull
  public static ReferralHeaderItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      // The three arrows each have their own id and each is required; removing any one of them
      // breaks binding.
      id = R.id.arrow1;
      ImageView arrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.bonusBreakdownButton;
      // The cast to TextView succeeds for any TextView subclass.
      TextView bonusBreakdownButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bonusBreakdownButton == null) {
        break missingId;
      }

      id = R.id.certificationIcon;
      ImageView certificationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (certificationIcon == null) {
        break missingId;
      }

      id = R.id.certificationIconFooter;
      TextView certificationIconFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (certificationIconFooter == null) {
        break missingId;
      }

      id = R.id.firstRideBonus;
      TextView firstRideBonus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstRideBonus == null) {
        break missingId;
      }

      id = R.id.firstRideBonusFooter;
      TextView firstRideBonusFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstRideBonusFooter == null) {
        break missingId;
      }

      id = R.id.firstRideBonusHeader;
      TextView firstRideBonusHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstRideBonusHeader == null) {
        break missingId;
      }

      // header is an id that ContactUserRowBinding also uses. Each binding searches only under its
      // own root, so the shared id does not clash.
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      // No cast is needed because findChildViewById already returns View.
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.messageFooter;
      TextView messageFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageFooter == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.referralsHeader;
      TextView referralsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralsHeader == null) {
        break missingId;
      }

      id = R.id.shareButton;
      // A child with this id must be a MaterialButton, or the cast throws ClassCastException
      // instead of the missing-id error.
      MaterialButton shareButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.signUpBonus;
      TextView signUpBonus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpBonus == null) {
        break missingId;
      }

      id = R.id.signUpBonusFooter;
      TextView signUpBonusFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpBonusFooter == null) {
        break missingId;
      }

      // This cast runs only after all seventeen lookups succeed; a root of another class fails
      // here with ClassCastException.
      return new ReferralHeaderItemBinding((ConstraintLayout) rootView, arrow1, arrow2, arrow3,
          bonusBreakdownButton, certificationIcon, certificationIconFooter, firstRideBonus,
          firstRideBonusFooter, firstRideBonusHeader, header, headerSeparator, messageFooter,
          messageIcon, referralsHeader, shareButton, signUpBonus, signUpBonusFooter);
    }
    // For example, if only signUpBonusFooter is absent, sixteen lookups pass, id holds its value
    // and the message ends in :id/signUpBonusFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

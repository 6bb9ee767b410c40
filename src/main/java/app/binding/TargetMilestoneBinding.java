/*
 * Binds a promotion target milestone panel: disclaimer, footer, promo-terms link text and image, a
 * MilestoneView, a progress bar with its text, and a rides-completed text. inflate builds
 * view_target_milestone detached, adds it to the parent when attachToParent is true, and hands it
 * to bind. bind resolves the eight children in field order and builds the instance only if all are
 * present. The first missing one ends the search with a NullPointerException naming its resource
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;
import com.teltanix.driver.promotions.myPromotions.currentPromotions.view.MilestoneView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TargetMilestoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView linkImageBox;

  /**
   * The layout entry under R.id.milestoneView must be a MilestoneView or a subclass, or the
   * assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final MilestoneView milestoneView;

  @NonNull
  public final TextView progressBarText;

  /**
   * A ProgressBar kept separate from the TextView progressBarText; this binding does not link the
   * two, so each one is set on its own.
   */
  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final TextView promoTermsLinkText;

  @NonNull
  public final TextView ridesCompletedText;

  private TargetMilestoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView disclaimer,
      @NonNull TextView footerText, @NonNull ImageView linkImageBox,
      @NonNull MilestoneView milestoneView, @NonNull TextView progressBarText,
      @NonNull ProgressBar progressBarView, @NonNull TextView promoTermsLinkText,
      @NonNull TextView ridesCompletedText) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.footerText = footerText;
    this.linkImageBox = linkImageBox;
    this.milestoneView = milestoneView;
    this.progressBarText = progressBarText;
    this.progressBarView = progressBarView;
    this.promoTermsLinkText = promoTermsLinkText;
    this.ridesCompletedText = ridesCompletedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetMilestoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_target_milestone, parent, false);
    // A true attachToParent with a null parent throws at addView; only the inflate call itself
    // accepts a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetMilestoneBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves it on the failed one. For example, if only
    // progressBarView is missing, the five earlier lookups succeed and its id is reported.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.linkImageBox;
      ImageView linkImageBox = ViewBindings.findChildViewById(rootView, id);
      if (linkImageBox == null) {
        break missingId;
      }

      id = R.id.milestoneView;
      MilestoneView milestoneView = ViewBindings.findChildViewById(rootView, id);
      if (milestoneView == null) {
        break missingId;
      }

      id = R.id.progressBarText;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.promoTermsLinkText;
      TextView promoTermsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (promoTermsLinkText == null) {
        break missingId;
      }

      id = R.id.ridesCompletedText;
      TextView ridesCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (ridesCompletedText == null) {
        break missingId;
      }

      return new TargetMilestoneBinding((ConstraintLayout) rootView, disclaimer, footerText,
          linkImageBox, milestoneView, progressBarText, progressBarView, promoTermsLinkText,
          ridesCompletedText);
    }
    // getResourceName turns the int id into its full name, package:id/entry, so the message
    // identifies the layout view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

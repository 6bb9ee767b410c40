/*
 * Gives typed access to the views of the activity_promotion_details layout: two MaterialButtons, a
 * ScrollView, a ShimmerFrameLayout, two custom promotion views, a Toolbar and three TextViews.
 * inflate creates the layout and passes its root to bind. bind checks ten ids one after another
 * and builds the binding only once all of them are found. Otherwise it throws with the resource
 * name of the first absent id. All fields are final and set once, by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.promotions.common.promotionProgress.PromotionProgressView;
import com.teltanix.driver.promotions.details.view.TermsAndDetailsView;

import androidx.viewbinding.ViewBinding;

public final class PromotionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton availableRidesButton;

  @NonNull
  public final TextView claimByText;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final PromotionProgressView progressView;

  @NonNull
  public final MaterialButton promotedRidesButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView soundsGoodView;

  @NonNull
  public final TermsAndDetailsView termsAndDetailsView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order must match the call at the end of bind. Several parameters share the
   * TextView or MaterialButton type, so a swap would compile and bind a field to the wrong view.
   */
  private PromotionDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton availableRidesButton, @NonNull TextView claimByText,
      @NonNull ScrollView contentContainer, @NonNull PromotionProgressView progressView,
      @NonNull MaterialButton promotedRidesButton, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView soundsGoodView, @NonNull TermsAndDetailsView termsAndDetailsView,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.availableRidesButton = availableRidesButton;
    this.claimByText = claimByText;
    this.contentContainer = contentContainer;
    this.progressView = progressView;
    this.promotedRidesButton = promotedRidesButton;
    this.shimmerLayout = shimmerLayout;
    this.soundsGoodView = soundsGoodView;
    this.termsAndDetailsView = termsAndDetailsView;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need
   * no cast.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no container supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so root is always the layout's top view, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_promotion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is availableRidesBtn while the field is availableRidesButton. Renaming the id in
      // the layout means updating this lookup, not just the field.
      id = R.id.availableRidesBtn;
      MaterialButton availableRidesButton = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesButton == null) {
        break missingId;
      }

      id = R.id.claimByText;
      TextView claimByText = ViewBindings.findChildViewById(rootView, id);
      if (claimByText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The two custom view types are checked only by the cast on assignment. A different class
      // under this id throws ClassCastException instead of reaching the missing-id path.
      PromotionProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.promotedRidesButton;
      MaterialButton promotedRidesButton = ViewBindings.findChildViewById(rootView, id);
      if (promotedRidesButton == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.soundsGoodView;
      TextView soundsGoodView = ViewBindings.findChildViewById(rootView, id);
      if (soundsGoodView == null) {
        break missingId;
      }

      id = R.id.termsAndDetailsView;
      TermsAndDetailsView termsAndDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndDetailsView == null) {
        break missingId;
      }

      // The title and toolbar ids come from another R class than the other eight. The layout must
      // use those same id constants for these two lookups to match.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PromotionDetailsBinding((ConstraintLayout) rootView, availableRidesButton,
          claimByText, contentContainer, progressView, promotedRidesButton, shimmerLayout,
          soundsGoodView, termsAndDetailsView, title, toolbar);
    }
    // Example: if only the toolbar were missing, nine lookups succeed, id is left at the toolbar
    // constant, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

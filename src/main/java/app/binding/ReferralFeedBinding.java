/*
 * Binds the referral feed layout to typed fields: a list, a shimmer placeholder, an error view and
 * a set of empty-state views. Only bind is provided, so the caller inflates the layout and passes
 * its root in. bind looks up all seven children in a fixed order and stops at the first one absent
 * with a NullPointerException naming its id. Otherwise it wraps the root, cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptySubHeader;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references, so the
   * empty-state views it lists in the layout are shown or hidden together.
   */
  @NonNull
  public final Group emptyViews;

  /**
   * The view under R.id.errorView must be an ErrorEmptyView or a subclass, since the generic
   * lookup result is assigned to this type and a different class throws ClassCastException.
   */
  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final RecyclerView referralFeedList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ReferralFeedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyHeader,
      @NonNull ImageView emptyImageView, @NonNull TextView emptySubHeader,
      @NonNull Group emptyViews, @NonNull ErrorEmptyView errorView,
      @NonNull RecyclerView referralFeedList, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.emptyHeader = emptyHeader;
    this.emptyImageView = emptyImageView;
    this.emptySubHeader = emptySubHeader;
    this.emptyViews = emptyViews;
    this.errorView = errorView;
    this.referralFeedList = referralFeedList;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left on the missing view. For example, if emptyHeader
    // and errorView are both absent, only emptyHeader's id is reported, since it is checked first.
    missingId: {
      id = R.id.emptyHeader;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptySubHeader;
      TextView emptySubHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptySubHeader == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      Group emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.referralFeedList;
      RecyclerView referralFeedList = ViewBindings.findChildViewById(rootView, id);
      if (referralFeedList == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      return new ReferralFeedBinding((ConstraintLayout) rootView, emptyHeader, emptyImageView,
          emptySubHeader, emptyViews, errorView, referralFeedList, shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

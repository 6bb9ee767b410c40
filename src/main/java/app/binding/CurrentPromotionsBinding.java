/*
 * Holds typed references to the eleven child views of the fragment_current_promotions layout so
 * callers can reach them without doing their own lookups. A caller gets an instance from inflate,
 * which builds the layout and hands its root to bind, or by calling bind on a view it already has.
 * bind resolves the ids one by one and calls the private constructor only after all of them are
 * found, so every field of a built instance is set. A missing view stops the process with an
 * exception that names the view's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import com.teltanix.driver.promotions.myPromotions.currentPromotions.view.EmptyCurrentPromotionsView;
import com.teltanix.driver.promotions.myPromotions.currentPromotions.view.TargetMilestoneView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class CurrentPromotionsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it is given to FrameLayout, so the layout's root
   * must be a FrameLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentPromotionsHeader;

  @NonNull
  public final SwipeRefreshLayout currentPromotionsRefreshLayout;

  @NonNull
  public final TextView eligiblePromotionsHeader;

  @NonNull
  public final RecyclerView eligiblePromotionsRV;

  @NonNull
  public final EmptyCurrentPromotionsView emptyView;

  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final ConstraintLayout mainContentView;

  @NonNull
  public final TextView milestoneListHeader;

  @NonNull
  public final RecyclerView milestonePromotionsList;

  @NonNull
  public final TargetMilestoneView milestoneView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Private, so bind is the only way to create an instance. bind passes only references it has
   * already checked against null.
   */
  private CurrentPromotionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currentPromotionsHeader,
      @NonNull SwipeRefreshLayout currentPromotionsRefreshLayout,
      @NonNull TextView eligiblePromotionsHeader, @NonNull RecyclerView eligiblePromotionsRV,
      @NonNull EmptyCurrentPromotionsView emptyView, @NonNull ErrorEmptyView errorView,
      @NonNull ConstraintLayout mainContentView, @NonNull TextView milestoneListHeader,
      @NonNull RecyclerView milestonePromotionsList, @NonNull TargetMilestoneView milestoneView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.currentPromotionsHeader = currentPromotionsHeader;
    this.currentPromotionsRefreshLayout = currentPromotionsRefreshLayout;
    this.eligiblePromotionsHeader = eligiblePromotionsHeader;
    this.eligiblePromotionsRV = eligiblePromotionsRV;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.mainContentView = mainContentView;
    this.milestoneListHeader = milestoneListHeader;
    this.milestonePromotionsList = milestonePromotionsList;
    this.milestoneView = milestoneView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes are dropped until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that match it, while false stops the
    // inflater from adding it. The add happens just below, only when asked, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_current_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if a view is missing, the exception leaves the root already
    // inside parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static CurrentPromotionsBinding bind(@NonNull View view) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null. Only a full run reaches the return,
    // and every break falls through to the throw below.
    missingId: {
      id = R.id.currentPromotionsHeader;
      // Lookups run in field-name order and stop at the first gap. If both errorView and
      // shimmerLayout were absent, only errorView would be reported.
      TextView currentPromotionsHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (currentPromotionsHeader == null) {
        break missingId;
      }

      id = R.id.currentPromotionsRefreshLayout;
      SwipeRefreshLayout currentPromotionsRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
      if (currentPromotionsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.eligiblePromotionsHeader;
      TextView eligiblePromotionsHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (eligiblePromotionsHeader == null) {
        break missingId;
      }

      id = R.id.eligiblePromotionsRV;
      RecyclerView eligiblePromotionsRV = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (eligiblePromotionsRV == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyCurrentPromotionsView emptyView = (EmptyCurrentPromotionsView) ViewBindings.findChildViewById(view, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorEmptyView errorView = (ErrorEmptyView) ViewBindings.findChildViewById(view, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.mainContentView;
      ConstraintLayout mainContentView = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (mainContentView == null) {
        break missingId;
      }

      id = R.id.milestoneListHeader;
      TextView milestoneListHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (milestoneListHeader == null) {
        break missingId;
      }

      id = R.id.milestonePromotionsList;
      RecyclerView milestonePromotionsList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (milestonePromotionsList == null) {
        break missingId;
      }

      id = R.id.milestoneView;
      TargetMilestoneView milestoneView = (TargetMilestoneView) ViewBindings.findChildViewById(view, id);
      if (milestoneView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views. The root cast happens last, so a
      // wrong root type shows up only after the children are found.
      return new CurrentPromotionsBinding((FrameLayout) view, currentPromotionsHeader,
          currentPromotionsRefreshLayout, eligiblePromotionsHeader, eligiblePromotionsRV, emptyView,
          errorView, mainContentView, milestoneListHeader, milestonePromotionsList, milestoneView,
          shimmerLayout);
    }
    // getResourceName gives the full resource name, of the form package:id/emptyView when
    // emptyView is the missing view.
    String missingId = view.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, so the message points at the
    // layout id rather than at a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

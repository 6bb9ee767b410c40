/*
 * Holds typed references to the views of the refer-and-earn layout: an error/empty view, a
 * referral feed list, a shimmer container and an empty-state view. inflate creates the tree from
 * the layout, and bind finds every child by id, returning the holder or throwing for the first one
 * absent. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_refer_and_earn.xml. */
public final class FragmentReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final RecyclerView referralFeedList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Typed as plain View, so any element type works under this id, but callers see only View
   * methods unless they cast.
   */
  @NonNull
  public final View emptyViews;

  private FragmentReferAndEarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorEmptyView errorView, @NonNull RecyclerView referralFeedList,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull View emptyViews) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.referralFeedList = referralFeedList;
    this.shimmerContainer = shimmerContainer;
    this.emptyViews = emptyViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, addView attaches the root and needs a non-null parent. With false,
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferAndEarnBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the break leaves it naming the failed one. For example,
    // a missing shimmerContainer is reported even though emptyViews is never checked.
    missingId: {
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

      id = R.id.emptyViews;
      View emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      return new FragmentReferAndEarnBinding((ConstraintLayout) rootView, errorView,
          referralFeedList, shimmerContainer, emptyViews);
    }
    // getResourceName renders the id as package:id/entry for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_claim_overview_map_new layout and holds a typed, final reference to each
 * required child view, with a FrameLayout as the root. Both inflate overloads end in bind, the
 * only caller of the private constructor, so a returned binding always has every reference filled.
 * bind resolves the children one id at a time in a fixed order. It either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.map.HsdMapView;

public final class ActivityClaimOverviewMapBinding implements ViewBinding {
  /**
   * The same object bind received, cast to FrameLayout; getRoot exposes it as the binding's root
   * view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HsdMapView claimMapOverview;

  @NonNull
  public final Toolbar claimMapToolbar;

  @NonNull
  public final RecyclerView overviewMapTripList;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final View progressMask;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityClaimOverviewMapBinding(@NonNull FrameLayout rootView,
      @NonNull HsdMapView claimMapOverview, @NonNull Toolbar claimMapToolbar,
      @NonNull RecyclerView overviewMapTripList, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull View progressMask, @NonNull TextView toolbarSubTitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.claimMapOverview = claimMapOverview;
    this.claimMapToolbar = claimMapToolbar;
    this.overviewMapTripList = overviewMapTripList;
    this.progressIndicator = progressIndicator;
    this.progressMask = progressMask;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller decides where to place it.
   */
  @NonNull
  public static ActivityClaimOverviewMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimOverviewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; parent is still passed so it can supply layout params for that root.
    View root = inflater.inflate(R.layout.activity_claim_overview_map_new, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimOverviewMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.claimMapOverview;
      // findChildViewById is generic, so the result is cast to HsdMapView on assignment; a view of
      // another type under this id throws ClassCastException instead of breaking out of the block.
      HsdMapView claimMapOverview = ViewBindings.findChildViewById(rootView, id);
      if (claimMapOverview == null) {
        break missingId;
      }

      id = R.id.claimMapToolbar;
      Toolbar claimMapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (claimMapToolbar == null) {
        break missingId;
      }

      id = R.id.overviewMapTripList;
      RecyclerView overviewMapTripList = ViewBindings.findChildViewById(rootView, id);
      if (overviewMapTripList == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressMask;
      View progressMask = ViewBindings.findChildViewById(rootView, id);
      if (progressMask == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ActivityClaimOverviewMapBinding((FrameLayout) rootView, claimMapOverview,
          claimMapToolbar, overviewMapTripList, progressIndicator, progressMask, toolbarSubTitle,
          toolbarTitle);
    }
    // id still holds the lookup that failed, so only the first missing view is reported; if both
    // claimMapToolbar and toolbarTitle were absent, the message would name claimMapToolbar in the
    // form package:id/claimMapToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

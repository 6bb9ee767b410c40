/*
 * Inflates the activity_trip_overview layout and exposes its required children, including a nested
 * ConstraintLayout and a Guideline, through final fields on a CoordinatorLayout root. Each inflate
 * overload hands the inflated root to bind, which resolves ten ids in a fixed order. bind calls
 * the private constructor only after all ten are found; otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.map.HsdMapView;

public final class ActivityTripOverviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final TextView mapToggle;

  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rideStateList;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar quaraDexToolbar;

  /**
   * Stores the views exactly as bind resolved them and does no checks of its own, so it relies on
   * bind never passing null.
   */
  private ActivityTripOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionButton, @NonNull View buttonSeparator,
      @NonNull Guideline horizontalGuideline, @NonNull TextView mapToggle,
      @NonNull HsdMapView mapView, @NonNull ConstraintLayout parentContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rideStateList,
      @NonNull TextView toolbarTitle, @NonNull Toolbar quaraDexToolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.buttonSeparator = buttonSeparator;
    this.horizontalGuideline = horizontalGuideline;
    this.mapToggle = mapToggle;
    this.mapView = mapView;
    this.parentContainer = parentContainer;
    this.progressBar = progressBar;
    this.rideStateList = rideStateList;
    this.toolbarTitle = toolbarTitle;
    this.quaraDexToolbar = quaraDexToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: the root has no parent layout params and is not placed in any container.
   */
  @NonNull
  public static ActivityTripOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated CoordinatorLayout as the return value; with true the inflater would
    // return parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_trip_overview, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, which must be a CoordinatorLayout. parentContainer
   * is found as a descendant like every other id, not taken from the root.
   */
  @NonNull
  public static ActivityTripOverviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      // This typed cast also applies to the Guideline lookup, so the id must belong to a Guideline
      // or a subclass of it.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.mapToggle;
      TextView mapToggle = ViewBindings.findChildViewById(rootView, id);
      if (mapToggle == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // This id constant comes from com.gallevo.R, not the app's R class; the lookup succeeds
      // only if the layout's progress bar carries that same id value.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rideStateList;
      RecyclerView rideStateList = ViewBindings.findChildViewById(rootView, id);
      if (rideStateList == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.quaraDexToolbar;
      // quaraDexToolbar is the last lookup, so it is reported only when every earlier id was
      // found.
      Toolbar quaraDexToolbar = ViewBindings.findChildViewById(rootView, id);
      if (quaraDexToolbar == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout is the final check and throws ClassCastException for
      // any other root type.
      return new ActivityTripOverviewBinding((CoordinatorLayout) rootView, actionButton,
          buttonSeparator, horizontalGuideline, mapToggle, mapView, parentContainer, progressBar,
          rideStateList, toolbarTitle, quaraDexToolbar);
    }
    // Reports only the failing id. For example, a missing mapToggle gives a message ending in
    // :id/mapToggle, and later ids such as rideStateList are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

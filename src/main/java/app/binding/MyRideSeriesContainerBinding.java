/*
 * Binds an inflated ride-series container to one object holding final references to its root, a
 * ViewPager2, a FrameLayout and four plain View fields. inflate creates the hierarchy and passes
 * its root to bind. bind resolves the six children in a fixed order and only then builds the
 * object. The first absent id ends the search and is thrown as a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.driver.R;

/** Binds the views of layout/my_ride_series_container.xml. */
public final class MyRideSeriesContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 seriesRideVp;

  @NonNull
  public final FrameLayout scrollContainer;

  /**
   * The four button fields are typed View, so bind accepts any widget class under these ids; a
   * caller that needs a subclass API has to cast.
   */
  @NonNull
  public final View buttonClose;

  @NonNull
  public final View buttonPrevious;

  @NonNull
  public final View buttonNext;

  @NonNull
  public final View buttonInfo;

  private MyRideSeriesContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 seriesRideVp, @NonNull FrameLayout scrollContainer,
      @NonNull View buttonClose, @NonNull View buttonPrevious, @NonNull View buttonNext,
      @NonNull View buttonInfo) {
    this.rootView = rootView;
    this.seriesRideVp = seriesRideVp;
    this.scrollContainer = scrollContainer;
    this.buttonClose = buttonClose;
    this.buttonPrevious = buttonPrevious;
    this.buttonNext = buttonNext;
    this.buttonInfo = buttonInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRideSeriesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRideSeriesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the container root that
    // bind expects.
    View root = inflater.inflate(R.layout.my_ride_series_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRideSeriesContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seriesRideVp;
      // The search covers descendants only, never the root itself, so a root that carries this id
      // does not satisfy the lookup.
      ViewPager2 seriesRideVp = ViewBindings.findChildViewById(rootView, id);
      if (seriesRideVp == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      View buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      View buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      View buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonInfo;
      View buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      // Reached only with all six children non-null. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MyRideSeriesContainerBinding((ConstraintLayout) rootView, seriesRideVp,
          scrollContainer, buttonClose, buttonPrevious, buttonNext, buttonInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both buttonNext and buttonInfo are missing, only buttonNext appears in this message,
    // because the search stopped there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

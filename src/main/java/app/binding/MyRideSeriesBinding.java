/*
 * Wraps the activity_my_ride_series layout, whose root is a ConstraintLayout, and exposes its
 * next, previous, exit and help controls, scroll container, pager and toolbar as typed fields. The
 * inflate overloads build the tree and pass it to bind. bind finds each child by ID, casts it to
 * its stated type, and constructs the binding only if all eight children are present. Otherwise it
 * throws an exception naming the first missing ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyRideSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonPrevious;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ViewPager2 seriesRideVp;

  /**
   * In this layout the toolbar ID is cast to a TextView, so the view declared under that ID must
   * be a TextView.
   */
  @NonNull
  public final TextView toolbar;

  @NonNull
  public final View toolbarBottomBorder;

  private MyRideSeriesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonPrevious, @NonNull ImageView exitButton,
      @NonNull ImageView helpButton, @NonNull NestedScrollView scrollContainer,
      @NonNull ViewPager2 seriesRideVp, @NonNull TextView toolbar,
      @NonNull View toolbarBottomBorder) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrevious = buttonPrevious;
    this.exitButton = exitButton;
    this.helpButton = helpButton;
    this.scrollContainer = scrollContainer;
    this.seriesRideVp = seriesRideVp;
    this.toolbar = toolbar;
    this.toolbarBottomBorder = toolbarBottomBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRideSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRideSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_ride_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRideSeriesBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to the ID just tried; falling through
    // to the return means all lookups succeeded.
    missingId: {
      id = R.id.buttonNext;
      MaterialButton buttonNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      MaterialButton buttonPrevious = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.seriesRideVp;
      ViewPager2 seriesRideVp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (seriesRideVp == null) {
        break missingId;
      }

      // This ID comes from a different R class than the others, so the layout must use that exact
      // resource.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBottomBorder;
      View toolbarBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomBorder == null) {
        break missingId;
      }

      return new MyRideSeriesBinding((ConstraintLayout) rootView, buttonNext, buttonPrevious,
          exitButton, helpButton, scrollContainer, seriesRideVp, toolbar, toolbarBottomBorder);
    }
    // For example, if seriesRideVp is absent the message ends in ":id/seriesRideVp". Any later IDs
    // are not checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

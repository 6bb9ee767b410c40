/*
 * Binds the drop-off screen layout, rooted in a CoordinatorLayout, to typed final fields. Both
 * inflate methods build the view tree and pass it to bind. bind looks up five child views in a
 * fixed order and stops at the first one absent. It builds the binding only when all five are
 * found, so every field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.driver.R;
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DropOffRiderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final CyroNixPanelView cyroNixPanelView;

  /**
   * Filled from the view with id riderPickUpVp, so search the layout for that name, not the field
   * name.
   */
  @NonNull
  public final ViewPager2 riderPickUpViewPager;

  @NonNull
  public final View shadowSpacer;

  @NonNull
  public final TextView toolbar;

  private DropOffRiderBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView exitButton,
      @NonNull CyroNixPanelView cyroNixPanelView,
      @NonNull ViewPager2 riderPickUpViewPager, @NonNull View shadowSpacer,
      @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.cyroNixPanelView = cyroNixPanelView;
    this.riderPickUpViewPager = riderPickUpViewPager;
    this.shadowSpacer = shadowSpacer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropOffRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropOffRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout params here. Attaching is left to addView below so the
    // method returns the inflated root instead of parent. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_drop_off_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropOffRiderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.cyroNixPanelView;
      CyroNixPanelView cyroNixPanelView = ViewBindings.findChildViewById(rootView, id);
      if (cyroNixPanelView == null) {
        break missingId;
      }

      id = R.id.riderPickUpVp;
      ViewPager2 riderPickUpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (riderPickUpViewPager == null) {
        break missingId;
      }

      id = R.id.shadowSpacer;
      View shadowSpacer = ViewBindings.findChildViewById(rootView, id);
      if (shadowSpacer == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from another package's R class, not from
      // R.id.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DropOffRiderBinding((CoordinatorLayout) rootView, exitButton, cyroNixPanelView,
          riderPickUpViewPager, shadowSpacer, toolbar);
    }
    // Reached only through a break, so id holds the first lookup that failed. For example, with
    // exitButton present and cyroNixPanelView absent, the message ends in the resource name of
    // cyroNixPanelView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_pick_up_rider layout, whose root is a CoordinatorLayout, to typed fields for
 * its exit button, panel view, pager, spacer view and toolbar text. inflate produces the view tree
 * and passes it to bind. bind looks up the five children by id in order and builds the binding
 * only if all are present; otherwise it throws, naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.driver.R;
import com.teltanix.driver.view.cyroNixPanel.CyroNixPanelView;

public final class ActivityPickUpRiderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final CyroNixPanelView cyroNixPanelView;

  @NonNull
  public final ViewPager2 riderPickUpVp;

  @NonNull
  public final View shadowSpacer;

  @NonNull
  public final TextView toolbar;

  private ActivityPickUpRiderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView exitButton, @NonNull CyroNixPanelView cyroNixPanelView,
      @NonNull ViewPager2 riderPickUpVp, @NonNull View shadowSpacer, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.cyroNixPanelView = cyroNixPanelView;
    this.riderPickUpVp = riderPickUpVp;
    this.shadowSpacer = shadowSpacer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickUpRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, delegating to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickUpRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so a caller passing true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_pick_up_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickUpRiderBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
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
      ViewPager2 riderPickUpVp = ViewBindings.findChildViewById(rootView, id);
      if (riderPickUpVp == null) {
        break missingId;
      }

      id = R.id.shadowSpacer;
      View shadowSpacer = ViewBindings.findChildViewById(rootView, id);
      if (shadowSpacer == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from the com.gallevo.R class, so the layout's
      // toolbar view must carry that package's id for the lookup to succeed.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to CoordinatorLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityPickUpRiderBinding((CoordinatorLayout) rootView, exitButton,
          cyroNixPanelView, riderPickUpVp, shadowSpacer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

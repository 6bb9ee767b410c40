/*
 * Binds the ETA control layout, R.layout.view_eta_control, to typed references under a
 * ConstraintLayout root. inflate builds the tree, and bind fetches six required children: a
 * background view, the exit-route and route-overview images, and three text views. The first id
 * that cannot be found aborts binding with a NullPointerException naming that resource. A child of
 * the wrong class aborts it with ClassCastException instead.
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

import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EtaControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so bind casts nothing and accepts a child of any class with this id.
   */
  @NonNull
  public final View etaBackground;

  @NonNull
  public final ImageView exitRouteButton;

  @NonNull
  public final TextView minutesRemainingLabel;

  @NonNull
  public final TextView minutesRemainingValue;

  @NonNull
  public final ImageView routeOverviewImage;

  @NonNull
  public final TextView timeDistanceTv;

  /**
   * minutesRemainingLabel and minutesRemainingValue are adjacent TextView parameters. Swapping
   * them in bind's call would compile yet bind the label view to the value field.
   */
  private EtaControlBinding(@NonNull ConstraintLayout rootView, @NonNull View etaBackground,
      @NonNull ImageView exitRouteButton, @NonNull TextView minutesRemainingLabel,
      @NonNull TextView minutesRemainingValue, @NonNull ImageView routeOverviewImage,
      @NonNull TextView timeDistanceTv) {
    this.rootView = rootView;
    this.etaBackground = etaBackground;
    this.exitRouteButton = exitRouteButton;
    this.minutesRemainingLabel = minutesRemainingLabel;
    this.minutesRemainingValue = minutesRemainingValue;
    this.routeOverviewImage = routeOverviewImage;
    this.timeDistanceTv = timeDistanceTv;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout, satisfying ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EtaControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root that bind expects; a non-null parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.view_eta_control, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // If bind throws, the inflated tree is dropped and no binding is returned.
    return bind(root);
  }

  @NonNull
  public static EtaControlBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      id = R.id.etaBackground;
      // No cast is needed because findChildViewById already returns View.
      View etaBackground = ViewBindings.findChildViewById(rootView, id);
      if (etaBackground == null) {
        break missingId;
      }

      id = R.id.exitRouteButton;
      ImageView exitRouteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitRouteButton == null) {
        break missingId;
      }

      id = R.id.minutesRemainingLabel;
      // The lookup ignores visibility, so a child set to GONE is still found and counts as
      // present.
      TextView minutesRemainingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesRemainingLabel == null) {
        break missingId;
      }

      id = R.id.minutesRemainingValue;
      TextView minutesRemainingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesRemainingValue == null) {
        break missingId;
      }

      id = R.id.routeOverviewImage;
      ImageView routeOverviewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (routeOverviewImage == null) {
        break missingId;
      }

      id = R.id.timeDistanceTv;
      TextView timeDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeDistanceTv == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a non-ConstraintLayout root throws
      // ClassCastException at this point.
      return new EtaControlBinding((ConstraintLayout) rootView, etaBackground, exitRouteButton,
          minutesRemainingLabel, minutesRemainingValue, routeOverviewImage, timeDistanceTv);
    }
    // For example, if only timeDistanceTv is absent, five lookups pass and the message ends in
    // :id/timeDistanceTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

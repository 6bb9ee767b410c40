/*
 * Binds the earnings summary layout, whose five TextViews carry IDs for total earnings, rides
 * completed, riders helped, on-time pick-ups and cancellations, under a ConstraintLayout root.
 * Either inflate builds the tree from the layout resource and hands it to bind, or a caller passes
 * an existing tree to bind. bind resolves the five text views in a fixed order and builds the
 * binding only once all are found. The fields are final and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_earnings_view.xml. */
public final class FragmentEarningsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView totalEarnings;

  @NonNull
  public final TextView ridesCompletedValue;

  @NonNull
  public final TextView ridersHelpedValue;

  @NonNull
  public final TextView onTimePickUpValue;

  @NonNull
  public final TextView cancellationsValue;

  /**
   * Private, so an instance exists only after bind has confirmed all five views, and the NonNull
   * fields hold.
   */
  private FragmentEarningsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView totalEarnings, @NonNull TextView ridesCompletedValue,
      @NonNull TextView ridersHelpedValue, @NonNull TextView onTimePickUpValue,
      @NonNull TextView cancellationsValue) {
    this.rootView = rootView;
    this.totalEarnings = totalEarnings;
    this.ridesCompletedValue = ridesCompletedValue;
    this.ridersHelpedValue = ridersHelpedValue;
    this.onTimePickUpValue = onTimePickUpValue;
    this.cancellationsValue = cancellationsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached: the optional parent only guides layout parameters, and addView below
    // attaches the root when requested.
    View root = inflater.inflate(R.layout.fragment_earnings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run totalEarnings, ridesCompletedValue, ridersHelpedValue, onTimePickUpValue,
    // cancellationsValue. If only onTimePickUpValue were absent, the first three succeed, id
    // becomes R.id.onTimePickUpValue, and cancellationsValue is never searched.
    missingId: {
      id = R.id.totalEarnings;
      TextView totalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (totalEarnings == null) {
        break missingId;
      }

      id = R.id.ridesCompletedValue;
      TextView ridesCompletedValue = ViewBindings.findChildViewById(rootView, id);
      if (ridesCompletedValue == null) {
        break missingId;
      }

      id = R.id.ridersHelpedValue;
      TextView ridersHelpedValue = ViewBindings.findChildViewById(rootView, id);
      if (ridersHelpedValue == null) {
        break missingId;
      }

      id = R.id.onTimePickUpValue;
      TextView onTimePickUpValue = ViewBindings.findChildViewById(rootView, id);
      if (onTimePickUpValue == null) {
        break missingId;
      }

      id = R.id.cancellationsValue;
      TextView cancellationsValue = ViewBindings.findChildViewById(rootView, id);
      if (cancellationsValue == null) {
        break missingId;
      }

      return new FragmentEarningsViewBinding((ConstraintLayout) rootView, totalEarnings,
          ridesCompletedValue, ridersHelpedValue, onTimePickUpValue, cancellationsValue);
    }
    // getResourceName yields the full resource name for the ID that failed, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

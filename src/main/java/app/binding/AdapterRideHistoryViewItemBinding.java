/*
 * Wraps the adapter_ride_history_view_item layout, exposing an image, a frame, five text views and
 * the ConstraintLayout root as final fields. The single-argument inflate makes a detached item,
 * and the three-argument one can also attach it to a parent. Both pass the inflated root to bind,
 * which checks seven ids in a fixed order and stops at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/adapter_ride_history_view_item.xml. */
public final class AdapterRideHistoryViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbsUpIv;

  @NonNull
  public final FrameLayout blueBackground;

  @NonNull
  public final TextView rhMonthDay;

  @NonNull
  public final TextView rhEarnings;

  @NonNull
  public final TextView rhFooter;

  @NonNull
  public final TextView canceledLabel;

  @NonNull
  public final TextView rhStartEndTime;

  /**
   * Only bind calls this private constructor, and it passes views it has already checked are
   * non-null.
   */
  private AdapterRideHistoryViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumbsUpIv, @NonNull FrameLayout blueBackground,
      @NonNull TextView rhMonthDay, @NonNull TextView rhEarnings, @NonNull TextView rhFooter,
      @NonNull TextView canceledLabel, @NonNull TextView rhStartEndTime) {
    this.rootView = rootView;
    this.thumbsUpIv = thumbsUpIv;
    this.blueBackground = blueBackground;
    this.rhMonthDay = rhMonthDay;
    this.rhEarnings = rhEarnings;
    this.rhFooter = rhFooter;
    this.canceledLabel = canceledLabel;
    this.rhStartEndTime = rhStartEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRideHistoryViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent and carries no
    // LayoutParams from one, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRideHistoryViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ride_history_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRideHistoryViewItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared throw, so only a full set of
    // seven views reaches the return.
    missingId: {
      // The order matters only for the message: if both thumbsUpIv and rhFooter were absent, the
      // exception would name thumbsUpIv, since it is checked first.
      id = R.id.thumbsUpIv;
      ImageView thumbsUpIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpIv == null) {
        break missingId;
      }

      id = R.id.blueBackground;
      FrameLayout blueBackground = ViewBindings.findChildViewById(rootView, id);
      if (blueBackground == null) {
        break missingId;
      }

      id = R.id.rhMonthDay;
      TextView rhMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (rhMonthDay == null) {
        break missingId;
      }

      id = R.id.rhEarnings;
      TextView rhEarnings = ViewBindings.findChildViewById(rootView, id);
      if (rhEarnings == null) {
        break missingId;
      }

      id = R.id.rhFooter;
      TextView rhFooter = ViewBindings.findChildViewById(rootView, id);
      if (rhFooter == null) {
        break missingId;
      }

      id = R.id.canceledLabel;
      TextView canceledLabel = ViewBindings.findChildViewById(rootView, id);
      if (canceledLabel == null) {
        break missingId;
      }

      id = R.id.rhStartEndTime;
      TextView rhStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rhStartEndTime == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the item's root element is some other type,
      // even after all seven lookups succeed.
      return new AdapterRideHistoryViewItemBinding((ConstraintLayout) rootView, thumbsUpIv,
          blueBackground, rhMonthDay, rhEarnings, rhFooter, canceledLabel, rhStartEndTime);
    }
    // The int id is turned into its package:type/entry name here, so a missing rhEarnings yields a
    // message ending in id/rhEarnings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

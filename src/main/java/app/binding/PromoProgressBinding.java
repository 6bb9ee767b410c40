/*
 * Holds typed references to the views of the view_promo_progress layout under a ConstraintLayout
 * root: a title, a date range with a calendar icon, a timing tag, a progress bar, a progress
 * description, a more-rides text and a star image. inflate builds the tree and passes it to bind.
 * bind looks up the eight children by id in alphabetical order and returns a complete binding, or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind; the binding only exposes views and sets no text, progress or
 * visibility on them.
 */
public final class PromoProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView moreRidesView;

  /**
   * A framework ProgressBar; the cast in bind fails with a ClassCastException if the layout uses a
   * view at this id that is not a ProgressBar or one of its subclasses.
   */
  @NonNull
  public final ProgressBar progressBarView;

  @NonNull
  public final TextView progressDescriptionView;

  @NonNull
  public final ImageView starCircle;

  @NonNull
  public final TextView timingTag;

  @NonNull
  public final TextView titleView;

  private PromoProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarIcon, @NonNull TextView dateRange, @NonNull TextView moreRidesView,
      @NonNull ProgressBar progressBarView, @NonNull TextView progressDescriptionView,
      @NonNull ImageView starCircle, @NonNull TextView timingTag, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.dateRange = dateRange;
    this.moreRidesView = moreRidesView;
    this.progressBarView = progressBarView;
    this.progressDescriptionView = progressDescriptionView;
    this.starCircle = starCircle;
    this.timingTag = timingTag;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout parameters; attaching happens separately below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_promo_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the view was attached, so a missing child throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static PromoProgressBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block giving one exit for all failures: a null lookup breaks out with id set to the
    // missing view's id.
    missingId: {
      id = R.id.calendarIcon;
      ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.moreRidesView;
      TextView moreRidesView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreRidesView == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      ProgressBar progressBarView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.progressDescriptionView;
      TextView progressDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressDescriptionView == null) {
        break missingId;
      }

      id = R.id.starCircle;
      ImageView starCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (starCircle == null) {
        break missingId;
      }

      id = R.id.timingTag;
      TextView timingTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timingTag == null) {
        break missingId;
      }

      // Last lookup in order, so a missing titleView is reported only when all the earlier views
      // were present.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child was found, so a root of
      // another type fails here rather than earlier.
      return new PromoProgressBinding((ConstraintLayout) rootView, calendarIcon, dateRange,
          moreRidesView, progressBarView, progressDescriptionView, starCircle, timingTag, titleView);
    }
    // Resolves the numeric id to its resource name; for example, a missing dateRange gives a
    // message ending in id/dateRange.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view_trip_payment_item layout into a binding over a ConstraintLayout root and six
 * required children. These are an ImageView, four TextViews for date range, description, earnings
 * and pending state, and a DynamicTagContainerView. inflate builds the row and passes it to bind.
 * bind looks up each child in declaration order and throws a NullPointerException naming the first
 * one that is absent.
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
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTripPaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView pendingIndicator;

  /**
   * Same view class as the tag container in the rider row, so the two layouts share tag handling
   * through this type.
   */
  @NonNull
  public final DynamicTagContainerView tagContainer;

  private ViewTripPaymentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView dateRange,
      @NonNull TextView description, @NonNull TextView earnings,
      @NonNull TextView pendingIndicator, @NonNull DynamicTagContainerView tagContainer) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.dateRange = dateRange;
    this.description = description;
    this.earnings = earnings;
    this.pendingIndicator = pendingIndicator;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root and the parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.view_trip_payment_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup lands after this block with id naming the missing view.
    missingId: {
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.dateRange;
      TextView dateRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earnings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.pendingIndicator;
      TextView pendingIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingIndicator == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      // The view under this ID must be a DynamicTagContainerView or a subclass, or the cast throws
      // ClassCastException.
      DynamicTagContainerView tagContainer = (DynamicTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout.
      return new ViewTripPaymentItemBinding((ConstraintLayout) rootView, carrotIndicator, dateRange,
          description, earnings, pendingIndicator, tagContainer);
    }
    // For example, if pendingIndicator is absent, id holds R.id.pendingIndicator and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

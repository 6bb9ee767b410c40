/*
 * Holds typed references to the views of one view_shopping_cart_row layout, whose root is a
 * CardView holding trip date and time texts, estimated earnings texts, a remove text, a tag
 * container and a RecyclerView of stop addresses. inflate builds the row and passes it to bind.
 * bind finds each child by id in a fixed order and returns a full binding, or throws a
 * NullPointerException naming the first id it could not find. The CardView root is exposed both
 * through getRoot and through cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind; fields are final and non-null once it returns.
 */
public final class ShoppingCartRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsLabel;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final TextView removeButton;

  @NonNull
  public final RecyclerView stopAddressList;

  /**
   * A custom view class; the layout must use it, or a subclass, at this id or the cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final DynamicTagContainerView tagView;

  /**
   * This is the same object as rootView; bind takes it by casting the root, since the child search
   * never matches the root view itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final TextView tripEndTime;

  @NonNull
  public final TextView tripStartTime;

  private ShoppingCartRowBinding(@NonNull CardView rootView, @NonNull TextView estEarnings,
      @NonNull TextView estEarningsLabel, @NonNull TextView hyphen, @NonNull TextView removeButton,
      @NonNull RecyclerView stopAddressList, @NonNull DynamicTagContainerView tagView,
      @NonNull CardView cardView, @NonNull TextView tripDate, @NonNull TextView tripEndTime,
      @NonNull TextView tripStartTime) {
    this.rootView = rootView;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.hyphen = hyphen;
    this.removeButton = removeButton;
    this.stopAddressList = stopAddressList;
    this.tagView = tagView;
    this.cardView = cardView;
    this.tripDate = tripDate;
    this.tripEndTime = tripEndTime;
    this.tripStartTime = tripStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can derive layout parameters without attaching the view;
    // the view is added to parent only if attachToParent is true, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_shopping_cart_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the missing view's id, which is then used in
    // the error message.
    missingId: {
      id = R.id.estEarnings;
      TextView estEarnings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estEarnings == null) {
        break missingId;
      }

      id = R.id.estEarningsLabel;
      TextView estEarningsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estEarningsLabel == null) {
        break missingId;
      }

      id = R.id.hyphen;
      TextView hyphen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.removeButton;
      TextView removeButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.stopAddressList;
      // bind only finds the RecyclerView and sets no adapter or layout manager on it.
      RecyclerView stopAddressList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stopAddressList == null) {
        break missingId;
      }

      id = R.id.tagView;
      DynamicTagContainerView tagView = (DynamicTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup, so a root that is not a CardView throws a
      // ClassCastException here, before the trip time lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.tripDate;
      TextView tripDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.tripEndTime;
      TextView tripEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripEndTime == null) {
        break missingId;
      }

      id = R.id.tripStartTime;
      TextView tripStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripStartTime == null) {
        break missingId;
      }

      // Reached only after all nine id lookups succeeded; rootView and cardView are passed as the
      // same object.
      return new ShoppingCartRowBinding((CardView) rootView, estEarnings, estEarningsLabel, hyphen,
          removeButton, stopAddressList, tagView, cardView, tripDate, tripEndTime, tripStartTime);
    }
    // Converts the stored id into its resource name; for example, a missing tripEndTime gives a
    // message ending in id/tripEndTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the rider details screen, whose root is a FadingEdgeNestedScrollView. Inside it are texts
 * for rider name, description, address, location name and instructions, plus a rider image, a note
 * RecyclerView, a tag container, an ErrorEmptyView, a contact support text and a shimmer
 * container. The inflate overloads create this tree from its layout resource. bind resolves eleven
 * children in a fixed order, returning the binding or throwing for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;
import us.cylevik.common.view.error.ErrorEmptyView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RiderDetailsBinding implements ViewBinding {
  /**
   * The same scroll view object is also exposed as nestedScrollView.
   */
  @NonNull
  private final FadingEdgeNestedScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final ImageView riderImage;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final RecyclerView riderNoteList;

  /**
   * Not looked up: bind fills it by casting the root itself, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final FadingEdgeNestedScrollView nestedScrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerContactContainer;

  @NonNull
  public final DynamicTagContainerView tagContainer;

  /**
   * Private; bind is the only caller, so every argument has already been found and cast.
   */
  private RiderDetailsBinding(@NonNull FadingEdgeNestedScrollView rootView,
      @NonNull TextView address, @NonNull TextView contactSupportButton,
      @NonNull ErrorEmptyView errorView, @NonNull TextView instructions,
      @NonNull TextView locationName, @NonNull TextView riderDescription,
      @NonNull ImageView riderImage, @NonNull TextView riderName,
      @NonNull RecyclerView riderNoteList, @NonNull FadingEdgeNestedScrollView nestedScrollView,
      @NonNull ShimmerFrameLayout shimmerContactContainer,
      @NonNull DynamicTagContainerView tagContainer) {
    this.rootView = rootView;
    this.address = address;
    this.contactSupportButton = contactSupportButton;
    this.errorView = errorView;
    this.instructions = instructions;
    this.locationName = locationName;
    this.riderDescription = riderDescription;
    this.riderImage = riderImage;
    this.riderName = riderName;
    this.riderNoteList = riderNoteList;
    this.nestedScrollView = nestedScrollView;
    this.shimmerContactContainer = shimmerContactContainer;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public FadingEdgeNestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params for the root,
   * and the result is left detached.
   */
  @NonNull
  public static RiderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens once, below, and only when asked.
    // attachToParent true needs a non-null parent because addView runs on it.
    View root = inflater.inflate(R.layout.fragment_pick_up_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing child view can be reported by name.
    int id;
    // Lookups follow field order. This block cannot finish without returning, so the code after it
    // runs only after a break.
    missingId: {
      id = R.id.address;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorEmptyView errorView = (ErrorEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      ImageView riderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.riderNoteList;
      RecyclerView riderNoteList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (riderNoteList == null) {
        break missingId;
      }

      // Cast without a lookup and without changing id. A root of another type throws
      // ClassCastException here, before shimmerContactContainer and tagContainer are checked.
      FadingEdgeNestedScrollView nestedScrollView = (FadingEdgeNestedScrollView) rootView;

      id = R.id.shimmerContactContainer;
      ShimmerFrameLayout shimmerContactContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContactContainer == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = (DynamicTagContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so both arguments refer to the
      // same view.
      return new RiderDetailsBinding((FadingEdgeNestedScrollView) rootView, address,
          contactSupportButton, errorView, instructions, locationName, riderDescription, riderImage,
          riderName, riderNoteList, nestedScrollView, shimmerContactContainer, tagContainer);
    }
    // For example, if errorView is absent, id holds R.id.errorView at the break, and the message
    // is Missing required view with ID: followed by its package:id/errorView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_copy_nav_address layout into one object that holds typed references to its
 * CoordinatorLayout root and ten required child views. Callers either let inflate build the view
 * tree or hand an existing tree to bind. Both paths end in bind, the only caller of the private
 * constructor. bind looks up each child by ID in a fixed order and stops at the first one it
 * cannot find, so a binding is only ever built with every field non-null. The final fields point
 * at the same view objects that sit in getRoot's tree.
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

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class ActivityCopyNavAddressBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast from View to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addressBody;

  @NonNull
  public final TextView addressHeader;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final ImageView notesIcon;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final TextView toolbar;

  private ActivityCopyNavAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addressBody, @NonNull TextView addressHeader, @NonNull ImageView copyButton,
      @NonNull ImageView exitButton, @NonNull TextView header, @NonNull TextView instructions,
      @NonNull ImageView notesIcon, @NonNull ImageView pinIcon,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.addressBody = addressBody;
    this.addressHeader = addressHeader;
    this.copyButton = copyButton;
    this.exitButton = exitButton;
    this.header = header;
    this.instructions = instructions;
    this.notesIcon = notesIcon;
    this.pinIcon = pinIcon;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyNavAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyNavAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout parameters
    // from the parent while still returning the root itself rather than the parent; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_copy_nav_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyNavAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      id = R.id.addressBody;
      // The cast assumes the view under this ID is a TextView; a view of another class under the
      // same ID raises ClassCastException instead of the missing-view error.
      TextView addressBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressBody == null) {
        break missingId;
      }

      id = R.id.addressHeader;
      TextView addressHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.notesIcon;
      ImageView notesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      id = R.id.pinIcon;
      ImageView pinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = (FadingEdgeNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // This ID comes from another package's R class rather than the one used for the other IDs,
      // so the layout's toolbar must carry that resource's ID.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a CoordinatorLayout.
      return new ActivityCopyNavAddressBinding((CoordinatorLayout) rootView, addressBody,
          addressHeader, copyButton, exitButton, header, instructions, notesIcon, pinIcon,
          scrollContainer, toolbar);
    }
    // Reached only through a break. For example, if addressHeader is absent, addressBody has
    // already been found, id still holds R.id.addressHeader, and getResourceName turns it into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

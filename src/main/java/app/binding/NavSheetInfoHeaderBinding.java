/*
 * Binds the navigation sheet's info header, a ConstraintLayout with a call button, an ETA text, a
 * header text, a stacked rider image view and a shimmer layout. inflate builds the layout and
 * passes the root to bind, which fetches each child by id in order and stops at the first absent
 * one, throwing a NullPointerException that names it. The content field and the root are one
 * object.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.view.garmeRexViews.StackedUserImageView;

public final class NavSheetInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final TextView etaDescription;

  @NonNull
  public final TextView header;

  /**
   * Points at the root itself; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final StackedUserImageView riderImageContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private NavSheetInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callButton, @NonNull TextView etaDescription, @NonNull TextView header,
      @NonNull ConstraintLayout content, @NonNull StackedUserImageView riderImageContainer,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.etaDescription = etaDescription;
    this.header = header;
    this.content = content;
    this.riderImageContainer = riderImageContainer;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSheetInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized from parent's layout params without being attached; when attachToParent is
    // true it is added explicitly, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_nav_sheet_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSheetInfoHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.etaDescription;
      TextView etaDescription = ViewBindings.findChildViewById(rootView, id);
      if (etaDescription == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup, so it cannot trigger the missing-view
      // exception; placing it between lookups does not change the order in which ids are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.riderImageContainer;
      StackedUserImageView riderImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (riderImageContainer == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      return new NavSheetInfoHeaderBinding((ConstraintLayout) rootView, callButton, etaDescription,
          header, content, riderImageContainer, shimmerLayout);
    }
    // id keeps the last id assigned, e.g. R.id.riderImageContainer when the first three lookups
    // succeed and that one fails, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

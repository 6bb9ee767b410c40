/*
 * Inflates or wraps the view_velle_lor layout and holds typed references to its five child views
 * under a ConstraintLayout root. Both inflate overloads lead to bind, which looks up each child by
 * id in a fixed order and stops at the first one it cannot find. Callers reach the children
 * through the public final fields and the root through getRoot, and none of them can be reassigned
 * after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import us.cylevik.common.view.garmeRexViews.StackedUserImageView;

/** Binds the views of layout/view_velle_lor.xml. */
public final class ViewVelleLorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type matches the ConstraintLayout
   * that bind casts to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView riderCountText;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final ShimmerFrameLayout etaShimmer;

  @NonNull
  public final StackedUserImageView riderImageView;

  @NonNull
  public final ImageView headerActionButton;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded.
   */
  private ViewVelleLorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView riderCountText,
      @NonNull TextView etaText, @NonNull ShimmerFrameLayout etaShimmer,
      @NonNull StackedUserImageView riderImageView, @NonNull ImageView headerActionButton) {
    this.rootView = rootView;
    this.riderCountText = riderCountText;
    this.etaText = etaText;
    this.etaShimmer = etaShimmer;
    this.riderImageView = riderImageView;
    this.headerActionButton = headerActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVelleLorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVelleLorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so root is the
    // inflated layout itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.view_velle_lor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVelleLorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found, and the exception names that view.
    int id;
    missingId: {
      id = R.id.riderCountText;
      TextView riderCountText = ViewBindings.findChildViewById(rootView, id);
      if (riderCountText == null) {
        break missingId;
      }

      id = R.id.etaText;
      TextView etaText = ViewBindings.findChildViewById(rootView, id);
      if (etaText == null) {
        break missingId;
      }

      id = R.id.etaShimmer;
      ShimmerFrameLayout etaShimmer = ViewBindings.findChildViewById(rootView, id);
      if (etaShimmer == null) {
        break missingId;
      }

      id = R.id.riderImageView;
      StackedUserImageView riderImageView = ViewBindings.findChildViewById(rootView, id);
      if (riderImageView == null) {
        break missingId;
      }

      id = R.id.headerActionButton;
      ImageView headerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (headerActionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewVelleLorBinding((ConstraintLayout) rootView, riderCountText, etaText,
          etaShimmer, riderImageView, headerActionButton);
    }
    // Turns the numeric id into its resource name, such as <package>:id/etaText, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

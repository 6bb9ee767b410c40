/*
 * Gives typed access to the activity_rider_contact layout on a CoordinatorLayout root: a
 * RecyclerView, an ErrorEmptyView, an exit ImageView, a ShimmerFrameLayout and a TextView named
 * toolbar. Both inflate overloads inflate the layout detached, optionally attach it, and pass the
 * root to bind. bind resolves the five children in order and throws, naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.cylevik.common.view.error.ErrorEmptyView;

public final class RiderContactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView contactsRv;

  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed as TextView, so the view carrying this id must be a TextView or a subclass of it, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView toolbar;

  private RiderContactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView contactsRv, @NonNull ErrorEmptyView errorEmptyView,
      @NonNull ImageView exitButton, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.contactsRv = contactsRv;
    this.errorEmptyView = errorEmptyView;
    this.exitButton = exitButton;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the CoordinatorLayout root itself for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rider_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    // Checks run in field order and stop at the first null; if shimmerLayout and toolbar are both
    // absent, only shimmerLayout is named.
    missingId: {
      RecyclerView contactsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contactsRv);
      if (contactsRv == null) {
        id = R.id.contactsRv;
        break missingId;
      }

      // The cast requires the view with this id to be an ErrorEmptyView or a subclass of it.
      ErrorEmptyView errorEmptyView = (ErrorEmptyView) ViewBindings.findChildViewById(rootView, R.id.errorEmptyView);
      if (errorEmptyView == null) {
        id = R.id.errorEmptyView;
        break missingId;
      }

      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.exitButton);
      if (exitButton == null) {
        id = R.id.exitButton;
        break missingId;
      }

      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmerLayout);
      if (shimmerLayout == null) {
        id = R.id.shimmerLayout;
        break missingId;
      }

      TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, com.gallevo.R.id.toolbar);
      if (toolbar == null) {
        id = com.gallevo.R.id.toolbar;
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new RiderContactBinding((CoordinatorLayout) rootView, contactsRv, errorEmptyView,
          exitButton, shimmerLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

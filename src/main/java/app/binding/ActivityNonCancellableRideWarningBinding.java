/*
 * Turns the activity_non_cancellable_ride_warning layout into a binding with a FrameLayout root
 * and eight required child views, among them a SupportMenuContainerView and a
 * FadingEdgeNestedScrollView. inflate builds the tree and passes it to bind; bind can also wrap a
 * tree that was inflated elsewhere. Lookups run in the same order as the field declarations. The
 * first absent view stops construction with a NullPointerException that names it, so a returned
 * binding never holds a null field.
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

import com.teltanix.driver.R;
import com.teltanix.driver.view.supportMenuList.SupportMenuContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class ActivityNonCancellableRideWarningBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionHeader;

  @NonNull
  public final TextView cancellationBody;

  @NonNull
  public final TextView cancellationHeader;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final SupportMenuContainerView supportMenuView;

  @NonNull
  public final TextView toolbar;

  private ActivityNonCancellableRideWarningBinding(@NonNull FrameLayout rootView,
      @NonNull TextView actionHeader, @NonNull TextView cancellationBody,
      @NonNull TextView cancellationHeader, @NonNull ImageView exitButton,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull ImageView stopIcon,
      @NonNull SupportMenuContainerView supportMenuView, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.actionHeader = actionHeader;
    this.cancellationBody = cancellationBody;
    this.cancellationHeader = cancellationHeader;
    this.exitButton = exitButton;
    this.scrollContainer = scrollContainer;
    this.stopIcon = stopIcon;
    this.supportMenuView = supportMenuView;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNonCancellableRideWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNonCancellableRideWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view, not the parent, is returned; the parent only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_non_cancellable_ride_warning, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNonCancellableRideWarningBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup: break skips the constructor
    // call and falls through to the error path below.
    missingId: {
      id = R.id.actionHeader;
      TextView actionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionHeader == null) {
        break missingId;
      }

      id = R.id.cancellationBody;
      TextView cancellationBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancellationBody == null) {
        break missingId;
      }

      id = R.id.cancellationHeader;
      TextView cancellationHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancellationHeader == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = (FadingEdgeNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.stopIcon;
      ImageView stopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stopIcon == null) {
        break missingId;
      }

      id = R.id.supportMenuView;
      // The view under this ID must be a SupportMenuContainerView or a subclass of it, or the cast
      // throws ClassCastException.
      SupportMenuContainerView supportMenuView = (SupportMenuContainerView) ViewBindings.findChildViewById(rootView, id);
      if (supportMenuView == null) {
        break missingId;
      }

      // The toolbar ID is taken from another package's R class, unlike every other ID here.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a FrameLayout.
      return new ActivityNonCancellableRideWarningBinding((FrameLayout) rootView, actionHeader,
          cancellationBody, cancellationHeader, exitButton, scrollContainer, stopIcon,
          supportMenuView, toolbar);
    }
    // For example, if only stopIcon is absent, the five earlier lookups succeed and id holds
    // R.id.stopIcon, so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

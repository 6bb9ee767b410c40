/*
 * Binds the reauthorize container screen, a ConstraintLayout root holding three ImageViews, a
 * ViewPager2 and a linear progress indicator. Callers either inflate the
 * activity_reauthorize_container layout, which always ends in bind, or call bind on a view they
 * already inflated. bind resolves five children by id in order and builds the binding, or throws
 * naming the first one absent. The container field holds the root itself, so it and rootView refer
 * to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReauthorizeContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ViewPager2 fragmentVp;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private ActivityReauthorizeContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView exitButton,
      @NonNull ViewPager2 fragmentVp, @NonNull ImageView logoHeader,
      @NonNull ConstraintLayout container,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.exitButton = exitButton;
    this.fragmentVp = fragmentVp;
    this.logoHeader = logoHeader;
    this.container = container;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReauthorizeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReauthorizeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is passed only so the root receives layout
    // params suited to it, and attaching is done below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_reauthorize_container, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReauthorizeContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.fragmentVp;
      ViewPager2 fragmentVp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (fragmentVp == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      // No lookup is made for container: it is the root cast to ConstraintLayout, so it needs no
      // null check and can never be the reported missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ActivityReauthorizeContainerBinding((ConstraintLayout) rootView, backButton,
          exitButton, fragmentVp, logoHeader, container, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five child views of the activity_navigation layout: a
 * NavigationView, toolbar parts and a progress indicator. inflate builds the layout and passes its
 * root to bind, and bind can also be called on an existing view. bind checks each id before
 * calling the private constructor, so every public field of a built instance is set. A missing id
 * ends in an exception that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.libraries.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavigationBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the bound view to ConstraintLayout after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout navToolbar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final ImageView toolbarExitButton;

  @NonNull
  public final TextView toolbarTitle;

  private NavigationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout navToolbar,
      @NonNull NavigationView navView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ImageView toolbarExitButton, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.navToolbar = navToolbar;
    this.navView = navView;
    this.progressIndicator = progressIndicator;
    this.toolbarExitButton = toolbarExitButton;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBinding bind(@NonNull View view) {
    // Tracks the id of the current lookup so the throw after the block can name it.
    int id;
    // Any null lookup breaks out here and skips the return. Lookups run in the order navToolbar,
    // navView, progressIndicator, toolbarExitButton, toolbarTitle, so the first absent view is the
    // only one reported.
    missingId: {
      id = R.id.navToolbar;
      FrameLayout navToolbar = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (navToolbar == null) {
        break missingId;
      }

      id = R.id.navView;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(view, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarExitButton;
      ImageView toolbarExitButton = (ImageView) ViewBindings.findChildViewById(view, id);
      if (toolbarExitButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new NavigationBinding((ConstraintLayout) view, navToolbar, navView, progressIndicator,
          toolbarExitButton, toolbarTitle);
    }
    // Turns the failing id into its full resource name, of the form package:id/navView, for the
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes have no parent to form layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The add happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}

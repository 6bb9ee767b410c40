/*
 * Gives typed references to the views of R.layout.profile_header_view, rooted at a
 * ConstraintLayout. The inflate overloads create the root detached and hand it to bind. bind
 * resolves the six child ids in order and either constructs the binding with all of them or throws
 * naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/profile_header_view.xml. */
public final class ProfileHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subHeaderText;

  /**
   * Declared as FrameLayout, so bind accepts a view with this id only if it is a FrameLayout or a
   * subclass.
   */
  @NonNull
  public final FrameLayout headerBackground;

  @NonNull
  public final TextView pauseHelpText;

  /**
   * MaterialButton from the Material Components library; a plain Button with this id would fail
   * the typed assignment in bind.
   */
  @NonNull
  public final MaterialButton pausedActionButton;

  private ProfileHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView profileImage, @NonNull TextView headerText,
      @NonNull TextView subHeaderText, @NonNull FrameLayout headerBackground,
      @NonNull TextView pauseHelpText, @NonNull MaterialButton pausedActionButton) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
    this.headerBackground = headerBackground;
    this.pauseHelpText = pauseHelpText;
    this.pausedActionButton = pausedActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating detached lets its layout params be generated for the root;
    // the root joins parent only through addView below.
    View root = inflater.inflate(R.layout.profile_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the one reported if the block breaks.
    int id;
    missingId: {
      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      FrameLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.pauseHelpText;
      TextView pauseHelpText = ViewBindings.findChildViewById(rootView, id);
      if (pauseHelpText == null) {
        break missingId;
      }

      id = R.id.pausedActionButton;
      MaterialButton pausedActionButton = ViewBindings.findChildViewById(rootView, id);
      if (pausedActionButton == null) {
        break missingId;
      }

      // Only reached with every child found; the root cast here is the one check that throws
      // ClassCastException instead of the missing-view error.
      return new ProfileHeaderViewBinding((ConstraintLayout) rootView, profileImage, headerText,
          subHeaderText, headerBackground, pauseHelpText, pausedActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sign-up container screen: back, exit and logo images, a ViewPager2, a linear progress
 * indicator and the ConstraintLayout root. The one-argument inflate delegates to the
 * three-argument form with no parent; that form inflates the layout and hands it to bind, which
 * looks up each child in order and throws a NullPointerException naming the first one not found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

public final class SignUpContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ViewPager2 fragmentPager;

  @NonNull
  public final ImageView logoHeader;

  /**
   * Same object as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private SignUpContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView exitButton, @NonNull ViewPager2 fragmentPager,
      @NonNull ImageView logoHeader, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.exitButton = exitButton;
    this.fragmentPager = fragmentPager;
    this.logoHeader = logoHeader;
    this.contentLayout = contentLayout;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no layout params come from a parent and the addView step is
   * never reached.
   */
  @NonNull
  public static SignUpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the addView step below decides attachment; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign_up_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The pager is stored as fragmentPager but found under the fragmentVp id.
      id = R.id.fragmentVp;
      ViewPager2 fragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPager == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      // The root doubles as the content layout; the cast replaces a lookup and would throw
      // ClassCastException for a root of another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new SignUpContainerBinding((ConstraintLayout) rootView, backButton, exitButton,
          fragmentPager, logoHeader, contentLayout, progressIndicator);
    }
    // For example, if backButton and exitButton exist but fragmentVp does not, id is
    // R.id.fragmentVp when the block exits, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

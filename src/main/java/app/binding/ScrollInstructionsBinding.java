/*
 * Binds a small instruction overlay: a text label between left and right arrow icons, with a
 * bottom shadow view, all under a ConstraintLayout root. The one-argument inflate delegates to the
 * three-argument form. That form builds the tree, optionally attaches it, and hands the root to
 * bind. bind's ID lookups either all succeed or end in an exception naming the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ScrollInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView scrollInstructions;

  private ScrollInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadow, @NonNull ImageView leftArrow, @NonNull ImageView rightArrow,
      @NonNull TextView scrollInstructions) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.scrollInstructions = scrollInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and attached only by the explicit addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_scroll_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollInstructionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block can report which one
    // failed.
    int id;
    missingId: {
      id = R.id.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scrollInstructions;
      TextView scrollInstructions = ViewBindings.findChildViewById(rootView, id);
      if (scrollInstructions == null) {
        break missingId;
      }

      // Reached only after all four views are found; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ScrollInstructionsBinding((ConstraintLayout) rootView, bottomShadow, leftArrow,
          rightArrow, scrollInstructions);
    }
    // Example: if leftArrow is missing, the message names R.id.leftArrow, even though rightArrow
    // and scrollInstructions were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

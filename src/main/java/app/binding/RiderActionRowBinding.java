/*
 * Typed references to R.layout.rider_action_row under a ConstraintLayout root, mixing framework
 * views, two MaterialButtons and the app's TagViewContainer. Both inflate overloads end in bind,
 * which resolves the eight child ids in declared order and constructs the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first missing id. Each
 * public field is final and non-null, set once by the private constructor.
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
import com.teltanix.driver.view.tag.TagViewContainer;

/** Binds the views of layout/rider_action_row.xml. */
public final class RiderActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView riderImage;

  @NonNull
  public final MaterialButton collectRiderButton;

  @NonNull
  public final MaterialButton detailsButton;

  /**
   * App view type; a view with this id that is not a TagViewContainer fails bind with
   * ClassCastException at its typed assignment.
   */
  @NonNull
  public final TagViewContainer tagView;

  @NonNull
  public final TextView riderName;

  /**
   * statusGroup and actionGroup must both be a FrameLayout or a subclass for bind to accept them.
   */
  @NonNull
  public final FrameLayout statusGroup;

  @NonNull
  public final FrameLayout actionGroup;

  @NonNull
  public final TextView instructions;

  private RiderActionRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView riderImage,
      @NonNull MaterialButton collectRiderButton, @NonNull MaterialButton detailsButton,
      @NonNull TagViewContainer tagView, @NonNull TextView riderName,
      @NonNull FrameLayout statusGroup, @NonNull FrameLayout actionGroup,
      @NonNull TextView instructions) {
    this.rootView = rootView;
    this.riderImage = riderImage;
    this.collectRiderButton = collectRiderButton;
    this.detailsButton = detailsButton;
    this.tagView = tagView;
    this.riderName = riderName;
    this.statusGroup = statusGroup;
    this.actionGroup = actionGroup;
    this.instructions = instructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at first so bind works on the row root; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.rider_action_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderActionRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.riderImage;
      ImageView riderImage = ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.collectRiderButton;
      MaterialButton collectRiderButton = ViewBindings.findChildViewById(rootView, id);
      if (collectRiderButton == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      MaterialButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Example: with riderImage and both buttons found but tagView absent, the block breaks here
      // with id = R.id.tagView, and riderName through instructions are never looked up.
      TagViewContainer tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.statusGroup;
      FrameLayout statusGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusGroup == null) {
        break missingId;
      }

      id = R.id.actionGroup;
      FrameLayout actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned non-null; the root cast here throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new RiderActionRowBinding((ConstraintLayout) rootView, riderImage, collectRiderButton,
          detailsButton, tagView, riderName, statusGroup, actionGroup, instructions);
    }
    // Turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

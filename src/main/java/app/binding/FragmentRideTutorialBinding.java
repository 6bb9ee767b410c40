/*
 * Holds typed references to the views of the ride tutorial layout: an image, a header and three
 * instruction texts. Both inflate methods build the tree and delegate to bind, which finds each
 * child by id and builds the holder, or throws naming the first missing view. The root must be a
 * ConstraintLayout.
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

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_ride_tutorial.xml. */
public final class FragmentRideTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView. This class only finds it and loads no image into it.
   */
  @NonNull
  public final ImageView tutorialGif;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView instruction1;

  @NonNull
  public final TextView instruction2;

  @NonNull
  public final TextView instruction3;

  private FragmentRideTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tutorialGif, @NonNull TextView header, @NonNull TextView instruction1,
      @NonNull TextView instruction2, @NonNull TextView instruction3) {
    this.rootView = rootView;
    this.tutorialGif = tutorialGif;
    this.header = header;
    this.instruction1 = instruction1;
    this.instruction2 = instruction2;
    this.instruction3 = instruction3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRideTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRideTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root. When attachToParent is true,
    // addView attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ride_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRideTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tutorialGif, header, instruction1, instruction2, instruction3. A missing header
    // ends the search there even if later instructions are also absent.
    missingId: {
      id = R.id.tutorialGif;
      ImageView tutorialGif = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGif == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instruction1;
      TextView instruction1 = ViewBindings.findChildViewById(rootView, id);
      if (instruction1 == null) {
        break missingId;
      }

      id = R.id.instruction2;
      TextView instruction2 = ViewBindings.findChildViewById(rootView, id);
      if (instruction2 == null) {
        break missingId;
      }

      id = R.id.instruction3;
      TextView instruction3 = ViewBindings.findChildViewById(rootView, id);
      if (instruction3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five children are found, so a wrong root
      // type throws ClassCastException instead of the missing-view error.
      return new FragmentRideTutorialBinding((ConstraintLayout) rootView, tutorialGif, header,
          instruction1, instruction2, instruction3);
    }
    // Reached only by a break. getResourceName converts the id to package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home tutorial card layout. inflate builds R.layout.view_home_tutorial_card_item and
 * passes the root to bind. bind finds three children by id and exposes the root card both through
 * getRoot and through the contentCard field. The first missing child ends bind with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

public final class HomeTutorialCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView carrotIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView questionIcon;

  /**
   * The root MaterialCardView itself, not a child looked up by id; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView contentCard;

  private HomeTutorialCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView carrotIcon, @NonNull TextView description, @NonNull TextView questionIcon,
      @NonNull MaterialCardView contentCard) {
    this.rootView = rootView;
    this.carrotIcon = carrotIcon;
    this.description = description;
    this.questionIcon = questionIcon;
    this.contentCard = contentCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTutorialCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_tutorial_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTutorialCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.carrotIcon;
      ImageView carrotIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrotIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.questionIcon;
      TextView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      // Taken from the root after the three lookups succeed. A root that is not a MaterialCardView
      // throws ClassCastException here rather than the missing-view error.
      MaterialCardView contentCard = (MaterialCardView) rootView;

      return new HomeTutorialCardItemBinding((MaterialCardView) rootView, carrotIcon, description,
          questionIcon, contentCard);
    }
    // Reached only through a break, so id is one of the three child ids, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a sign-up experience card, R.layout.view_sign_up_experience_item. Its MaterialCardView
 * root is also exposed as card. bind resolves four children by id: two experience TextViews, a
 * separator and a title whose id comes from a different R class. The first absent child aborts
 * binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpExperienceItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, obtained in bind by casting the root.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView childCareExperience;

  @NonNull
  public final TextView generalExperience;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * card is the third parameter, after the two experience TextViews. bind must keep this order,
   * since the TextView parameters could be swapped without a compile error.
   */
  private SignUpExperienceItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView childCareExperience, @NonNull TextView generalExperience,
      @NonNull MaterialCardView card, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.childCareExperience = childCareExperience;
    this.generalExperience = generalExperience;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card root itself for bind; a non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.view_sign_up_experience_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpExperienceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      id = R.id.childCareExperience;
      TextView childCareExperience = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childCareExperience == null) {
        break missingId;
      }

      id = R.id.generalExperience;
      TextView generalExperience = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (generalExperience == null) {
        break missingId;
      }

      // The cast runs before the separator and title lookups, so a root that is not a
      // MaterialCardView throws ClassCastException before those ids are checked.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.separator;
      // No cast is needed because findChildViewById already returns View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The title id comes from com.gallevo.R, not the app's R. The layout child must carry that
      // id or bind throws.
      id = com.gallevo.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and card receive the same reference.
      return new SignUpExperienceItemBinding((MaterialCardView) rootView, childCareExperience,
          generalExperience, card, separator, title);
    }
    // For example, if only separator is absent, id holds R.id.separator and the message ends in
    // :id/separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

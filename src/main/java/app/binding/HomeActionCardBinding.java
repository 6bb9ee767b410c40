/*
 * Binds the home action card layout, whose root is a MaterialCardView holding an icon and a
 * description text. inflate builds the card and bind checks both children, returning a binding or
 * throwing with the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeActionCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root, exposed under a second name.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView carrotIcon;

  @NonNull
  public final TextView description;

  private HomeActionCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull ImageView carrotIcon, @NonNull TextView description) {
    this.rootView = rootView;
    this.card = card;
    this.carrotIcon = carrotIcon;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.view_home_action_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActionCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The card is the root itself, so no lookup is needed and it is never the reason for the
      // missing-view exception; a root of another type fails this cast with ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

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

      return new HomeActionCardBinding((MaterialCardView) rootView, card, carrotIcon, description);
    }
    // getResourceName turns the failing int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

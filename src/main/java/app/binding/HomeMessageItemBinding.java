/*
 * Binds the view_home_message_item layout, whose root is a MaterialCardView, to fields for an
 * action text, a spacer, a message text, a status icon and the card itself. bind looks up four
 * children by id and reuses the root for the card. It then builds the binding, or throws naming
 * the first missing id.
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

public final class HomeMessageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView statusIcon;

  private HomeMessageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView actionButton, @NonNull View bottomSpacer, @NonNull TextView message,
      @NonNull MaterialCardView cardView, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomSpacer = bottomSpacer;
    this.message = message;
    this.cardView = cardView;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_home_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMessageItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // This id is taken from com.gallevo.R rather than the app's R class, so the layout's message
      // view must carry that id.
      id = com.gallevo.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The card is the root itself, not a child lookup, so cardView and getRoot() refer to the
      // same object and no null check is needed. A root of another type throws ClassCastException
      // here, before statusIcon is looked up.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new HomeMessageItemBinding((MaterialCardView) rootView, actionButton, bottomSpacer,
          message, cardView, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a home info card whose root is a MaterialCardView holding an indicator image, a status
 * icon and three text views. inflate builds the card and calls bind, which finds five children by
 * ID and exposes the root again as cardView. The result is a complete instance, or an exception
 * that names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHomeInfoCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subHeader;

  private ViewHomeInfoCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView header, @NonNull TextView infoText,
      @NonNull MaterialCardView cardView, @NonNull ImageView statusIcon,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.header = header;
    this.infoText = infoText;
    this.cardView = cardView;
    this.statusIcon = statusIcon;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeInfoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the card itself is returned, then attaches it only on
    // request. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.view_home_info_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeInfoCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID being searched. A break therefore leaves id on the
    // view that was absent, and lookups run in field order.
    missingId: {
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Casts the root instead of searching for it, so cardView and getRoot() refer to the same
      // card. A root of another type fails here with ClassCastException, before statusIcon is
      // looked up.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Receives both the root and cardView, which are the same object, so styling either affects
      // the one card.
      return new ViewHomeInfoCardItemBinding((MaterialCardView) rootView, carrotIndicator, header,
          infoText, cardView, statusIcon, subHeader);
    }
    // Reached only through a break. The message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

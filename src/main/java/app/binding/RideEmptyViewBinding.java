/*
 * Binds the empty-ride card layout: its close-map button and two text views. inflate builds
 * marketplace_overview_ride_empty_view and passes the root to bind. bind treats the root CardView
 * itself as cardView and requires three children by id, throwing a NullPointerException that names
 * the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideEmptyViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final MaterialButton closeMapButton;

  @NonNull
  public final TextView emptyBody;

  @NonNull
  public final TextView emptyHeader;

  private RideEmptyViewBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull MaterialButton closeMapButton, @NonNull TextView emptyBody,
      @NonNull TextView emptyHeader) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeMapButton = closeMapButton;
    this.emptyBody = emptyBody;
    this.emptyHeader = emptyHeader;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only contributes layout params; passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.marketplace_overview_ride_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException ahead of any missing-id error.
      CardView cardView = (CardView) rootView;

      id = R.id.closeMapButton;
      MaterialButton closeMapButton = ViewBindings.findChildViewById(rootView, id);
      if (closeMapButton == null) {
        break missingId;
      }

      id = R.id.emptyBody;
      TextView emptyBody = ViewBindings.findChildViewById(rootView, id);
      if (emptyBody == null) {
        break missingId;
      }

      id = R.id.emptyHeader;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      return new RideEmptyViewBinding((CardView) rootView, cardView, closeMapButton, emptyBody,
          emptyHeader);
    }
    // Reached only through a break; id still holds the missing view's id, and getResourceName
    // expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

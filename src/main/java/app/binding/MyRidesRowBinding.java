/*
 * Binds the my_rides_row_view layout, a CardView root with one looked-up child, a RideContentView.
 * The root is exposed twice: as the private rootView returned by getRoot and as the public
 * cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.marketplace.common.view.RideContentView;

public final class MyRidesRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RideContentView rideContentView;

  /**
   * The same object as rootView, so code may use either; both always refer to the row's root card.
   */
  @NonNull
  public final CardView cardView;

  private MyRidesRowBinding(@NonNull CardView rootView, @NonNull RideContentView rideContentView,
                            @NonNull CardView cardView) {
    this.rootView = rootView;
    this.rideContentView = rideContentView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRidesRowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_rides_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRidesRowBinding bind(@NonNull View rootView) {
    int id;
    // Only rideContentView is searched for, so the exception path names that id. findChildViewById
    // checks the root's descendants, never the root itself, which is why the card is taken by
    // casting the root below instead.
    missingId: {
      id = R.id.rideContentView;
      RideContentView rideContentView = ViewBindings.findChildViewById(rootView, id);
      if (rideContentView == null) {
        break missingId;
      }

      // A plain cast with no lookup, so the card cannot be reported missing. A root of another
      // type throws ClassCastException instead.
      CardView cardView = (CardView) rootView;

      return new MyRidesRowBinding((CardView) rootView, rideContentView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

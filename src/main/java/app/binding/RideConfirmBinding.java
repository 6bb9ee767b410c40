/*
 * Wraps an already inflated view whose root is a ConstraintLayout and exposes its confirm button,
 * RecyclerView, exit button, header and PrilaRixSmallView as typed fields. There is no inflate
 * method, so callers must inflate the layout themselves and pass the root to bind. bind looks up
 * each child by ID, throws an exception naming the first missing one, and otherwise calls the
 * private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RecyclerView confirmRv;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final PrilaRixSmallView prilaRixView;

  private RideConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull RecyclerView confirmRv,
      @NonNull ImageView exitButton, @NonNull TextView header,
      @NonNull PrilaRixSmallView prilaRixView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmRv = confirmRv;
    this.exitButton = exitButton;
    this.header = header;
    this.prilaRixView = prilaRixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ViewGroup containing these IDs, because findChildViewById searches only
   * descendants and returns null otherwise.
   */
  @NonNull
  public static RideConfirmBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmRv;
      RecyclerView confirmRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (confirmRv == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.prilaRixView;
      PrilaRixSmallView prilaRixView = (PrilaRixSmallView) ViewBindings.findChildViewById(rootView, id);
      if (prilaRixView == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a wrong root type surfaces
      // as ClassCastException here.
      return new RideConfirmBinding((ConstraintLayout) rootView, confirmButton, confirmRv,
          exitButton, header, prilaRixView);
    }
    // For example, an absent prilaRixView gives a message ending in ":id/prilaRixView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

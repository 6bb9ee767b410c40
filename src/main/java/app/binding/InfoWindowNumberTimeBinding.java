/*
 * Turns an inflated info-window hierarchy into one object with typed, final references to its root
 * and three children, so callers need no lookups of their own. Either inflate overload builds the
 * views and hands the root to bind, and bind can also be called directly on a hierarchy inflated
 * elsewhere. bind resolves each child by id and builds the object only once all of them are found;
 * otherwise it throws, so a returned instance never holds a null view.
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

/** Binds the views of layout/info_window_number_time.xml. */
public final class InfoWindowNumberTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, already cast to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView markerNumber;

  @NonNull
  public final TextView staticInfoWindow;

  @NonNull
  public final ImageView markerImage;

  private InfoWindowNumberTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView markerNumber, @NonNull TextView staticInfoWindow,
      @NonNull ImageView markerImage) {
    this.rootView = rootView;
    this.markerNumber = markerNumber;
    this.staticInfoWindow = staticInfoWindow;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowNumberTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowNumberTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the parent only supplies layout params and the call returns the item
    // root; attaching is done by hand below. A null parent with attachToParent true fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.info_window_number_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowNumberTimeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a child was not found, and id still holds the id being
    // searched, which the code after the block turns into the message.
    missingId: {
      id = R.id.markerNumber;
      TextView markerNumber = ViewBindings.findChildViewById(rootView, id);
      if (markerNumber == null) {
        break missingId;
      }

      id = R.id.staticInfoWindow;
      TextView staticInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (staticInfoWindow == null) {
        break missingId;
      }

      id = R.id.markerImage;
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new InfoWindowNumberTimeBinding((ConstraintLayout) rootView, markerNumber,
          staticInfoWindow, markerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

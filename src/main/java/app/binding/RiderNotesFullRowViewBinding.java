/*
 * Gives typed access to a row layout made of a ConstraintLayout root and two TextViews. Both
 * inflate overloads end in bind, and callers with an already inflated view can call bind directly.
 * bind looks up each child by id and builds the binding, or throws NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/rider_notes_full_row_view.xml. */
public final class RiderNotesFullRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dorvaNexHeader;

  @NonNull
  public final TextView dorvaNex;

  private RiderNotesFullRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dorvaNexHeader, @NonNull TextView dorvaNex) {
    this.rootView = rootView;
    this.dorvaNexHeader = dorvaNexHeader;
    this.dorvaNex = dorvaNex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderNotesFullRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderNotesFullRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rider_notes_full_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderNotesFullRowViewBinding bind(@NonNull View rootView) {
    // id keeps the id of the latest lookup, so after a break it names the view that failed.
    // dorvaNexHeader is checked first, so it is the one reported when both views are absent.
    int id;
    missingId: {
      id = R.id.dorvaNexHeader;
      TextView dorvaNexHeader = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNexHeader == null) {
        break missingId;
      }

      id = R.id.dorvaNex;
      TextView dorvaNex = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and only after
      // both children were found.
      return new RiderNotesFullRowViewBinding((ConstraintLayout) rootView, dorvaNexHeader,
          dorvaNex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds view_rider_note_row, a ConstraintLayout row with a header, sub header, notes text and
 * notes icon. The root is also exposed as container. bind looks up the four children by id and
 * takes container by casting the root.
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

public final class RiderNoteRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView notes;

  @NonNull
  public final ImageView notesIcon;

  /**
   * The same object as rootView, set by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subHeader;

  private RiderNoteRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
                              @NonNull TextView notes, @NonNull ImageView notesIcon,
                              @NonNull ConstraintLayout container, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.notes = notes;
    this.notesIcon = notesIcon;
    this.container = container;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderNoteRowBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rider_note_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderNoteRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first absent view. For
    // example, header and notes found with notesIcon absent reports notesIcon.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.notes;
      TextView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.notesIcon;
      ImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById only checks the root's
      // descendants. This step leaves id unchanged, and a non-ConstraintLayout root throws
      // ClassCastException here, before subHeader is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new RiderNoteRowBinding((ConstraintLayout) rootView, header, notes, notesIcon,
          container, subHeader);
    }
    // The NullPointerException message ends in the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

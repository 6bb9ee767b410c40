/*
 * Binds the view_rider_notes_with_tag_item layout, three text views and a DynamicTagContainerView,
 * under a ConstraintLayout root. inflate passes the new root to bind, which looks up the four
 * children by id in a fixed order. It either returns a binding holding all of them or throws
 * naming the first one that is missing.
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
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

/**
 * Uses the same child ids as TripRiderActionRowBinding: riderDescription, riderName, dorvaNex and
 * tagContainer. Each binding searches only under its own root, so the two layouts do not
 * interfere.
 */
public final class ViewRiderNotesWithTagItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final TextView dorvaNex;

  @NonNull
  public final DynamicTagContainerView tagContainer;

  private ViewRiderNotesWithTagItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView riderDescription, @NonNull TextView riderName,
      @NonNull TextView dorvaNex, @NonNull DynamicTagContainerView tagContainer) {
    this.root = root;
    this.riderDescription = riderDescription;
    this.riderName = riderName;
    this.dorvaNex = dorvaNex;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRiderNotesWithTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this item's own root, the view that bind must
    // search.
    View root = inflater.inflate(R.layout.view_rider_notes_with_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRiderNotesWithTagItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Order matters only for the error: the first of riderDescription, riderName, dorvaNex and
    // tagContainer found missing is the one reported.
    missingId: {
      id = R.id.riderDescription;
      TextView riderDescription = ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.dorvaNex;
      TextView dorvaNex = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNex == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The unchecked root cast requires a ConstraintLayout at the top of the layout.
      return new ViewRiderNotesWithTagItemBinding((ConstraintLayout) rootView, riderDescription,
          riderName, dorvaNex, tagContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

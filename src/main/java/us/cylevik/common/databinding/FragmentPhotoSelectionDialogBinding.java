/*
 * Binds the photo selection dialog layout, whose only required child is the RecyclerView holding
 * the choices. inflate creates the view tree and passes its root to bind, which looks up
 * selectionList. If the list is absent, bind throws a NullPointerException naming the ID;
 * otherwise it stores the root, cast to FrameLayout, and the list.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/fragment_photo_selection_dialog.xml. */
public final class FragmentPhotoSelectionDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RecyclerView selectionList;

  private FragmentPhotoSelectionDialogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the constructor and leaves id set to the lookup that failed, so the
    // message below names that resource.
    missingId: {
      id = R.id.selectionList;
      RecyclerView selectionList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      return new FragmentPhotoSelectionDialogBinding((FrameLayout) rootView, selectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPhotoSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only sizes the root with parent's layout params; attaching
    // afterwards keeps root as the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_photo_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

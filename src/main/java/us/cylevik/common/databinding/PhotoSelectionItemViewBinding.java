/*
 * Binds one row of the photo selection list: a FrameLayout root with a single description
 * TextView. inflate builds the row and calls bind, which finds descriptionText below the root and
 * throws a NullPointerException naming the ID when it is absent.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/photo_selection_item_view.xml. */
public final class PhotoSelectionItemViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView descriptionText;

  private PhotoSelectionItemViewBinding(@NonNull FrameLayout rootView, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSelectionItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the throw after the block can name it.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new PhotoSelectionItemViewBinding((FrameLayout) rootView, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoSelectionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSelectionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the row takes the parent's layout params but is not
    // added; adding happens only on the branch below.
    View root = inflater.inflate(R.layout.photo_selection_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

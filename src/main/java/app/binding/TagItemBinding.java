/*
 * Wraps the tag_item_view layout, whose root is a LinearLayout, and exposes its image and text.
 * inflate builds the tree and passes it to bind. bind treats the root itself as the tag container,
 * finds the image and text by ID, and throws an exception naming whichever of the two is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView tagText;

  private TagItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagContainer,
      @NonNull ImageView tagImage, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagContainer = tagContainer;
    this.tagImage = tagImage;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tag_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // findChildViewById searches only descendants, so the root's own ID could not be found that
      // way. The root is cast directly, and a non-LinearLayout root throws ClassCastException
      // before any ID check.
      LinearLayout tagContainer = (LinearLayout) rootView;

      id = R.id.tagImage;
      ImageView tagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new TagItemBinding((LinearLayout) rootView, tagContainer, tagImage, tagText);
    }
    // For example, a missing tagText gives a message ending in ":id/tagText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

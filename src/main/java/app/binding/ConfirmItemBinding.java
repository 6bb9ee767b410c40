/*
 * Binds the three child views of the confirm item layout and its ConstraintLayout root, which is
 * exposed twice: through getRoot and as rootLayout. bind looks up the children in order and throws
 * on the first one missing. inflate inflates the layout, attaches it if asked, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/view_confirm_pu_item.xml. */
public final class ConfirmItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView checkIndicator;

  @NonNull public final TextView confirmWord;

  @NonNull public final TextView header;

  /**
   * The same object as rootView, since it is the root itself and not a child found by id.
   */
  @NonNull public final ConstraintLayout rootLayout;

  private ConfirmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIndicator, @NonNull TextView confirmWord, @NonNull TextView header,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.checkIndicator = checkIndicator;
    this.confirmWord = confirmWord;
    this.header = header;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If checkIndicator is missing, the search stops here and the two later ids are never
      // checked.
      id = R.id.checkIndicator;
      ImageView checkIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkIndicator == null) {
        break missingId;
      }

      id = R.id.confirmWord;
      TextView confirmWord = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmWord == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because the child search never matches the root
      // view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ConfirmItemBinding((ConstraintLayout) rootView, checkIndicator, confirmWord,
          header, rootLayout);
    }
    // Reached only when a lookup breaks out, with id naming the view that was missing; for
    // example, R.id.header when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required here; it supplies layout params even when attachToParent is false.
   */
  @NonNull
  public static ConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_confirm_pu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

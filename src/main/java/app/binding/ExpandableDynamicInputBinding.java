/*
 * Maps the expandable dynamic input layout to typed fields: a text button, an icon and a
 * RecyclerView under a ConstraintLayout root. inflate creates and optionally attaches the layout.
 * bind then finds each child by id and stops with an exception at the first one not present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

/**
 * A view binding holder for the view_expandable_dynamic_input.xml layout file.
 */
public final class ExpandableDynamicInputBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final MaterialTextView expandDocInfoButton;

  public final ImageView expandIcon;

  public final RecyclerView expandableList;

  /**
   * Reached only from bind, so all three fields hold views that were found.
   */
  private ExpandableDynamicInputBinding(ConstraintLayout root,
      MaterialTextView expandDocInfoButton, ImageView expandIcon, RecyclerView expandableList) {
    this.root = root;
    this.expandDocInfoButton = expandDocInfoButton;
    this.expandIcon = expandIcon;
    this.expandableList = expandableList;
  }

  /**
   * The labeled block lets any of the three null checks jump straight to the error path, with id
   * still set to the failing lookup.
   */
  public static ExpandableDynamicInputBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.expandDocInfoButton;
      MaterialTextView expandDocInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (expandDocInfoButton == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandableList;
      RecyclerView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      return new ExpandableDynamicInputBinding((ConstraintLayout) rootView, expandDocInfoButton,
          expandIcon, expandableList);
    }
    // Builds the message from the resource name of the missing id, such as expandableList's when
    // only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ExpandableDynamicInputBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root may be null only when attachToRoot is false, since addView is then skipped.
    View rootView = inflater.inflate(R.layout.view_expandable_dynamic_input, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

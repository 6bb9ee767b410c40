/*
 * Binds the view_metro_item layout, a ConstraintLayout root with two TextViews, to typed fields.
 * inflate ends in bind, which checks header and then subHeader and throws, naming the first one
 * missing.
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

public final class MetroItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView header;

  public final TextView subHeader;

  private MetroItemBinding(ConstraintLayout rootView, TextView header, TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params, while inflate still returns the root, which bind needs.
    View root = inflater.inflate(R.layout.view_metro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetroItemBinding bind(@NonNull View rootView) {
    // Left holding the ID under lookup so the message names the missing view: with both absent,
    // header is reported since it is checked first.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new MetroItemBinding((ConstraintLayout) rootView, header, subHeader);
    }
    // Expands the numeric ID to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout button_item to typed fields. bind() looks up the required actionButton under the
 * root and throws if it is absent, and both inflate() overloads end in bind(). The root is cast to
 * FrameLayout, so any other root type fails with ClassCastException.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/button_item.xml. */
public final class ButtonItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final Button actionButton;

  private ButtonItemBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any failed lookup to one shared error path, with id still holding
    // the view that was not found.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ButtonItemBinding((FrameLayout) rootView, actionButton);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which bind() needs; when asked, the root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

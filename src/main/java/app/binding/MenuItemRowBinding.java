/*
 * Binds a menu item row: a FrameLayout root with a selection indicator view and an option text.
 * inflate creates the row from its layout resource and passes it to bind, which finds both
 * children or throws for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so bind needs no cast for it and accepts any view class the layout
   * uses.
   */
  @NonNull
  public final View optionSelectionIndicator;

  @NonNull
  public final TextView optionText;

  private MenuItemRowBinding(@NonNull FrameLayout rootView,
      @NonNull View optionSelectionIndicator, @NonNull TextView optionText) {
    this.rootView = rootView;
    this.optionSelectionIndicator = optionSelectionIndicator;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing child view can be reported by name.
    int id;
    // The indicator is looked up before the text, so if both are missing the error names
    // optionSelectionIndicator.
    missingId: {
      id = R.id.optionSelectionIndicator;
      View optionSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectionIndicator == null) {
        break missingId;
      }

      id = R.id.optionText;
      TextView optionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      return new MenuItemRowBinding((FrameLayout) rootView, optionSelectionIndicator, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.view_menu_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

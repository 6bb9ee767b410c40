/*
 * Wraps the menu separator row layout, whose root FrameLayout is its only bound view; inflate
 * builds view_menu_separator_row, and bind casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class MenuSeparatorRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MenuSeparatorRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_menu_separator_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSeparatorRowBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation: a null root yields a
    // NullPointerException with the message rootView, and a root that is not a FrameLayout fails
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuSeparatorRowBinding((FrameLayout) rootView);
  }
}

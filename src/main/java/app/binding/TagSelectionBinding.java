/*
 * Binds a layout whose root is a FlexboxLayout and exposes it both through getRoot() and through
 * the tags field, so both refer to one container; inflate inflates detached and attaches on
 * request before calling bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.teltanix.driver.R;

public final class TagSelectionBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout tags;

  private TagSelectionBinding(@NonNull FlexboxLayout rootView, @NonNull FlexboxLayout tags) {
    this.rootView = rootView;
    this.tags = tags;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a true flag below requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tag_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagSelectionBinding bind(@NonNull View rootView) {
    // Gives an explicit NullPointerException labelled "rootView", since @NonNull is not checked at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made, so this bind can never report a missing view; a root of another type
    // throws ClassCastException.
    FlexboxLayout tags = (FlexboxLayout) rootView;

    return new TagSelectionBinding((FlexboxLayout) rootView, tags);
  }
}

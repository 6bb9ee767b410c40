/*
 * Wraps the tag_dynamic_view layout, whose root FlexboxLayout is also exposed as flexLayout, so
 * the field and getRoot refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class TagDynamicBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  private TagDynamicBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_dynamic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagDynamicBinding bind(@NonNull View rootView) {
    // No children are looked up, so this null check is the only validation; a null root throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root itself, cast here and again in the constructor call; a root of any other
    // type fails with ClassCastException.
    FlexboxLayout flexboxLayout = (FlexboxLayout) rootView;

    return new TagDynamicBinding((FlexboxLayout) rootView, flexboxLayout);
  }
}

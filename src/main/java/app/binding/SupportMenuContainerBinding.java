/*
 * Wraps view_support_menu_container, whose root is itself a RecyclerView, so no child lookup is
 * done. bind checks for null, casts the root and stores it in both rootView and recyclerView. The
 * two fields therefore always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

public final class SupportMenuContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final androidx.recyclerview.widget.RecyclerView rootView;

  /**
   * This is the same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private SupportMenuContainerBinding(
      @NonNull androidx.recyclerview.widget.RecyclerView rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public androidx.recyclerview.widget.RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_support_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportMenuContainerBinding bind(@NonNull View rootView) {
    // The null check is explicit here because there is no child lookup that would otherwise fail
    // first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type.
    androidx.recyclerview.widget.RecyclerView recyclerView =
        (androidx.recyclerview.widget.RecyclerView) rootView;

    return new SupportMenuContainerBinding((androidx.recyclerview.widget.RecyclerView) rootView,
        recyclerView);
  }
}

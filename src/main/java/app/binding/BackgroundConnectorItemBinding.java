/*
 * Wraps the FrameLayout root of view_background_connector_item in a typed object. inflate builds
 * the view tree and passes it to bind, which only checks and casts the root because no child views
 * are looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

public final class BackgroundConnectorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BackgroundConnectorItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundConnectorItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so a null view is rejected here with the
    // parameter name. A non-null root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BackgroundConnectorItemBinding((FrameLayout) rootView);
  }

  @NonNull
  public static BackgroundConnectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_background_connector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}

/*
 * Binds the service-area item layout. inflate builds R.layout.view_service_area_item and passes
 * the root to bind. bind finds the single seeServiceAreaButton child and wraps it with the root
 * cast to FrameLayout, or throws a NullPointerException naming the id when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ServiceAreaItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView seeServiceAreaButton;

  private ServiceAreaItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView seeServiceAreaButton) {
    this.rootView = rootView;
    this.seeServiceAreaButton = seeServiceAreaButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAreaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params. Attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_service_area_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAreaItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.seeServiceAreaButton;
      TextView seeServiceAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (seeServiceAreaButton == null) {
        break missingId;
      }

      // The FrameLayout cast runs after the lookup, so a wrong root type gives ClassCastException
      // rather than the missing-view message.
      return new ServiceAreaItemBinding((FrameLayout) rootView, seeServiceAreaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is itself a RecyclerView; no children are looked up, so bind only
 * checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

public final class RiderDetailsListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private RiderDetailsListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RiderDetailsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, not attached here.
    View root = inflater.inflate(R.layout.view_rider_details_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderDetailsListBinding bind(@NonNull View rootView) {
    // The only failure paths are this null check, whose message is just rootView, and the cast
    // below, which throws ClassCastException for a root that is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RiderDetailsListBinding((RecyclerView) rootView, recyclerView);
  }
}

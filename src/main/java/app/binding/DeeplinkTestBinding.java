/*
 * Wraps the deeplink_test layout so callers reach its toolbar and list through typed fields
 * instead of repeated findViewById calls. Either inflate overload creates the view tree and hands
 * it to bind, which resolves both children and builds the holder. bind can also be called directly
 * on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/deeplink_test.xml. */
public final class DeeplinkTestBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout so getRoot can return the narrower type with no cast at the call
   * site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar branchTestToolbar;

  @NonNull
  public final RecyclerView deeplinkList;

  private DeeplinkTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar branchTestToolbar, @NonNull RecyclerView deeplinkList) {
    this.rootView = rootView;
    this.branchTestToolbar = branchTestToolbar;
    this.deeplinkList = deeplinkList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeeplinkTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeeplinkTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens afterwards. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.deeplink_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeeplinkTestBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.branchTestToolbar;
      Toolbar branchTestToolbar = ViewBindings.findChildViewById(rootView, id);
      if (branchTestToolbar == null) {
        break missingId;
      }

      id = R.id.deeplinkList;
      RecyclerView deeplinkList = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkList == null) {
        break missingId;
      }

      // Throws ClassCastException when the inflated root is not a ConstraintLayout.
      return new DeeplinkTestBinding((ConstraintLayout) rootView, branchTestToolbar, deeplinkList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

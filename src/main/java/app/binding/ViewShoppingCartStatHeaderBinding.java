/*
 * Binds a layout whose root is a FrameLayout to its two TextViews. inflate passes the inflated
 * root to bind. bind returns a binding only when both ids are found and otherwise throws naming
 * the first one missing.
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

public final class ViewShoppingCartStatHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView leftHeader;

  @NonNull
  public final TextView rightHeader;

  private ViewShoppingCartStatHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView leftHeader, @NonNull TextView rightHeader) {
    this.rootView = rootView;
    this.leftHeader = leftHeader;
    this.rightHeader = rightHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated unattached so the returned view is the layout root; it is added to parent afterwards
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ViewShoppingCartStatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_shopping_cart_stat_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShoppingCartStatHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftHeader;
      TextView leftHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftHeader == null) {
        break missingId;
      }

      id = R.id.rightHeader;
      TextView rightHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightHeader == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; if leftHeader is missing, rightHeader is never
      // looked up and the message names leftHeader.
      return new ViewShoppingCartStatHeaderBinding((FrameLayout) rootView, leftHeader, rightHeader);
    }
    // The id left in id is turned into its resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

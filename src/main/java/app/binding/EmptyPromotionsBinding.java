/*
 * Wraps the view_empty_current_promotions layout, which has no bound children, so the binding only
 * holds and returns its LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class EmptyPromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyPromotionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent by hand; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_empty_current_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPromotionsBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what keeps rootView non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new EmptyPromotionsBinding((LinearLayout) rootView);
  }
}

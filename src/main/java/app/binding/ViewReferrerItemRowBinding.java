/*
 * Binds a row layout whose root is itself the single TextView, so the root and referrerText are
 * one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class ViewReferrerItemRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView referrerText;

  private ViewReferrerItemRowBinding(@NonNull TextView rootView, @NonNull TextView referrerText) {
    this.rootView = rootView;
    this.referrerText = referrerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists; when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ViewReferrerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_referrer_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReferrerItemRowBinding bind(@NonNull View rootView) {
    // The explicit check runs despite the @NonNull annotation, so a null argument fails with the
    // message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; rootView must be a TextView or this cast throws
    // ClassCastException.
    TextView referrerText = (TextView) rootView;

    return new ViewReferrerItemRowBinding((TextView) rootView, referrerText);
  }
}

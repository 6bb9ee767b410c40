/*
 * Wraps a layout whose root is a single TextView, so bind needs no child lookups and both getRoot
 * and text return that same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

/**
 * A view binding holder for the view_marketplace_series_show_more.xml layout file.
 */
public final class MarketplaceSeriesShowMoreBinding implements ViewBinding {

  private final TextView root;

  /**
   * Holds the same object as root.
   */
  public final TextView text;

  private MarketplaceSeriesShowMoreBinding(TextView root, TextView text) {
    this.root = root;
    this.text = text;
  }

  public static MarketplaceSeriesShowMoreBinding bind(View rootView) {
    // There are no children to search, so this null check is the only validation. A root that is
    // not a TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text = (TextView) rootView;

    return new MarketplaceSeriesShowMoreBinding((TextView) rootView, text);
  }

  public static MarketplaceSeriesShowMoreBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View rootView = inflater.inflate(R.layout.view_marketplace_series_show_more, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public TextView getRoot() {
    return root;
  }
}

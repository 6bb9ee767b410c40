/*
 * Wraps the view_marketplace_series_header layout, whose root is a single TextView, so bind needs
 * no child lookups and the root itself serves as textView.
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

public final class MarketplaceSeriesHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private MarketplaceSeriesHeaderBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketplaceSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_marketplace_series_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketplaceSeriesHeaderBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and leave both fields null, so it is rejected up
    // front with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView; rootView and textView end
    // up as the same object.
    TextView textView = (TextView) rootView;

    return new MarketplaceSeriesHeaderBinding((TextView) rootView, textView);
  }
}

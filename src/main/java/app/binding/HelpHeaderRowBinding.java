/*
 * Binds a layout whose only view is a TextView root, so the headerText field and getRoot() both
 * return that same TextView; inflate inflates detached, optionally attaches, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

public final class HelpHeaderRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerText;

  private HelpHeaderRowBinding(@NonNull TextView rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a true flag below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_help_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpHeaderRowBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled "rootView", since the @NonNull
    // annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done because the root itself is the header; a root that is not a TextView
    // throws ClassCastException here.
    TextView headerText = (TextView) rootView;

    return new HelpHeaderRowBinding((TextView) rootView, headerText);
  }
}

/*
 * Gives typed access to the ConstraintLayout root and the header and sub-header TextViews of
 * view_home_header_item. bind checks headerText first and subHeaderText second and reports the
 * first absent one in a NullPointerException; the root cast fails with ClassCastException if the
 * root is not a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by view_home_header_item layout file.
 *
 */
public final class HomeHeaderItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subHeaderText;

  private HomeHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull TextView subHeaderText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subHeaderText = subHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachment, when asked for, happens on the
    // next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      return new HomeHeaderItemBinding((ConstraintLayout) rootView, headerText, subHeaderText);
    }
    // id still holds the failed lookup's id, so a layout missing subHeaderText yields a message
    // naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

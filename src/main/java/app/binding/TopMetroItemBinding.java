/*
 * Holds typed references to the earnings, footer and header TextViews of the view_top_metro_item
 * layout. inflate builds the layout, optionally adds it to a parent, then calls bind; bind can
 * also wrap an existing view. All three lookups must succeed before the private constructor runs;
 * otherwise bind throws an exception naming the missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopMetroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView header;

  private TopMetroItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView earnings,
      @NonNull TextView footer, @NonNull TextView header) {
    this.rootView = rootView;
    this.earnings = earnings;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMetroItemBinding bind(@NonNull View view) {
    // Last id tried, reported after a break.
    int id;
    // Lookups run earnings, footer, header. The first null breaks to the throw, and later ids are
    // not checked.
    missingId: {
      id = R.id.earnings;
      TextView earnings = (TextView) ViewBindings.findChildViewById(view, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout fails only after the three
      // children are found.
      return new TopMetroItemBinding((ConstraintLayout) view, earnings, footer, header);
    }
    String missingId = view.getResources().getResourceName(id);
    // The message ends with the full resource name, of the form package:id/footer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TopMetroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params. The add below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_top_metro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

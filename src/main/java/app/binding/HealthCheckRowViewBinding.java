/*
 * Binds a list row layout that has an icon, a plain View and two TextViews under a
 * ConstraintLayout root. inflate creates the row and passes it to bind, which fetches the four
 * children by id in a fixed order. The binding is built only when all four are found; otherwise a
 * NullPointerException names the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/health_check_row_view.xml. */
public final class HealthCheckRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Typed only as View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View container;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView header;

  /**
   * Every argument comes from a non-null lookup in bind, so no field of an instance is null.
   */
  private HealthCheckRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull View container, @NonNull TextView subHeader,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.container = container;
    this.subHeader = subHeader;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCheckRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCheckRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_check_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw after the row was already added to parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static HealthCheckRowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup wins when several are missing: with checkIcon and header both absent,
      // checkIcon is reported.
      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.container;
      // Unlike the other lookups, the assignment needs no narrower cast, so only a missing view
      // can make this step fail.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout raises
      // ClassCastException only once all four children were found.
      return new HealthCheckRowViewBinding((ConstraintLayout) rootView, checkIcon, container,
          subHeader, header);
    }
    // Converts the failing id into its package:type/entry name, which the next line appends to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

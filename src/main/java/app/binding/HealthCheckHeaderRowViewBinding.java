/*
 * Binds a list header row with two TextViews under a ConstraintLayout root, exposed as non-null
 * fields. inflate creates the row and passes its root to bind, which looks up both text views in
 * order. It builds the binding when both are found and otherwise throws, naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/health_check_header_row_view.xml. */
public final class HealthCheckHeaderRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subHeader;

  /**
   * Only bind calls this, and only after both lookups returned non-null.
   */
  private HealthCheckHeaderRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerText, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCheckHeaderRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCheckHeaderRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the row itself as the return value; parent, when given, only shapes its layout
    // params, which bind does not check.
    View root = inflater.inflate(R.layout.health_check_header_row_view, parent, false);
    if (attachToParent) {
      // The row is added to parent before bind runs, so a row missing a child stays attached when
      // bind throws; a null parent with a true flag fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCheckHeaderRowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with headerText missing, the break happens before subHeader is looked up at all,
      // and headerText is named in the exception.
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new HealthCheckHeaderRowViewBinding((ConstraintLayout) rootView, headerText,
          subHeader);
    }
    // Resolving the name needs id to exist in the resources; the result goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the qual_row_view layout: a ConstraintLayout root with a check ImageView and two
 * TextViews. bind resolves achievedCheckIv, qualBadge and qualName in that order and throws a
 * NullPointerException naming the first id it cannot find, so a binding is returned only for a
 * complete row.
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

import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by qual_row_view layout file.
 *
 */
public final class QualRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievedCheckIv;

  @NonNull
  public final TextView qualBadge;

  @NonNull
  public final TextView qualName;

  private QualRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView achievedCheckIv,
      @NonNull TextView qualBadge, @NonNull TextView qualName) {
    this.rootView = rootView;
    this.achievedCheckIv = achievedCheckIv;
    this.qualBadge = qualBadge;
    this.qualName = qualName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, taking layout parameters from parent; attachToParent true adds
    // it at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.qual_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualRowBinding bind(@NonNull View rootView) {
    // Records which lookup is running so the code after the labelled block can report it.
    int id;
    missingId: {
      id = R.id.achievedCheckIv;
      ImageView achievedCheckIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (achievedCheckIv == null) {
        break missingId;
      }

      id = R.id.qualBadge;
      TextView qualBadge = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qualBadge == null) {
        break missingId;
      }

      id = R.id.qualName;
      TextView qualName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qualName == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if bind receives a root of another
      // type, and runs only once all three children are found.
      return new QualRowBinding((ConstraintLayout) rootView, achievedCheckIv, qualBadge, qualName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

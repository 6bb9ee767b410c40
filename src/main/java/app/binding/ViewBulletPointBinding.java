/*
 * Binds a small ConstraintLayout holding an ImageView and a TextView. inflate creates the tree
 * from its layout and calls bind. bind looks up both children by ID and throws a
 * NullPointerException naming the first one missing. Otherwise it casts the root and builds the
 * immutable binding.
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

public final class ViewBulletPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulletPoint;

  @NonNull
  public final TextView bulletText;

  private ViewBulletPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bulletPoint, @NonNull TextView bulletText) {
    this.rootView = rootView;
    this.bulletPoint = bulletPoint;
    this.bulletText = bulletText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly. Otherwise
   * the inflated root is returned unattached, with layout parameters taken from parent if one was
   * given.
   */
  @NonNull
  public static ViewBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bullet_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBulletPointBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // There are only two lookups, and bulletPoint is checked first. So when it is missing it is
    // the one reported, even if bulletText is also absent.
    missingId: {
      id = R.id.bulletPoint;
      ImageView bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      id = R.id.bulletText;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      return new ViewBulletPointBinding((ConstraintLayout) rootView, bulletPoint, bulletText);
    }
    // getResourceName expands the id left by the break into its resource name, which is appended
    // to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a one-line disclaimer row: a FrameLayout holding a bullet view and a text label. inflate
 * creates the row and passes it to bind. bind finds both children by id and throws with the id's
 * name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class PhotoDisclaimerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class may serve as the bullet without affecting the lookup.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final TextView label;

  private PhotoDisclaimerItemBinding(@NonNull FrameLayout rootView, @NonNull View bullet,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The bullet lookup runs first, so when both children are missing the error names bullet.
   */
  @NonNull
  public static PhotoDisclaimerItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new PhotoDisclaimerItemBinding((FrameLayout) rootView, bullet, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoDisclaimerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added with addView if requested, so the row itself is what bind
    // receives.
    View root = inflater.inflate(R.layout.view_photo_disclaimer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

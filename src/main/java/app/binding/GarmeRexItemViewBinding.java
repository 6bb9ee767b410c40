/*
 * Binds a small item layout whose ConstraintLayout root holds three children: a FrameLayout, a
 * TextView and an ImageView. inflate creates the tree and passes its root to bind, which fetches
 * the children by id in a fixed order. It builds the binding only when all three are found, and
 * otherwise throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/garme_rex_item_view.xml. */
public final class GarmeRexItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout initialsBackground;

  @NonNull
  public final TextView initialsTextView;

  @NonNull
  public final ImageView userImage;

  /**
   * Reached only from bind, once all three lookups returned non-null, so the public fields are
   * never null.
   */
  private GarmeRexItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout initialsBackground, @NonNull TextView initialsTextView,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.initialsBackground = initialsBackground;
    this.initialsTextView = initialsTextView;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarmeRexItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarmeRexItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.garme_rex_item_view, parent, false);
    // The root joins parent before bind runs, so if bind then throws, the root stays attached; a
    // true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarmeRexItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: with both initialsTextView and userImage missing, the second lookup breaks first,
    // id still holds initialsTextView, and that name is reported.
    missingId: {
      id = R.id.initialsBackground;
      FrameLayout initialsBackground = ViewBindings.findChildViewById(rootView, id);
      if (initialsBackground == null) {
        break missingId;
      }

      id = R.id.initialsTextView;
      TextView initialsTextView = ViewBindings.findChildViewById(rootView, id);
      if (initialsTextView == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new GarmeRexItemViewBinding((ConstraintLayout) rootView, initialsBackground,
          initialsTextView, userImage);
    }
    // getResourceName must resolve id, or it throws its own exception before the message below is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

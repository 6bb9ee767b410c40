/*
 * Wraps the stacked-image layout, a ConstraintLayout root holding one RecyclerView, in a typed
 * binding. Both inflate overloads delegate to bind, which throws if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/stacked_user_image.xml. */
public final class StackedUserImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView riderImageList;

  private StackedUserImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView riderImageList) {
    this.rootView = rootView;
    this.riderImageList = riderImageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackedUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is unattached and parentless, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StackedUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, leaving addView below to do the attaching.
    // A null parent then throws.
    View root = inflater.inflate(R.layout.stacked_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackedUserImageBinding bind(@NonNull View rootView) {
    int id;
    // With one child there is a single exit: a null riderImageList breaks out with id still set to
    // its id.
    missingId: {
      id = R.id.riderImageList;
      RecyclerView riderImageList = ViewBindings.findChildViewById(rootView, id);
      if (riderImageList == null) {
        break missingId;
      }

      return new StackedUserImageBinding((ConstraintLayout) rootView, riderImageList);
    }
    // Reached only when the lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

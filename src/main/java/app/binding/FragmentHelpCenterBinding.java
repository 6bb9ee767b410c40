/*
 * Wraps the help center layout: a ConstraintLayout root and one RecyclerView of help items. Both
 * inflate overloads end in bind. bind finds the list by ID and builds the binding, or throws
 * NullPointerException naming the ID when it is absent.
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

/** Binds the views of layout/fragment_help_center.xml. */
public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView helpItemList;

  private FragmentHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView helpItemList) {
    this.rootView = rootView;
    this.helpItemList = helpItemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters, while the false flag keeps the
    // root detached until addView runs.
    View root = inflater.inflate(R.layout.fragment_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers views below rootView, not rootView itself, so the list must be a
      // descendant of the root.
      id = R.id.helpItemList;
      RecyclerView helpItemList = ViewBindings.findChildViewById(rootView, id);
      if (helpItemList == null) {
        break missingId;
      }

      return new FragmentHelpCenterBinding((ConstraintLayout) rootView, helpItemList);
    }
    // The resource name converts the numeric ID into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

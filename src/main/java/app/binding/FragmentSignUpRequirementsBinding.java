/*
 * Wraps the fragment_sign_up_requirements layout: a root ConstraintLayout holding a RecyclerView,
 * two MaterialButtons and a NestedScrollView. An instance comes either from inflate, which
 * inflates the layout and delegates to bind, or from bind on an existing root. bind resolves the
 * four ids in order and either returns a binding with all fields set or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_sign_up_requirements.xml. */
public final class FragmentSignUpRequirementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView requirementsList;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton ineligibleButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Private so that instances come only from bind, after all four lookups have succeeded.
   */
  private FragmentSignUpRequirementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView requirementsList, @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton ineligibleButton, @NonNull NestedScrollView scrollContainer) {
    this.rootView = rootView;
    this.requirementsList = requirementsList;
    this.confirmButton = confirmButton;
    this.ineligibleButton = ineligibleButton;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpRequirementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpRequirementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the view here. Attaching is done through addView below so that
    // the returned root is the layout's own, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sign_up_requirements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpRequirementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.requirementsList;
      // The found view is assigned to the declared RecyclerView type, so a view of a different
      // class under this id throws a ClassCastException rather than breaking out of the block.
      RecyclerView requirementsList = ViewBindings.findChildViewById(rootView, id);
      if (requirementsList == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ineligibleButton;
      MaterialButton ineligibleButton = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentSignUpRequirementsBinding((ConstraintLayout) rootView, requirementsList,
          confirmButton, ineligibleButton, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

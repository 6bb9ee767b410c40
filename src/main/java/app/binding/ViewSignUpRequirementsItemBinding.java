/*
 * Inflates the view_sign_up_requirements_item layout and gives typed access to its required
 * children under a ConstraintLayout root. bind looks up four child ids in order and throws a
 * NullPointerException naming the first one missing. The container field needs no lookup because
 * it is the root itself.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSignUpRequirementsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the body id, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView bodyText;

  /**
   * Likewise resolved from the header id, not from one named headerText.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView infoIcon;

  /**
   * The same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout requirementContainer;

  @NonNull
  public final MaterialCheckBox requirementCheckBox;

  private ViewSignUpRequirementsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull TextView headerText, @NonNull ImageView infoIcon,
      @NonNull ConstraintLayout requirementContainer,
      @NonNull MaterialCheckBox requirementCheckBox) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.headerText = headerText;
    this.infoIcon = infoIcon;
    this.requirementContainer = requirementContainer;
    this.requirementCheckBox = requirementCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload. parent must be non-null when attachToParent is true, and inflate
   * gets false so that it returns the item's root rather than parent.
   */
  @NonNull
  public static ViewSignUpRequirementsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sign_up_requirements_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignUpRequirementsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of a lookup, since the child search covers only
      // rootView's descendants. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the check box is examined.
      ConstraintLayout requirementContainer = (ConstraintLayout) rootView;

      id = R.id.requirementCheckBox;
      MaterialCheckBox requirementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (requirementCheckBox == null) {
        break missingId;
      }

      return new ViewSignUpRequirementsItemBinding((ConstraintLayout) rootView, bodyText,
          headerText, infoIcon, requirementContainer, requirementCheckBox);
    }
    // For instance, a layout lacking infoIcon yields a message ending in :id/infoIcon, while a
    // missing body is reported first as :id/body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

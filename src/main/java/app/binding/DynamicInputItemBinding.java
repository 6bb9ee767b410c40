/*
 * Binds the view_dynamic_input_item layout: a ConstraintLayout root holding a text input field
 * with its layout wrapper, a click area, a label, a guideline view and a plain text view. Only the
 * three-argument inflate is offered, so callers always state the parent and whether to attach.
 * inflate hands the new tree to bind, which resolves the six children by id in a fixed order. bind
 * then either builds the binding or throws with the name of the first child not found.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltanix.driver.R;

public final class DynamicInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final View inputFieldClickArea;

  @NonNull
  public final TextInputLayout inputFieldLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final View labelGuideline;

  @NonNull
  public final TextView textViewField;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DynamicInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText inputField, @NonNull View inputFieldClickArea,
      @NonNull TextInputLayout inputFieldLayout, @NonNull TextView label,
      @NonNull View labelGuideline, @NonNull TextView textViewField) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputFieldClickArea = inputFieldClickArea;
    this.inputFieldLayout = inputFieldLayout;
    this.label = label;
    this.labelGuideline = labelGuideline;
    this.textViewField = textViewField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dynamic_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicInputItemBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // The id variable is reassigned before every lookup, so a break leaves it naming the failed
    // view. For example, if label is absent, the thrown message names R.id.label, and
    // labelGuideline and textViewField are never looked up.
    missingId: {
      id = R.id.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputFieldClickArea;
      View inputFieldClickArea = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldClickArea == null) {
        break missingId;
      }

      id = R.id.inputFieldLayout;
      TextInputLayout inputFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputFieldLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.labelGuideline;
      View labelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (labelGuideline == null) {
        break missingId;
      }

      id = R.id.textViewField;
      TextView textViewField = ViewBindings.findChildViewById(rootView, id);
      if (textViewField == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DynamicInputItemBinding((ConstraintLayout) rootView, inputField,
          inputFieldClickArea, inputFieldLayout, label, labelGuideline, textViewField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

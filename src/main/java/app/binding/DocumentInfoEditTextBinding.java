/*
 * Binds the view_document_info_edit_text layout to typed fields: a TextInputLayout with a
 * TextInputEditText, two TextViews and a plain View under a ConstraintLayout root. Only the
 * three-argument inflate exists, so callers always choose the parent and attachment. bind looks up
 * the five children in order and throws, naming the first missing ID.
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

public final class DocumentInfoEditTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText inputField;

  public final TextInputLayout inputFieldLayout;

  public final TextView label;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  public final View labelGuideline;

  public final TextView textViewField;

  private DocumentInfoEditTextBinding(ConstraintLayout rootView, TextInputEditText inputField,
      TextInputLayout inputFieldLayout, TextView label, View labelGuideline,
      TextView textViewField) {
    this.rootView = rootView;
    this.inputField = inputField;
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
  public static DocumentInfoEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but never attached here; attachment, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.view_document_info_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentInfoEditTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Looked up independently of inputField: bind does not check that the edit text actually
      // sits inside this layout.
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

      // Built only after all five lookups return non-null; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new DocumentInfoEditTextBinding((ConstraintLayout) rootView, inputField,
          inputFieldLayout, label, labelGuideline, textViewField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

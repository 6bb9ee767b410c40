/*
 * Collects the views of an inflated text-input hierarchy into one object: the root plus an
 * EditText, three TextViews and a plain spacer View, all final and set once by the private
 * constructor. Both inflate overloads end in bind, which is also the entry point for an already
 * inflated root. bind checks five ids in order and throws on the first absent one, so callers get
 * either every reference or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/input_edit_text.xml. */
public final class InputEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView headerTag;

  /**
   * Declared as View, so any widget type under this id binds here.
   */
  @NonNull
  public final View tagSpacer;

  private InputEditTextBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputField,
      @NonNull TextView headerText, @NonNull TextView errorMessage, @NonNull TextView headerTag,
      @NonNull View tagSpacer) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.headerText = headerText;
    this.errorMessage = errorMessage;
    this.headerTag = headerTag;
    this.tagSpacer = tagSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_edit_text, parent, false);
    // The detached root is added to parent only when this flag is true, so parent may be null only
    // when the flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputEditTextBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was missing.
    missingId: {
      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.headerTag;
      TextView headerTag = ViewBindings.findChildViewById(rootView, id);
      if (headerTag == null) {
        break missingId;
      }

      id = R.id.tagSpacer;
      View tagSpacer = ViewBindings.findChildViewById(rootView, id);
      if (tagSpacer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last. A root of another class passes every child lookup
      // and then fails here with ClassCastException.
      return new InputEditTextBinding((ConstraintLayout) rootView, inputField, headerText,
          errorMessage, headerTag, tagSpacer);
    }
    // Turns the numeric id into its full resource name for the message; an id not present in these
    // resources throws Resources.NotFoundException before the NullPointerException is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a header label, an input field and an error message text inside one layout
 * rooted in a ConstraintLayout. inflate produces the view tree and hands it to bind. bind resolves
 * the three ids in order and throws on the first absent one, so a returned binding never holds a
 * null field.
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

public final class EditTextWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView header;

  @NonNull
  public final EditText inputField;

  /**
   * Private; bind is the only caller and supplies references it has already checked.
   */
  private EditTextWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView header, @NonNull EditText inputField) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.header = header;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Because the input is declared as EditText, a layout using any EditText subclass under
   * inputField still binds, while a plain TextView under that id fails with ClassCastException.
   */
  @NonNull
  public static EditTextWithHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      return new EditTextWithHeaderBinding((ConstraintLayout) rootView, errorMessage, header,
          inputField);
    }
    // Reached only through break, with id naming the first child that was not found;
    // getResourceName turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Layout params are generated against parent, but attaching happens through addView after
   * inflation, so the inflated root is what bind receives.
   */
  @NonNull
  public static EditTextWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_edit_text_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

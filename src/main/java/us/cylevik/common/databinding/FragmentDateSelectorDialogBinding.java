/*
 * Binds layout fragment_date_selector_dialog to typed fields. bind() looks up header, datePicker
 * and confirmButton in that order under a LinearLayout root and throws on the first one missing.
 * Both inflate() overloads end in bind(). The root is reachable both through getRoot() and through
 * contentView.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import us.cylevik.common.view.CustomDatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/fragment_date_selector_dialog.xml. */
public final class FragmentDateSelectorDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout contentView;

  @NonNull public final TextView header;

  @NonNull public final CustomDatePicker datePicker;

  @NonNull public final Button confirmButton;

  private FragmentDateSelectorDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull CustomDatePicker datePicker, @NonNull Button confirmButton) {
    this.rootView = rootView;
    // contentView is the root itself rather than a child, so it is never looked up and is the same
    // object getRoot() returns.
    this.contentView = rootView;
    this.header = header;
    this.datePicker = datePicker;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateSelectorDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a failed lookup that breaks out leaves id naming
    // that view; for example, a missing datePicker leaves id at R.id.datePicker for the message.
    missingId: {
      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.datePicker;
      CustomDatePicker datePicker = (CustomDatePicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all three views are found; the root is cast to LinearLayout, so another
      // root type throws ClassCastException.
      return new FragmentDateSelectorDialogBinding((LinearLayout) rootView, header, datePicker, confirmButton);
    }
    // The failing id becomes its resource name and is thrown in a NullPointerException naming the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDateSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDateSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root for bind(); when
    // attachToParent is true, that root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.fragment_date_selector_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

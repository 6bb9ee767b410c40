/*
 * Binds the birthday selector sheet layout: a header TextView, a CustomDatePicker and an action
 * Button in a FrameLayout root. inflate builds the layout and calls bind, which looks up the
 * header, the date picker and then the button. bind throws a NullPointerException naming the first
 * absent ID.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import us.cylevik.common.view.CustomDatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/sheet_birthday_selector.xml. */
public final class SheetBirthdaySelectorBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView headerView;

  @NonNull public final CustomDatePicker datePicker;

  @NonNull public final Button actionButton;

  private SheetBirthdaySelectorBinding(@NonNull FrameLayout rootView, @NonNull TextView headerView, @NonNull CustomDatePicker datePicker, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.datePicker = datePicker;
    this.actionButton = actionButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBirthdaySelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerView;
      TextView headerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.datePicker;
      // The cast to CustomDatePicker throws ClassCastException if the view with this ID is some
      // other class.
      CustomDatePicker datePicker = (CustomDatePicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // This lookup uses the ID action_button, unlike the camel-case IDs above, while the field is
      // named actionButton.
      id = R.id.action_button;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SheetBirthdaySelectorBinding((FrameLayout) rootView, headerView, datePicker, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SheetBirthdaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBirthdaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view from inflate, not parent, is what bind receives and getRoot later returns.
    View root = inflater.inflate(R.layout.sheet_birthday_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Turns an inflated toggle-row layout into one object holding typed references to its
 * ConstraintLayout root and four child views. Both inflate overloads end in bind, which can also
 * wrap a view tree inflated elsewhere. bind resolves every child by id in a fixed order and either
 * returns a complete instance or throws naming the first id it could not resolve, so no field of a
 * constructed instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/settings_toggle.xml. */
public final class SettingsToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View toggleRow;

  @NonNull
  public final SwitchCompat switchControl;

  @NonNull
  public final TextView headerMessage;

  @NonNull
  public final TextView bodyMessage;

  /**
   * Private so that bind, after its null checks, is the only way to build an instance.
   */
  private SettingsToggleBinding(@NonNull ConstraintLayout rootView, @NonNull View toggleRow,
      @NonNull SwitchCompat switchControl, @NonNull TextView headerMessage,
      @NonNull TextView bodyMessage) {
    this.rootView = rootView;
    this.toggleRow = toggleRow;
    this.switchControl = switchControl;
    this.headerMessage = headerMessage;
    this.bodyMessage = bodyMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself and parent only
    // supplies layout params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.settings_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToggleBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding that view's id, skipping the
    // return below.
    missingId: {
      id = R.id.toggleRow;
      View toggleRow = ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      id = R.id.switchControl;
      SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.headerMessage;
      TextView headerMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerMessage == null) {
        break missingId;
      }

      id = R.id.bodyMessage;
      TextView bodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      return new SettingsToggleBinding((ConstraintLayout) rootView, toggleRow, switchControl,
          headerMessage, bodyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

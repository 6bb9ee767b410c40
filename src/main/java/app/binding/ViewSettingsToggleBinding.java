/*
 * Wraps the view_settings_toggle layout: header and body text plus two SwitchCompat views,
 * settingsSwitch and toggleRow. inflate produces an unattached root for bind, which looks up the
 * four children in field order, throws NullPointerException naming the first one it cannot find,
 * and casts the root to ConstraintLayout only after all four succeed.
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

/** Binds the views of layout/view_settings_toggle.xml. */
public final class ViewSettingsToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerMessage;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final SwitchCompat settingsSwitch;

  /**
   * Also typed SwitchCompat, so the view with this id must be a SwitchCompat too; another class
   * fails bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat toggleRow;

  private ViewSettingsToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerMessage, @NonNull TextView bodyMessage,
      @NonNull SwitchCompat settingsSwitch, @NonNull SwitchCompat toggleRow) {
    this.rootView = rootView;
    this.headerMessage = headerMessage;
    this.bodyMessage = bodyMessage;
    this.settingsSwitch = settingsSwitch;
    this.toggleRow = toggleRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on this inflated root rather than on parent.
    View root = inflater.inflate(R.layout.view_settings_toggle, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsToggleBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error after a break names the right view, for example
    // toggleRow when the first three were found.
    int id;
    missingId: {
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

      id = R.id.settingsSwitch;
      SwitchCompat settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      id = R.id.toggleRow;
      SwitchCompat toggleRow = ViewBindings.findChildViewById(rootView, id);
      if (toggleRow == null) {
        break missingId;
      }

      // The root cast is last, so a root that is not a ConstraintLayout surfaces only once every
      // child exists.
      return new ViewSettingsToggleBinding((ConstraintLayout) rootView, headerMessage, bodyMessage,
          settingsSwitch, toggleRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

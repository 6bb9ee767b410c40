/*
 * Gives typed, non-null references to the environment screen's toolbar, apply button and a radio
 * group of four server choices. The constructor is private, so instances come only from inflate or
 * bind. inflate inflates detached and hands the root to bind. bind checks each child in a fixed
 * order and either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/activity_env.xml. */
public final class ActivityEnvBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Bound alongside its four buttons, and all five must exist in the layout.
   */
  @NonNull
  public final RadioGroup DevServerRadioGroup;

  @NonNull
  public final RadioButton DevLocalRadioButton;

  @NonNull
  public final RadioButton DevStagingRadioButton;

  @NonNull
  public final RadioButton DevQaRadioButton;

  @NonNull
  public final RadioButton DevProductionRadioButton;

  private ActivityEnvBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull MaterialButton applyButton, @NonNull RadioGroup DevServerRadioGroup,
      @NonNull RadioButton DevLocalRadioButton, @NonNull RadioButton DevStagingRadioButton,
      @NonNull RadioButton DevQaRadioButton, @NonNull RadioButton DevProductionRadioButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.applyButton = applyButton;
    this.DevServerRadioGroup = DevServerRadioGroup;
    this.DevLocalRadioButton = DevLocalRadioButton;
    this.DevStagingRadioButton = DevStagingRadioButton;
    this.DevQaRadioButton = DevQaRadioButton;
    this.DevProductionRadioButton = DevProductionRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not generated for a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out with id still set to that lookup's id, skipping
    // all later lookups.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.DevServerRadioGroup;
      RadioGroup DevServerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (DevServerRadioGroup == null) {
        break missingId;
      }

      id = R.id.DevLocalRadioButton;
      RadioButton DevLocalRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (DevLocalRadioButton == null) {
        break missingId;
      }

      id = R.id.DevStagingRadioButton;
      RadioButton DevStagingRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (DevStagingRadioButton == null) {
        break missingId;
      }

      id = R.id.DevQaRadioButton;
      RadioButton DevQaRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (DevQaRadioButton == null) {
        break missingId;
      }

      id = R.id.DevProductionRadioButton;
      RadioButton DevProductionRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (DevProductionRadioButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. The four
      // RadioButton parameters share a type, so swapped arguments would still compile.
      return new ActivityEnvBinding((ConstraintLayout) rootView, toolbar, applyButton,
          DevServerRadioGroup, DevLocalRadioButton, DevStagingRadioButton, DevQaRadioButton,
          DevProductionRadioButton);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

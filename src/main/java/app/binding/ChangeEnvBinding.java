/*
 * Binds change_env, giving a toolbar, a MaterialButton and a RecyclerView under a ConstraintLayout
 * root. Each inflate overload ends in bind, which throws NullPointerException naming the first of
 * the three ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/change_env.xml. */
public final class ChangeEnvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar envToolbar;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * Only the RecyclerView itself is bound. The rows it shows are not part of this binding, because
   * a RecyclerView gets its item views from its adapter.
   */
  @NonNull
  public final RecyclerView optionList;

  private ChangeEnvBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar envToolbar,
      @NonNull MaterialButton saveButton, @NonNull RecyclerView optionList) {
    this.rootView = rootView;
    this.envToolbar = envToolbar;
    this.saveButton = saveButton;
    this.optionList = optionList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.change_env, parent, false);
    // The root is added only after inflation and binding inputs are ready; addView places it as
    // the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEnvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // envToolbar is looked up first, so a layout missing both it and saveButton reports
      // envToolbar.
      id = R.id.envToolbar;
      Toolbar envToolbar = ViewBindings.findChildViewById(rootView, id);
      if (envToolbar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.optionList;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      // This line is reached only once all three lookups return non-null, and the root cast fails
      // if the root element is not a ConstraintLayout.
      return new ChangeEnvBinding((ConstraintLayout) rootView, envToolbar, saveButton, optionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

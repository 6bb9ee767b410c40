/*
 * Wraps the fragment_sign_up_experience layout: a root ConstraintLayout holding two
 * MaterialButtons, a TextView, a RecyclerView and a ProgressBar. The inflate overloads inflate the
 * layout and hand its root to bind, which resolves the five ids in order and builds the holder
 * only if all are present. Otherwise bind throws a NullPointerException naming the first missing
 * id, so callers never see a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_sign_up_experience.xml. */
public final class FragmentSignUpExperienceBinding implements ViewBinding {
  /**
   * The view that bind received, returned as it is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final RecyclerView experienceList;

  @NonNull
  public final MaterialButton ineligibleButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSignUpExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull TextView subHeader,
      @NonNull RecyclerView experienceList, @NonNull MaterialButton ineligibleButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.subHeader = subHeader;
    this.experienceList = experienceList;
    this.ineligibleButton = ineligibleButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root even when a parent
    // is given. A true value there would return the parent instead, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_sign_up_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. If both submitButton and progressBar are missing, only
    // submitButton is named, because the first null breaks out of the block.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.experienceList;
      RecyclerView experienceList = ViewBindings.findChildViewById(rootView, id);
      if (experienceList == null) {
        break missingId;
      }

      id = R.id.ineligibleButton;
      MaterialButton ineligibleButton = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentSignUpExperienceBinding((ConstraintLayout) rootView, submitButton,
          subHeader, experienceList, ineligibleButton, progressBar);
    }
    // Reached only through a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

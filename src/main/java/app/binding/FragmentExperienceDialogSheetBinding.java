/*
 * Holds the single RecyclerView of the experience dialog sheet together with its ConstraintLayout
 * root. inflate creates the layout and calls bind. bind looks up the list by ID and either returns
 * the binding or throws NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_experience_dialog_sheet.xml. */
public final class FragmentExperienceDialogSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView experienceList;

  private FragmentExperienceDialogSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView experienceList) {
    this.rootView = rootView;
    this.experienceList = experienceList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperienceDialogSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExperienceDialogSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Attachment happens through addView, so the
    // binding always wraps the inflated root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_experience_dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExperienceDialogSheetBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labelled block has a single exit: if experienceList is missing,
    // id already holds its ID for the message.
    missingId: {
      id = R.id.experienceList;
      RecyclerView experienceList = ViewBindings.findChildViewById(rootView, id);
      if (experienceList == null) {
        break missingId;
      }

      return new FragmentExperienceDialogSheetBinding((ConstraintLayout) rootView, experienceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

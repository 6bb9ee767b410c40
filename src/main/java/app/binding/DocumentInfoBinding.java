/*
 * Binds the document info layout's list and title views, inflating view_document_info and failing
 * fast with a NullPointerException that names the id if either child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DocumentInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fieldsView;

  @NonNull
  public final TextView listTitle;

  private DocumentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fieldsView, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.fieldsView = fieldsView;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand when asked, so bind works the same in
    // both cases; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_document_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentInfoBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so the exception below can name the absent view; fieldsView
    // is checked first, so if both children are missing, its id is the one reported.
    int id;
    missingId: {
      id = R.id.fieldsView;
      RecyclerView fieldsView = ViewBindings.findChildViewById(rootView, id);
      if (fieldsView == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DocumentInfoBinding((ConstraintLayout) rootView, fieldsView, listTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

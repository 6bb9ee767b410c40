/*
 * Binds an image picker layout: a ConstraintLayout root, three plain Views, an ImageView and a
 * TextView. The inflate overloads produce a detached or attached root and pass it to bind. bind
 * resolves the five children in field order and stops at the first id with no view. The finished
 * binding only holds references and keeps no state of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/select_image.xml. */
public final class SelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View selectedFileViews;

  @NonNull
  public final View selectedFileBorder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View emptyViews;

  @NonNull
  public final TextView fileNameView;

  private SelectImageBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedFileViews,
      @NonNull View selectedFileBorder, @NonNull ImageView imageView, @NonNull View emptyViews,
      @NonNull TextView fileNameView) {
    this.rootView = rootView;
    this.selectedFileViews = selectedFileViews;
    this.selectedFileBorder = selectedFileBorder;
    this.imageView = imageView;
    this.emptyViews = emptyViews;
    this.fileNameView = fileNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, using parent only for layout params. When
    // attachToParent is true, the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImageBinding bind(@NonNull View rootView) {
    // The order is selectedFileViews, selectedFileBorder, imageView, emptyViews, fileNameView.
    // When several are missing, the earliest in this list is the one reported.
    int id;
    missingId: {
      id = R.id.selectedFileViews;
      // selectedFileViews, selectedFileBorder and emptyViews are typed as plain View, so any view
      // class with these ids passes. Only imageView and fileNameView can fail with
      // ClassCastException.
      View selectedFileViews = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileViews == null) {
        break missingId;
      }

      id = R.id.selectedFileBorder;
      View selectedFileBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileBorder == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      View emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.fileNameView;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five children were found.
      return new SelectImageBinding((ConstraintLayout) rootView, selectedFileViews,
          selectedFileBorder, imageView, emptyViews, fileNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

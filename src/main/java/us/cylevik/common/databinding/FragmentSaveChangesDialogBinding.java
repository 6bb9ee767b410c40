/*
 * Binds the save-changes dialog layout: header and body text plus positive and negative buttons,
 * all held as public final fields beside the root FrameLayout. The static inflate overloads build
 * the layout and call bind. bind looks the four children up in turn and stops at the first absent
 * one.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/fragment_save_changes_dialog.xml. */
public final class FragmentSaveChangesDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView headerTextView;

  @NonNull public final TextView bodyTextView;

  @NonNull public final Button positiveButton;

  @NonNull public final Button negativeButton;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private FragmentSaveChangesDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView headerTextView, @NonNull TextView bodyTextView, @NonNull Button positiveButton, @NonNull Button negativeButton) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.bodyTextView = bodyTextView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveChangesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header, body, positive, negative. When several are absent, the exception names
    // the earliest in this order, because id is overwritten before each search.
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      return new FragmentSaveChangesDialogBinding((FrameLayout) rootView, headerTextView, bodyTextView, positiveButton, negativeButton);
    }
    // getResourceName gives the full package:type/entry form of the ID, and throws
    // Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSaveChangesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveChangesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_changes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

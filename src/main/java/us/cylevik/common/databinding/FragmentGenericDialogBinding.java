/*
 * Holds typed references to the views of the generic dialog layout: a header icon, title and body
 * text, and a RecyclerView for the buttons. inflate builds the view tree from the layout and hands
 * its root to bind. bind finds each required child by ID and, if one is absent, fails with that
 * ID's resource name. The resulting object exposes the root FrameLayout through getRoot and each
 * child as a public final field.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/fragment_generic_dialog.xml. */
public final class FragmentGenericDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view passed to bind, kept as a FrameLayout; bind's cast throws ClassCastException when the
   * layout root is some other type.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView headerIcon;

  @NonNull public final TextView titleTextView;

  @NonNull public final TextView bodyTextView;

  @NonNull public final RecyclerView buttonsRecyclerView;

  private FragmentGenericDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView headerIcon, @NonNull TextView titleTextView, @NonNull TextView bodyTextView, @NonNull RecyclerView buttonsRecyclerView) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.titleTextView = titleTextView;
    this.bodyTextView = bodyTextView;
    this.buttonsRecyclerView = buttonsRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenericDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // child not found, which the throw below reports by resource name.
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.buttonsRecyclerView;
      RecyclerView buttonsRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonsRecyclerView == null) {
        break missingId;
      }

      return new FragmentGenericDialogBinding((FrameLayout) rootView, headerIcon, titleTextView, bodyTextView, buttonsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent still supplies the root's layout params. Adding the root
    // by hand afterwards keeps root as the inflated view; attaching inside inflate would return
    // the parent instead. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_generic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

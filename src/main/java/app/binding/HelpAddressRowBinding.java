/*
 * Binds a help address row, with header and body text, pin and check-mark images, a guideline view
 * and a nested notes list. inflate builds view_help_address_row and passes it to bind. bind looks
 * up six children by id and throws a NullPointerException naming the first one absent; otherwise
 * it returns the binding. The root is stored twice, as rootView and as contentLayout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpAddressRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  /**
   * Typed only as View; the lookup accepts any view class under this id.
   */
  @NonNull
  public final View iconGuideline;

  @NonNull
  public final ImageView locationCheckMark;

  @NonNull
  public final RecyclerView notesRv;

  /**
   * The same object as rootView, not a child; callers can use the root under this name, while
   * getRoot serves the ViewBinding contract.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView pinIcon;

  private HelpAddressRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView header, @NonNull View iconGuideline,
      @NonNull ImageView locationCheckMark, @NonNull RecyclerView notesRv,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView pinIcon) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.iconGuideline = iconGuideline;
    this.locationCheckMark = locationCheckMark;
    this.notesRv = notesRv;
    this.contentLayout = contentLayout;
    this.pinIcon = pinIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpAddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by hand; passing true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.view_help_address_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpAddressRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconGuideline;
      View iconGuideline = ViewBindings.findChildViewById(rootView, id);
      if (iconGuideline == null) {
        break missingId;
      }

      id = R.id.locationCheckMark;
      ImageView locationCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (locationCheckMark == null) {
        break missingId;
      }

      id = R.id.notesRv;
      RecyclerView notesRv = ViewBindings.findChildViewById(rootView, id);
      if (notesRv == null) {
        break missingId;
      }

      // This is the root itself rather than a lookup, so nothing can be missing here. The cast
      // runs before pinIcon is checked, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing pin icon would be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      return new HelpAddressRowBinding((ConstraintLayout) rootView, body, header, iconGuideline,
          locationCheckMark, notesRv, contentLayout, pinIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

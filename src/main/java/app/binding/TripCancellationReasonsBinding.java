/*
 * Binds the trip-cancellation reasons screen: a toolbar with its title, two headers, a
 * RecyclerView of reasons and two Material buttons. The one-argument inflate delegates with no
 * parent. The three-argument form builds the layout detached, attaches it to the parent only when
 * asked, and hands the root to bind. bind resolves seven children in field order. It either
 * returns a binding of all of them with the root, or throws with the first missing id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class TripCancellationReasonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final Toolbar cancellationToolbar;

  @NonNull
  public final MaterialButton goBackButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView reasonHeader;

  /**
   * The Java field is camel case while the layout id it is read from is reason_list, so renaming
   * either side means updating the lookup in bind.
   */
  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final TextView toolbarTitle;

  private TripCancellationReasonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull Toolbar cancellationToolbar,
      @NonNull MaterialButton goBackButton, @NonNull TextView header,
      @NonNull TextView reasonHeader, @NonNull RecyclerView reasonList,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancellationToolbar = cancellationToolbar;
    this.goBackButton = goBackButton;
    this.header = header;
    this.reasonHeader = reasonHeader;
    this.reasonList = reasonList;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with attach set to false means no layout params are derived from a parent, and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripCancellationReasonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout's own root, which bind needs. A non-null
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_trip_cancellation_reasons, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripCancellationReasonsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancellationToolbar;
      Toolbar cancellationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cancellationToolbar == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      MaterialButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.reasonHeader;
      TextView reasonHeader = ViewBindings.findChildViewById(rootView, id);
      if (reasonHeader == null) {
        break missingId;
      }

      id = R.id.reason_list;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; this throws if the layout's root is another type.
      return new TripCancellationReasonsBinding((ConstraintLayout) rootView, cancelButton,
          cancellationToolbar, goBackButton, header, reasonHeader, reasonList, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

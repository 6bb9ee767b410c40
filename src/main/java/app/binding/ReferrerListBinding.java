/*
 * Wraps the fragment_referrer_dialog_sheet layout, whose root is a LinearLayoutCompat, and exposes
 * its header text and referrer RecyclerView. inflate builds the tree and passes it to bind, which
 * looks up both children by ID. bind throws an exception naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferrerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView referrerList;

  private ReferrerListBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView header,
      @NonNull RecyclerView referrerList) {
    this.rootView = rootView;
    this.header = header;
    this.referrerList = referrerList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferrerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached with parent used for layout params, then added manually, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_referrer_dialog_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.referrerList;
      RecyclerView referrerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (referrerList == null) {
        break missingId;
      }

      // If the root is not a LinearLayoutCompat, this cast throws ClassCastException even though
      // both children were found.
      return new ReferrerListBinding((LinearLayoutCompat) rootView, header, referrerList);
    }
    // For example, a missing referrerList gives a message ending in ":id/referrerList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

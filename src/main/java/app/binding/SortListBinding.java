/*
 * Binds the ride sort sheet layout, giving typed access to its exit button, separator, sort
 * RecyclerView and toolbar under a ConstraintLayout root. Both inflate overloads build
 * sheet_ride_sort and pass it to bind. bind finds the four children by id and throws
 * NullPointerException on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class SortListBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView exitButton;

  public final View separator;

  public final RecyclerView sortList;

  public final TextView toolbar;

  /**
   * Private; only bind creates instances, after all four lookups succeed.
   */
  private SortListBinding(ConstraintLayout root, ImageView exitButton, View separator,
      RecyclerView sortList, TextView toolbar) {
    this.root = root;
    this.exitButton = exitButton;
    this.separator = separator;
    this.sortList = sortList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SortListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToParent is true the view is added by hand,
    // so parent, though Nullable, must then be non-null.
    View root = inflater.inflate(R.layout.sheet_ride_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up exitButton, separator, sortList and toolbar in that order, with id set before each so
   * a break reports the failing one.
   */
  public static SortListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sortList;
      RecyclerView sortList = ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      // The toolbar id comes from com.gallevo.R, not the app's R. The layout must carry that same
      // id for this lookup to succeed.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SortListBinding((ConstraintLayout) rootView, exitButton, separator, sortList,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

/*
 * Binds an inflated location chooser hierarchy to one object with final typed references to its
 * root and seven children: two buttons, a search view, a results RecyclerView, two TextViews and a
 * ProgressBar. inflate creates the hierarchy and feeds its root to bind, and bind can also take a
 * root inflated elsewhere. bind walks the ids in declaration order and stops at the first absent
 * one with an exception. It constructs the object only when all seven children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/location_chooser.xml. */
public final class LocationChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * This is the appcompat SearchView, not android.widget.SearchView; a framework SearchView under
   * this id would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  private LocationChooserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView resultList, @NonNull MaterialButton backButton,
      @NonNull MaterialButton closeButton, @NonNull SearchView searchView,
      @NonNull TextView emptyText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.resultList = resultList;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.searchView = searchView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so the call returns the chooser root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.location_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single shared throw below, so
    // the throw is not repeated seven times.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Lookup order decides which id is reported when several are missing. With both searchView
      // and progressBar absent, the search breaks at searchView, the fifth lookup, and progressBar
      // is never checked.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all seven children are non-null. The root cast can still throw
      // ClassCastException if the passed view is not a ConstraintLayout.
      return new LocationChooserBinding((ConstraintLayout) rootView, titleText, resultList,
          backButton, closeButton, searchView, emptyText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException carrying the resource name, for
    // example a message ending in id/emptyText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

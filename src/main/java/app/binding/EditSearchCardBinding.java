/*
 * Gives typed access to the three labels of the edit search card, whose root is a LinearLayout.
 * inflate builds the layout and delegates to bind, which resolves each label by id and throws
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

/**
 * A view binding holder for the edit_search_card.xml layout file.
 */
public final class EditSearchCardBinding implements ViewBinding {

  private final LinearLayout root;

  public final MaterialTextView filterEditSearch;

  public final MaterialTextView filteredByDistanceLabel;

  public final MaterialTextView filteredByTimeLabel;

  /**
   * Called only once all three labels are found, so the public fields are never null.
   */
  private EditSearchCardBinding(LinearLayout root, MaterialTextView filterEditSearch,
      MaterialTextView filteredByDistanceLabel, MaterialTextView filteredByTimeLabel) {
    this.root = root;
    this.filterEditSearch = filterEditSearch;
    this.filteredByDistanceLabel = filteredByDistanceLabel;
    this.filteredByTimeLabel = filteredByTimeLabel;
  }

  /**
   * id is reassigned before each lookup so the break path reports the exact id. The order here is
   * filterEditSearch, filteredByDistanceLabel, filteredByTimeLabel.
   */
  public static EditSearchCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.filterEditSearch;
      MaterialTextView filterEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (filterEditSearch == null) {
        break missingId;
      }

      id = R.id.filteredByDistanceLabel;
      MaterialTextView filteredByDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (filteredByDistanceLabel == null) {
        break missingId;
      }

      id = R.id.filteredByTimeLabel;
      MaterialTextView filteredByTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (filteredByTimeLabel == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new EditSearchCardBinding((LinearLayout) rootView, filterEditSearch,
          filteredByDistanceLabel, filteredByTimeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EditSearchCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Attaching is done with addView instead of by the inflater, so the return value is the
    // inflated root itself. root must be non-null when attachToRoot is true.
    View rootView = inflater.inflate(R.layout.edit_search_card, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}

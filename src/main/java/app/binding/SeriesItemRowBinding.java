/*
 * Binds the series item row layout. inflate builds R.layout.series_item_row_view and passes its
 * root to bind. bind finds five children by id and wraps them together with the root cast to
 * CardView. Two fields differ from their ids: addressList is found under addressRv, and title
 * under an id from another package's R class. The first missing id ends bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

public final class SeriesItemRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final TextView repeatingDays;

  @NonNull
  public final DynamicTagContainerView tagView;

  @NonNull
  public final TextView timeRange;

  @NonNull
  public final TextView title;

  private SeriesItemRowBinding(@NonNull CardView rootView, @NonNull RecyclerView addressList,
      @NonNull TextView repeatingDays, @NonNull DynamicTagContainerView tagView,
      @NonNull TextView timeRange, @NonNull TextView title) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.repeatingDays = repeatingDays;
    this.tagView = tagView;
    this.timeRange = timeRange;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is added by hand below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.series_item_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Field name and id differ here; the error message for a missing list names addressRv, not
      // addressList.
      id = R.id.addressRv;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.repeatingDays;
      TextView repeatingDays = ViewBindings.findChildViewById(rootView, id);
      if (repeatingDays == null) {
        break missingId;
      }

      id = R.id.tagView;
      DynamicTagContainerView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.timeRange;
      TextView timeRange = ViewBindings.findChildViewById(rootView, id);
      if (timeRange == null) {
        break missingId;
      }

      // This id is taken from another package's R class, not the app R used by the other lookups.
      // The layout's title view must carry that id for the lookup to find it.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed; a root that is not a CardView
      // throws ClassCastException here.
      return new SeriesItemRowBinding((CardView) rootView, addressList, repeatingDays, tagView,
          timeRange, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the marketplace list's empty-state layout under a ConstraintLayout root. It covers headers
 * and images, the three filter labels that the edit search card also binds, two ConstraintLayout
 * Group views and a Guideline. inflate builds the layout and hands it to bind, which requires all
 * ten children and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

/**
 * A view binding holder for the marketplace_list_empty_view.xml layout file.
 */
public final class MarketplaceListEmptyViewBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView emptyBackgroundImage;

  public final TextView emptyHeader;

  public final ImageView emptyLogo;

  public final MaterialTextView filterEditSearch;

  public final MaterialTextView filteredByDistanceLabel;

  public final MaterialTextView filteredByTimeLabel;

  public final TextView filteredHeader;

  /**
   * Group and Guideline are ConstraintLayout helper views. They are found by id like any other
   * child, so they too must be present in the layout.
   */
  public final Group filteredRidesGroup;

  public final Group noRidesGroup;

  public final Guideline noRidesTopGuideline;

  /**
   * Only bind calls this, after all ten lookups succeed.
   */
  private MarketplaceListEmptyViewBinding(ConstraintLayout root, ImageView emptyBackgroundImage,
      TextView emptyHeader, ImageView emptyLogo, MaterialTextView filterEditSearch,
      MaterialTextView filteredByDistanceLabel, MaterialTextView filteredByTimeLabel,
      TextView filteredHeader, Group filteredRidesGroup, Group noRidesGroup,
      Guideline noRidesTopGuideline) {
    this.root = root;
    this.emptyBackgroundImage = emptyBackgroundImage;
    this.emptyHeader = emptyHeader;
    this.emptyLogo = emptyLogo;
    this.filterEditSearch = filterEditSearch;
    this.filteredByDistanceLabel = filteredByDistanceLabel;
    this.filteredByTimeLabel = filteredByTimeLabel;
    this.filteredHeader = filteredHeader;
    this.filteredRidesGroup = filteredRidesGroup;
    this.noRidesGroup = noRidesGroup;
    this.noRidesTopGuideline = noRidesTopGuideline;
  }

  /**
   * Runs ten lookups in field order, each setting id first so a null result breaks out with the
   * right id. The first absent view decides the message: a layout missing both emptyLogo and
   * noRidesGroup reports only emptyLogo.
   */
  public static MarketplaceListEmptyViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyBackgroundImage;
      ImageView emptyBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackgroundImage == null) {
        break missingId;
      }

      id = R.id.emptyHeader;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.emptyLogo;
      ImageView emptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (emptyLogo == null) {
        break missingId;
      }

      // These three use the same R.id entries EditSearchCardBinding looks up. Here they are found
      // under this binding's rootView.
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

      id = R.id.filteredHeader;
      TextView filteredHeader = ViewBindings.findChildViewById(rootView, id);
      if (filteredHeader == null) {
        break missingId;
      }

      id = R.id.filteredRidesGroup;
      Group filteredRidesGroup = ViewBindings.findChildViewById(rootView, id);
      if (filteredRidesGroup == null) {
        break missingId;
      }

      id = R.id.noRidesGroup;
      Group noRidesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noRidesGroup == null) {
        break missingId;
      }

      id = R.id.noRidesTopGuideline;
      Guideline noRidesTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (noRidesTopGuideline == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new MarketplaceListEmptyViewBinding((ConstraintLayout) rootView,
          emptyBackgroundImage, emptyHeader, emptyLogo, filterEditSearch, filteredByDistanceLabel,
          filteredByTimeLabel, filteredHeader, filteredRidesGroup, noRidesGroup,
          noRidesTopGuideline);
    }
    // Only a break reaches here; the thrown message carries the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MarketplaceListEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The inflater never attaches. Adding with addView afterwards keeps the returned view the
    // layout root, and needs a non-null root.
    View rootView = inflater.inflate(R.layout.marketplace_list_empty_view, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}

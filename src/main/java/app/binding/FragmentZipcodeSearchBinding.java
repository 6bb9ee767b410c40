/*
 * Wraps an inflated zipcode-search screen and exposes its eleven child views as typed, non-null
 * fields next to a private root. Callers get an instance through inflate, which builds the view
 * tree and hands its root to bind, or they call bind on a root they already hold. The private
 * constructor is reached only from bind. bind looks each child up by id in a fixed order and
 * builds the binding only when every lookup succeeds; otherwise it throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import us.cylevik.common.map.HsdMapView;

/** Binds the views of layout/fragment_zipcode_search.xml. */
public final class FragmentZipcodeSearchBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind fills it by casting the view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText zipcodeField;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final MaterialButton locationZipcodeButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton seeServiceAreaButton;

  /**
   * The assignment in bind casts the found view to this map class, so a view of another type under
   * this id fails there with ClassCastException.
   */
  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subHeader;

  /**
   * Stores the views without checks; bind passes only lookups that returned non-null, so no
   * instance ever has a null field.
   */
  private FragmentZipcodeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText zipcodeField, @NonNull TextView errorMessage,
      @NonNull MaterialButton locationZipcodeButton, @NonNull MaterialButton submitButton,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialButton seeServiceAreaButton,
      @NonNull HsdMapView mapView, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.zipcodeField = zipcodeField;
    this.errorMessage = errorMessage;
    this.locationZipcodeButton = locationZipcodeButton;
    this.submitButton = submitButton;
    this.progressIndicator = progressIndicator;
    this.seeServiceAreaButton = seeServiceAreaButton;
    this.mapView = mapView;
    this.scrollContainer = scrollContainer;
    this.contentContainer = contentContainer;
    this.header = header;
    this.subHeader = subHeader;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZipcodeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZipcodeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the new root rather than parent, which is what bind
    // needs; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_zipcode_search, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException. Because adding
    // runs before bind, a root that lacks a child is already in parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZipcodeSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break; the block's first
    // statement assigns it, which makes it definitely assigned after the block.
    int id;
    // Leaving this block other than by the return only happens through a break, which skips
    // straight to the exception below.
    missingId: {
      // Example: if errorMessage and header are both absent, the search stops at the second lookup
      // and reports errorMessage; reordering these blocks changes which id is named.
      id = R.id.zipcodeField;
      // findChildViewById searches below the root, not the root itself.
      EditText zipcodeField = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeField == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.locationZipcodeButton;
      MaterialButton locationZipcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (locationZipcodeButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.seeServiceAreaButton;
      MaterialButton seeServiceAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (seeServiceAreaButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven children were found, so a root of the wrong
      // type raises ClassCastException instead of the missing-view message.
      return new FragmentZipcodeSearchBinding((ConstraintLayout) rootView, zipcodeField,
          errorMessage, locationZipcodeButton, submitButton, progressIndicator,
          seeServiceAreaButton, mapView, scrollContainer, contentContainer, header, subHeader);
    }
    // Converts the numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

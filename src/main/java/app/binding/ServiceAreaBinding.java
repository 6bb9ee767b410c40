/*
 * Binds eleven views of the service area screen under a FrameLayout root. These are a content
 * container, header and subheader texts, an error message, two MaterialButtons and a TextView
 * button, a zip code edit field, a LinearProgressIndicator, an HsdMapView and a
 * FadingEdgeNestedScrollView. The class offers only bind, so callers inflate the layout themselves
 * and pass its root in. bind checks each id in order, throws on the first one missing, and
 * constructs the object only when all eleven are found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;
import us.cylevik.common.view.FadingEdgeNestedScrollView;

/** A view binding class for the service area views. */
public final class ServiceAreaBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and returned only by getRoot; bind fills it by casting the view passed in to
   * FrameLayout.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Lookups search the whole tree below the root, so views nested inside this container or inside
   * scrollContainer are found the same way as direct children.
   */
  @NonNull public final ConstraintLayout contentContainer;

  @NonNull public final TextView errorMessage;

  @NonNull public final TextView header;

  @NonNull public final MaterialButton locationZipcodeButton;

  /**
   * The view under R.id.mapView must be an HsdMapView or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull public final HsdMapView mapView;

  @NonNull public final LinearProgressIndicator progressIndicator;

  /**
   * Cast to FadingEdgeNestedScrollView in bind; it is required like every other field.
   */
  @NonNull public final FadingEdgeNestedScrollView scrollContainer;

  /**
   * A TextView, not a MaterialButton like locationZipcodeButton and submitButton, so its cast in
   * bind is to TextView.
   */
  @NonNull public final TextView seeServiceAreaButton;

  @NonNull public final TextView subHeader;

  @NonNull public final MaterialButton submitButton;

  /**
   * The field must be an AppCompatEditText; a plain EditText under this id would fail the cast.
   */
  @NonNull public final AppCompatEditText zipcodeField;

  private ServiceAreaBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView errorMessage,
      @NonNull TextView header, @NonNull MaterialButton locationZipcodeButton,
      @NonNull HsdMapView mapView, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull TextView seeServiceAreaButton,
      @NonNull TextView subHeader, @NonNull MaterialButton submitButton,
      @NonNull AppCompatEditText zipcodeField) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.errorMessage = errorMessage;
    this.header = header;
    this.locationZipcodeButton = locationZipcodeButton;
    this.mapView = mapView;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.seeServiceAreaButton = seeServiceAreaButton;
    this.subHeader = subHeader;
    this.submitButton = submitButton;
    this.zipcodeField = zipcodeField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view. If
    // header is absent, the message names R.id.header and the eight later ids are never checked.
    missingId: {
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.locationZipcodeButton;
      MaterialButton locationZipcodeButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationZipcodeButton == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The cast throws if the view under this id is not an HsdMapView.
      HsdMapView mapView = (HsdMapView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // The same rule holds here: the view must be a FadingEdgeNestedScrollView or a subclass.
      FadingEdgeNestedScrollView scrollContainer = (FadingEdgeNestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.seeServiceAreaButton;
      TextView seeServiceAreaButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeServiceAreaButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.zipcodeField;
      // The final check; reaching the constructor means all eleven views were found with the
      // expected types.
      AppCompatEditText zipcodeField = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (zipcodeField == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup, so a root of another type
      // fails with ClassCastException rather than with the missing-view message.
      return new ServiceAreaBinding((FrameLayout) rootView, contentContainer, errorMessage, header,
          locationZipcodeButton, mapView, progressIndicator, scrollContainer, seeServiceAreaButton,
          subHeader, submitButton, zipcodeField);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an already inflated requirements screen, rooted in a FrameLayout, to seven typed child
 * views: a background view, two buttons, a header and sub header, a list, and its scroll
 * container. Only bind is offered, so callers inflate the layout themselves and pass its root in.
 * bind looks the children up one by one in a fixed order and throws on the first missing id, so a
 * returned binding never has a null field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IneligibleRequirementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton ineligibleButton;

  @NonNull
  public final RecyclerView requirementsList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView subHeader;

  /**
   * Two parameters are MaterialButtons and two are TextViews. Swapping confirmButton with
   * ineligibleButton, or header with subHeader, in the call in bind still compiles but binds the
   * wrong views, so keep the argument order matched to this list.
   */
  private IneligibleRequirementsBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundGradient, @NonNull MaterialButton confirmButton,
      @NonNull TextView header, @NonNull MaterialButton ineligibleButton,
      @NonNull RecyclerView requirementsList, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.confirmButton = confirmButton;
    this.header = header;
    this.ineligibleButton = ineligibleButton;
    this.requirementsList = requirementsList;
    this.scrollContainer = scrollContainer;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IneligibleRequirementsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.backgroundGradient;
      // Typed as plain View, this lookup accepts any view class under backgroundGradient. The
      // typed lookups below cast, and fail with ClassCastException on a view of the wrong class.
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ineligibleButton;
      MaterialButton ineligibleButton = ViewBindings.findChildViewById(rootView, id);
      if (ineligibleButton == null) {
        break missingId;
      }

      id = R.id.requirementsList;
      RecyclerView requirementsList = ViewBindings.findChildViewById(rootView, id);
      if (requirementsList == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new IneligibleRequirementsBinding((FrameLayout) rootView, backgroundGradient,
          confirmButton, header, ineligibleButton, requirementsList, scrollContainer, subHeader);
    }
    // Only the first missing view is reported. With header and subHeader both absent, the message
    // names header because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_button_with_header layout to typed fields: a MaterialButton, two plain Views, two
 * TextViews and a ProgressBar. inflate builds the layout, and bind checks the six ids before
 * constructing the object. Only the three-argument inflate exists, so callers must always state a
 * parent, or null, and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class ButtonWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View backgroundShadow;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ButtonWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull View backgroundShadow,
      @NonNull View backgroundView, @NonNull TextView body, @NonNull TextView header,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backgroundShadow = backgroundShadow;
    this.backgroundView = backgroundView;
    this.body = body;
    this.header = header;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is false so that bind gets the layout's own root. With true, the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.view_button_with_header, parent, false);
    if (attachToParent) {
      // Attaching after inflation leaves the returned binding pointed at the new root either way.
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonWithHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.backgroundShadow;
      // backgroundShadow and backgroundView are typed as plain View, so any view class under these
      // ids passes.
      View backgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShadow == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The last check: if this id alone is missing, five lookups succeed first, and the message
      // names progressIndicator.
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ButtonWithHeaderBinding((ConstraintLayout) rootView, actionButton, backgroundShadow,
          backgroundView, body, header, progressIndicator);
    }
    // Reached only by a break, so id names the failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

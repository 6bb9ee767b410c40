/*
 * Wraps an already-inflated view whose root is a ConstraintLayout. It gives typed access to header
 * and body text, an intro image, and three plain Views. Unlike the other bindings here it has no
 * inflate method: bind is the only way in. bind checks six ids in order and throws when one is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class IntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final View bodySpacer;

  @NonNull
  public final View bottomGradientSpacer;

  @NonNull
  public final View footerMask;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView introImage;

  /**
   * Receives the views in the same order bind finds them. Three arguments share the View type, so
   * swapping them would still compile.
   */
  private IntroBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull View bodySpacer, @NonNull View bottomGradientSpacer, @NonNull View footerMask,
      @NonNull TextView header, @NonNull ImageView introImage) {
    this.rootView = rootView;
    this.body = body;
    this.bodySpacer = bodySpacer;
    this.bottomGradientSpacer = bottomGradientSpacer;
    this.footerMask = footerMask;
    this.header = header;
    this.introImage = introImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in this fixed order, so if both body and header were missing, the message
      // names body.
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bodySpacer;
      View bodySpacer = ViewBindings.findChildViewById(rootView, id);
      if (bodySpacer == null) {
        break missingId;
      }

      id = R.id.bottomGradientSpacer;
      View bottomGradientSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientSpacer == null) {
        break missingId;
      }

      id = R.id.footerMask;
      View footerMask = ViewBindings.findChildViewById(rootView, id);
      if (footerMask == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.introImage;
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      // Casting the root here means bind accepts only a ConstraintLayout root. With any other
      // root, every lookup may succeed and construction still fails with ClassCastException.
      return new IntroBinding((ConstraintLayout) rootView, body, bodySpacer, bottomGradientSpacer,
          footerMask, header, introImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

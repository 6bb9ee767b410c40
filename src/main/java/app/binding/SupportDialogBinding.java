/*
 * Binds an already built dialog view: a ConstraintLayout root with header and body text, a
 * continue button, an exit ImageView, a contact-support TextView and a PrilaRixSmallView. There is
 * no inflate method, so callers create the view themselves and pass it to bind. bind looks up six
 * child ids in order and throws, naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView;

/**
 * Binding wrapper for an already inflated layout view.
 *
 */
public final class SupportDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  /**
   * A TextView field, so any TextView subclass with this id passes bind's cast.
   */
  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final PrilaRixSmallView prilaRixView;

  private SupportDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView contactSupportButton, @NonNull MaterialButton continueButton,
      @NonNull ImageView exitButton, @NonNull TextView header,
      @NonNull PrilaRixSmallView prilaRixView) {
    this.rootView = rootView;
    this.body = body;
    this.contactSupportButton = contactSupportButton;
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.header = header;
    this.prilaRixView = prilaRixView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDialogBinding bind(@NonNull View rootView) {
    // id names the lookup in progress; if exitButton is absent, body, contactSupportButton and
    // continueButton succeed, the fourth lookup breaks out, and the message names exitButton.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.prilaRixView;
      // The layout must declare this id as PrilaRixSmallView or a subclass. Otherwise the cast
      // throws ClassCastException rather than reporting a missing view.
      PrilaRixSmallView prilaRixView = (PrilaRixSmallView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prilaRixView == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported ahead of a root that is not a
      // ConstraintLayout.
      return new SupportDialogBinding((ConstraintLayout) rootView, body, contactSupportButton,
          continueButton, exitButton, header, prilaRixView);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_reset_link_sent layout, which is rooted at a ConstraintLayout. It exposes the
 * header texts, the back and logo images, two MaterialButtons and a ContactInfoView as typed
 * fields. The one-argument inflate delegates to the three-argument one, which inflates without
 * attaching and passes the root to bind. bind resolves all seven children once, in a fixed order,
 * and throws with the resource name of the first one absent, so every field is non-null in a built
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.contactInfo.ContactInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResetLinkSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ContactInfoView contactInfo;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView subHeader;

  private ResetLinkSentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ContactInfoView contactInfo, @NonNull TextView header,
      @NonNull ImageView logoHeader, @NonNull MaterialButton mainButton,
      @NonNull MaterialButton secondaryButton, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contactInfo = contactInfo;
    this.header = header;
    this.logoHeader = logoHeader;
    this.mainButton = mainButton;
    this.secondaryButton = secondaryButton;
    this.subHeader = subHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetLinkSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetLinkSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below rather than by the inflater so that bind receives the layout root
    // and not the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_link_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetLinkSentBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Each lookup first writes its id, so after a break id names the view not found and the later
    // lookups are skipped. For example, it names mainBtn if that is the first absent view.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contactInfo;
      // The cast throws ClassCastException if the view with this id is not a ContactInfoView or a
      // subclass of it.
      ContactInfoView contactInfo = (ContactInfoView) ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      MaterialButton mainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.secondaryBtn;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      return new ResetLinkSentBinding((ConstraintLayout) rootView, backButton, contactInfo, header,
          logoHeader, mainButton, secondaryButton, subHeader);
    }
    // getResourceName maps the int id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_terms_and_details layout, a ConstraintLayout root with two TextViews and an
 * ImageView, to typed final fields. inflate ends in bind, which checks body, linkImageBox and
 * promoTermsLink in that order and throws, naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class TermsAndDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView body;

  public final ImageView linkImageBox;

  public final TextView promoTermsLink;

  private TermsAndDetailsBinding(ConstraintLayout rootView, TextView body, ImageView linkImageBox,
      TextView promoTermsLink) {
    this.rootView = rootView;
    this.body = body;
    this.linkImageBox = linkImageBox;
    this.promoTermsLink = promoTermsLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachment, if asked for, happens afterwards so the
    // root itself reaches bind.
    View root = inflater.inflate(R.layout.view_terms_and_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; when a break exits, it is the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.linkImageBox;
      ImageView linkImageBox = ViewBindings.findChildViewById(rootView, id);
      if (linkImageBox == null) {
        break missingId;
      }

      id = R.id.promoTermsLink;
      TextView promoTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (promoTermsLink == null) {
        break missingId;
      }

      // Reached only with all three views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new TermsAndDetailsBinding((ConstraintLayout) rootView, body, linkImageBox,
          promoTermsLink);
    }
    // Turns the ID into its package:id/entry name, e.g. one ending in id/promoTermsLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

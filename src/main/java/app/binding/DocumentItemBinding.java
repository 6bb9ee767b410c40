/*
 * Binds the document list item layout, whose root is a MaterialCardView, to ten typed fields for
 * its icons, labels, spacers and upload button. inflate always inflates detached, attaches
 * manually when asked, then hands the root to bind. bind resolves each child by id in field order
 * and stops at the first missing one with a NullPointerException that carries its resource name.
 * statusCard is not a child lookup but the root card itself, so statusCard and getRoot() return
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView approvedIcon;

  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final View expireTextSpacer;

  @NonNull
  public final TextView inReviewLabel;

  /**
   * The same object as rootView: bind assigns the root card here rather than searching for it.
   */
  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MaterialButton uploadButton;

  private DocumentItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView approvedIcon,
      @NonNull View buttonSeparator, @NonNull TextView description, @NonNull TextView documentName,
      @NonNull TextView expirationText, @NonNull View expireTextSpacer,
      @NonNull TextView inReviewLabel, @NonNull MaterialCardView statusCard,
      @NonNull ImageView statusIcon, @NonNull MaterialButton uploadButton) {
    this.rootView = rootView;
    this.approvedIcon = approvedIcon;
    this.buttonSeparator = buttonSeparator;
    this.description = description;
    this.documentName = documentName;
    this.expirationText = expirationText;
    this.expireTextSpacer = expireTextSpacer;
    this.inReviewLabel = inReviewLabel;
    this.statusCard = statusCard;
    this.statusIcon = statusIcon;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_document_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.approvedIcon;
      ImageView approvedIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvedIcon == null) {
        break missingId;
      }

      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.documentName;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.expirationText;
      TextView expirationText = ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      id = R.id.expireTextSpacer;
      View expireTextSpacer = ViewBindings.findChildViewById(rootView, id);
      if (expireTextSpacer == null) {
        break missingId;
      }

      id = R.id.inReviewLabel;
      TextView inReviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (inReviewLabel == null) {
        break missingId;
      }

      // The card is the root, so it is taken by cast rather than looked up, because
      // ViewBindings.findChildViewById searches only below the root. This step can never take the
      // missing-id path; a root that is not a card throws ClassCastException instead.
      MaterialCardView statusCard = (MaterialCardView) rootView;

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      // A view with this id that is not a MaterialButton makes this assignment throw
      // ClassCastException rather than reporting a missing view.
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // Later lookups are never reached once one fails, so only the first absent view is reported
      // even when several are missing.
      return new DocumentItemBinding((MaterialCardView) rootView, approvedIcon, buttonSeparator,
          description, documentName, expirationText, expireTextSpacer, inReviewLabel, statusCard,
          statusIcon, uploadButton);
    }
    // For example, if the first seven lookups succeed and statusIcon is absent, id still holds
    // R.id.statusIcon, and getResourceName turns it into the package-qualified name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

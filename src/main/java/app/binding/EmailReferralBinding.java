/*
 * Binds the nineteen child views of the email referral form to its ConstraintLayout root. These
 * are the name and email input containers and edit fields with their companion text, asterisk and
 * error views, two MaterialButtons, a ProgressBar, invite and success texts, and two
 * ConstraintLayout Groups. bind checks every id in a fixed order, keeps each found view in a
 * local, and builds the object only after the last check. If an id is missing it throws and names
 * that id. inflate inflates the layout, attaches it if asked, and passes the root to bind, so both
 * paths give the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevo.R;

/**
 * A view binding class for the views in layout/view_email_referral.xml.
 */
public final class EmailReferralBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and returned only by getRoot; bind casts the view passed in to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailAsterisk;

  /**
   * emailContainer and emailEt are bound separately, so the TextInputLayout and the
   * TextInputEditText can each be reached directly without a nested lookup.
   */
  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextView emailErrorTv;

  @NonNull
  public final TextInputEditText emailEt;

  /**
   * A ConstraintLayout Group is itself a child view, so the same search finds it; changing its
   * visibility applies to the views it references in the layout.
   */
  @NonNull
  public final Group inputGroup;

  @NonNull
  public final TextView inviteHeader;

  @NonNull
  public final TextView inviteMoreButton;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameAsterisk;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextView nameErrorTv;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * A plain ProgressBar; the view under this id must be a ProgressBar or a subclass for the cast
   * in bind to succeed.
   */
  @NonNull
  public final ProgressBar sendProgressIndicator;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * Found and cast like inputGroup; both Groups must be present or bind throws.
   */
  @NonNull
  public final Group successGroup;

  @NonNull
  public final TextView successHeader;

  @NonNull
  public final TextView successMessage;

  private EmailReferralBinding(@NonNull ConstraintLayout rootView, @NonNull TextView email,
      @NonNull TextView emailAsterisk, @NonNull TextInputLayout emailContainer,
      @NonNull TextView emailErrorTv, @NonNull TextInputEditText emailEt,
      @NonNull Group inputGroup, @NonNull TextView inviteHeader,
      @NonNull TextView inviteMoreButton, @NonNull TextView name,
      @NonNull TextView nameAsterisk, @NonNull TextInputLayout nameContainer,
      @NonNull TextView nameErrorTv, @NonNull TextInputEditText nameEt,
      @NonNull MaterialButton sendButton, @NonNull ProgressBar sendProgressIndicator,
      @NonNull MaterialButton shareButton, @NonNull Group successGroup,
      @NonNull TextView successHeader, @NonNull TextView successMessage) {
    this.rootView = rootView;
    this.email = email;
    this.emailAsterisk = emailAsterisk;
    this.emailContainer = emailContainer;
    this.emailErrorTv = emailErrorTv;
    this.emailEt = emailEt;
    this.inputGroup = inputGroup;
    this.inviteHeader = inviteHeader;
    this.inviteMoreButton = inviteMoreButton;
    this.name = name;
    this.nameAsterisk = nameAsterisk;
    this.nameContainer = nameContainer;
    this.nameErrorTv = nameErrorTv;
    this.nameEt = nameEt;
    this.sendButton = sendButton;
    this.sendProgressIndicator = sendProgressIndicator;
    this.shareButton = shareButton;
    this.successGroup = successGroup;
    this.successHeader = successHeader;
    this.successMessage = successMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailReferralBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first check. If rootView is not a ViewGroup the search returns null here, so the error
      // names this id.
      id = R.id.email;
      TextView email = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Every later step has the same shape: set id, search, break on null. Order decides which id
      // is reported when several are absent. If both nameEt and sendButton are missing, only
      // nameEt is named, because it is checked first.
      id = com.teltanix.driver.R.id.emailAsterisk;
      TextView emailAsterisk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailAsterisk == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.emailContainer;
      TextInputLayout emailContainer = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.emailErrorTv;
      TextView emailErrorTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTv == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.emailEt;
      TextInputEditText emailEt = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.inputGroup;
      // Cast to Group; a view of any other type under this id throws ClassCastException.
      Group inputGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputGroup == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.inviteHeader;
      TextView inviteHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteHeader == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.inviteMoreButton;
      TextView inviteMoreButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inviteMoreButton == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.name;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.nameAsterisk;
      TextView nameAsterisk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameAsterisk == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.nameContainer;
      TextInputLayout nameContainer = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.nameErrorTv;
      TextView nameErrorTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameErrorTv == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.nameEt;
      TextInputEditText nameEt = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.sendButton;
      // Both button lookups cast to MaterialButton, so a plain Button under these ids would fail
      // the cast.
      MaterialButton sendButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.sendProgressIndicator;
      ProgressBar sendProgressIndicator = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sendProgressIndicator == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.shareButton;
      MaterialButton shareButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.successGroup;
      Group successGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (successGroup == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.successHeader;
      TextView successHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (successHeader == null) {
        break missingId;
      }

      id = com.teltanix.driver.R.id.successMessage;
      TextView successMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many have the same type, so
      // swapping two TextView arguments would still compile but would store the wrong views in the
      // fields.
      return new EmailReferralBinding((ConstraintLayout) rootView, email, emailAsterisk,
          emailContainer, emailErrorTv, emailEt, inputGroup, inviteHeader, inviteMoreButton, name,
          nameAsterisk, nameContainer, nameErrorTv, nameEt, sendButton, sendProgressIndicator,
          shareButton, successGroup, successHeader, successMessage);
    }
    // Only the one failing id is known here, so the message names a single view even when several
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null; it supplies layout params even when the root is not attached.
   */
  @NonNull
  public static EmailReferralBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below does it instead, so bind always
    // receives the inflated root itself and not the parent.
    View root = inflater.inflate(com.teltanix.driver.R.layout.view_email_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

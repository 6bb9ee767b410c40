/*
 * Ties the views of the contact-document support layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads build activity_contact_document_support, attach
 * it to the parent if asked, and hand the root to bind. bind resolves all seventeen children by
 * id, wraps the included message-sent view in its own DocumentSupportBinding, and constructs the
 * instance only when every child is found. A missing child stops construction with a
 * NullPointerException naming that id, so the layout and this class must change together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.signUp.documents.contact.viewItem.DocumentStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactDocumentSupportBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind; it is exposed only through getRoot, not as
   * a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * A ConstraintLayout Group holds no children of its own, but setting its visibility applies to
   * every view it references in the layout.
   */
  @NonNull
  public final Group contactViews;

  @NonNull
  public final TextView documentHeader;

  @NonNull
  public final DocumentStateView documentStateView;

  @NonNull
  public final Toolbar documentToolbar;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final AppCompatEditText messageEt;

  @NonNull
  public final TextView messageHeader;

  /**
   * Held as a binding rather than a plain View, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final DocumentSupportBinding messageSentView;

  @NonNull
  public final Group messageSentViews;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView supportHeader;

  @NonNull
  public final TextView toolbarTitle;

  private ContactDocumentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull View bottomGradient,
      @NonNull MaterialButton cancelButton, @NonNull Group contactViews,
      @NonNull TextView documentHeader, @NonNull DocumentStateView documentStateView,
      @NonNull Toolbar documentToolbar, @NonNull TextView errorView,
      @NonNull AppCompatEditText messageEt, @NonNull TextView messageHeader,
      @NonNull DocumentSupportBinding messageSentView, @NonNull Group messageSentViews,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollContainer,
      @NonNull MaterialButton sendButton, @NonNull TextView supportHeader,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomGradient = bottomGradient;
    this.cancelButton = cancelButton;
    this.contactViews = contactViews;
    this.documentHeader = documentHeader;
    this.documentStateView = documentStateView;
    this.documentToolbar = documentToolbar;
    this.errorView = errorView;
    this.messageEt = messageEt;
    this.messageHeader = messageHeader;
    this.messageSentView = messageSentView;
    this.messageSentViews = messageSentViews;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.sendButton = sendButton;
    this.supportHeader = supportHeader;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDocumentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root's layout params from XML
    // are not resolved against a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDocumentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the parent only supplies layout params; attaching happens
    // just below, and bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_contact_document_support, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDocumentSupportBinding bind(@NonNull View rootView) {
    // Each step assigns the id before searching, so after a break this variable names the view
    // that was not found.
    int id;
    // A lookup returning null breaks out of this block, skipping the constructor and reaching the
    // exception below; lookups run in field order, so the first missing id in that order is the
    // one reported.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomGradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contactViews;
      Group contactViews = ViewBindings.findChildViewById(rootView, id);
      if (contactViews == null) {
        break missingId;
      }

      id = R.id.documentHeader;
      TextView documentHeader = ViewBindings.findChildViewById(rootView, id);
      if (documentHeader == null) {
        break missingId;
      }

      id = R.id.documentStateView;
      DocumentStateView documentStateView = ViewBindings.findChildViewById(rootView, id);
      if (documentStateView == null) {
        break missingId;
      }

      id = R.id.documentToolbar;
      Toolbar documentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (documentToolbar == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.messageEt;
      AppCompatEditText messageEt = ViewBindings.findChildViewById(rootView, id);
      if (messageEt == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      TextView messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.messageSentView;
      View messageSentView = ViewBindings.findChildViewById(rootView, id);
      if (messageSentView == null) {
        break missingId;
      }
      // The included layout is bound here; if one of its own required children is absent, that
      // nested bind throws before the remaining lookups run.
      DocumentSupportBinding binding_messageSentView = DocumentSupportBinding.bind(messageSentView);

      id = R.id.messageSentViews;
      Group messageSentViews = ViewBindings.findChildViewById(rootView, id);
      if (messageSentViews == null) {
        break missingId;
      }

      // This id is read from a different package's R class than the others, so the layout's
      // progress bar must carry that resource id.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.supportHeader;
      TextView supportHeader = ViewBindings.findChildViewById(rootView, id);
      if (supportHeader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a layout with another root type fails with
      // ClassCastException even when every child was found.
      return new ContactDocumentSupportBinding((ConstraintLayout) rootView, backButton,
          bottomGradient, cancelButton, contactViews, documentHeader, documentStateView,
          documentToolbar, errorView, messageEt, messageHeader, binding_messageSentView,
          messageSentViews, progressBar, scrollContainer, sendButton, supportHeader, toolbarTitle);
    }
    // Reached only through a break; getResourceName expands the numeric id to its full name, in
    // the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

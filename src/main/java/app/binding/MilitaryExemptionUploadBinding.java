/*
 * Wraps the activity_upload_military_exemption layout, whose root is a LinearLayout, and exposes
 * its text, buttons, progress indicator, loading view and upload view as typed fields. Both
 * inflate overloads create the tree and pass it to bind. bind finds each child by ID, casts it,
 * and hands the results to the private constructor. The toolbar child is kept only as a nested
 * ToolbarBinding built from the found view, so its inner widgets are reached through that object.
 * IDs come from this app's R class and from two other R classes, and a missing child ends in an
 * exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.signUp.documents.documentUpload.view.DocumentUploadLoadingView;
import com.teltanix.driver.signUp.documents.documentUpload.view.ImageUploadArrowView;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MilitaryExemptionUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final DocumentUploadLoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final ProgressBar sendProgressIndicator;

  @NonNull
  public final TextView title;

  /**
   * Nested binding for the toolbar, built from the view found under the toolbar ID, not a widget
   * reference itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView uploadLabel;

  @NonNull
  public final ImageUploadArrowView uploadView;

  private MilitaryExemptionUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull MaterialButton cancelButton, @NonNull ConstraintLayout container,
      @NonNull TextView errorText, @NonNull DocumentUploadLoadingView loadingView,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton sendButton,
      @NonNull ProgressBar sendProgressIndicator, @NonNull TextView title,
      @NonNull ToolbarBinding toolbar, @NonNull TextView uploadLabel,
      @NonNull ImageUploadArrowView uploadView) {
    this.rootView = rootView;
    this.body = body;
    this.cancelButton = cancelButton;
    this.container = container;
    this.errorText = errorText;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.sendButton = sendButton;
    this.sendProgressIndicator = sendProgressIndicator;
    this.title = title;
    this.toolbar = toolbar;
    this.uploadLabel = uploadLabel;
    this.uploadView = uploadView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MilitaryExemptionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. Without a parent, the inflater has no container
    // from which to derive the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MilitaryExemptionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so attachToParent true requires a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_upload_military_exemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MilitaryExemptionUploadBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The cancelButton field is filled from the cancelBtn ID. Because the field name and the ID
      // differ, a layout search by field name will not find this entry.
      id = R.id.cancelBtn;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // container, scrollView, title and toolbar use ID constants from other R classes. The layout
      // must carry those same resources, otherwise the lookup returns null and bind throws.
      id = com.dranebex.ui.R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      DocumentUploadLoadingView loadingView = (DocumentUploadLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.gallevo.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialButton sendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.sendProgressIndicator;
      ProgressBar sendProgressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sendProgressIndicator == null) {
        break missingId;
      }

      id = com.gallevo.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      // Looked up as a plain View because only its nested binding is kept. The null check runs
      // before ToolbarBinding.bind, so a missing toolbar is reported under its own ID.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.uploadLabel;
      TextView uploadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadLabel == null) {
        break missingId;
      }

      id = R.id.uploadView;
      ImageUploadArrowView uploadView = (ImageUploadArrowView) ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // The constructor receives the nested binding_toolbar, not the raw toolbar view.
      return new MilitaryExemptionUploadBinding((LinearLayout) rootView, body, cancelButton,
          container, errorText, loadingView, scrollView, sendButton, sendProgressIndicator, title,
          binding_toolbar, uploadLabel, uploadView);
    }
    // The message names only the first absent view in lookup order. For example, a missing
    // uploadLabel gives a message ending in ":id/uploadLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

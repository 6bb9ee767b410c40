/*
 * Gives typed access to the views of activity_upload_drivers_license. Its LinearLayout root holds
 * front and back image upload views with labels, status, error and loading views, several buttons
 * and links, five Group helpers and the nested toolbar binding. inflate builds the tree and calls
 * bind. bind looks up twenty-seven ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Only after that does it cast the root and call the private
 * constructor. The ids come from this app's R plus two other R classes, so the layout must use
 * those exact entries.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.signUp.documents.documentUpload.view.DocumentUploadErrorView;
import com.teltanix.driver.signUp.documents.documentUpload.view.DocumentUploadLoadingView;
import com.teltanix.driver.signUp.documents.documentUpload.view.ImageUploadCameraView;

public final class UploadDriversLicenseBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is a LinearLayout, not a ConstraintLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backImageLabel;

  @NonNull
  public final ImageUploadCameraView backImageUpload;

  @NonNull
  public final TextView body;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility is applied to the views it
   * references, so changing it shows or hides several views at once.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final MaterialButton choosePhotoAgainButton;

  @NonNull
  public final TextView contactSupport;

  /**
   * Looked up under an id from com.dranebex.ui.R, unlike most ids in this binding.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group contentViews;

  /**
   * errorsView, loadingView and the two image upload views are project view types. bind casts to
   * each of them, so the layout must declare those classes.
   */
  @NonNull
  public final DocumentUploadErrorView errorsView;

  @NonNull
  public final Group errorsViewGroup;

  @NonNull
  public final View extraEmptySpace;

  @NonNull
  public final TextView frontImageLabel;

  @NonNull
  public final ImageUploadCameraView frontImageUpload;

  @NonNull
  public final ImageView helpCircle;

  @NonNull
  public final Group instructionsViews;

  @NonNull
  public final DocumentUploadLoadingView loadingView;

  /**
   * Found under R.id.mainBtn, so the field name and the id name differ.
   */
  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final TextView militaryExemptionLink;

  @NonNull
  public final MaterialButton requestReviewButton;

  @NonNull
  public final TextView reuploadInstructionsView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView skipToNextButton;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final Group statusViewGroup;

  @NonNull
  public final TextView title;

  /**
   * Not a view but the binding built by ToolbarBinding.bind from the view under the toolbar id.
   * The toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so every instance comes from bind, after each of the twenty-seven
   * lookups has returned non-null.
   */
  private UploadDriversLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backImageLabel, @NonNull ImageUploadCameraView backImageUpload,
      @NonNull TextView body, @NonNull Group buttons,
      @NonNull MaterialButton choosePhotoAgainButton, @NonNull TextView contactSupport,
      @NonNull ConstraintLayout container, @NonNull Group contentViews,
      @NonNull DocumentUploadErrorView errorsView, @NonNull Group errorsViewGroup,
      @NonNull View extraEmptySpace, @NonNull TextView frontImageLabel,
      @NonNull ImageUploadCameraView frontImageUpload, @NonNull ImageView helpCircle,
      @NonNull Group instructionsViews, @NonNull DocumentUploadLoadingView loadingView,
      @NonNull MaterialButton mainButton, @NonNull TextView militaryExemptionLink,
      @NonNull MaterialButton requestReviewButton, @NonNull TextView reuploadInstructionsView,
      @NonNull NestedScrollView scrollView, @NonNull TextView skipToNextButton,
      @NonNull ImageView statusIconView, @NonNull TextView statusTextView,
      @NonNull Group statusViewGroup, @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.backImageLabel = backImageLabel;
    this.backImageUpload = backImageUpload;
    this.body = body;
    this.buttons = buttons;
    this.choosePhotoAgainButton = choosePhotoAgainButton;
    this.contactSupport = contactSupport;
    this.container = container;
    this.contentViews = contentViews;
    this.errorsView = errorsView;
    this.errorsViewGroup = errorsViewGroup;
    this.extraEmptySpace = extraEmptySpace;
    this.frontImageLabel = frontImageLabel;
    this.frontImageUpload = frontImageUpload;
    this.helpCircle = helpCircle;
    this.instructionsViews = instructionsViews;
    this.loadingView = loadingView;
    this.mainButton = mainButton;
    this.militaryExemptionLink = militaryExemptionLink;
    this.requestReviewButton = requestReviewButton;
    this.reuploadInstructionsView = reuploadInstructionsView;
    this.scrollView = scrollView;
    this.skipToNextButton = skipToNextButton;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.statusViewGroup = statusViewGroup;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadDriversLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadDriversLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params. Attaching is decided
    // by the flag below.
    View root = inflater.inflate(R.layout.activity_upload_drivers_license, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadDriversLicenseBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view. For example, if
    // buttons and helpCircle are both missing, the break happens at R.id.buttons, which comes
    // earlier, and helpCircle is never checked.
    missingId: {
      id = R.id.backImageLabel;
      TextView backImageLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImageLabel == null) {
        break missingId;
      }

      id = R.id.backImageUpload;
      ImageUploadCameraView backImageUpload = (ImageUploadCameraView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImageUpload == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.buttons;
      // Group is a View subclass, so findChildViewById finds it like any other child. The cast
      // fails if the id belongs to another type.
      Group buttons = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.choosePhotoAgainButton;
      MaterialButton choosePhotoAgainButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoAgainButton == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      TextView contactSupport = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      // This id comes from com.dranebex.ui.R, not from this app's R, so the layout must use that
      // entry for the container.
      id = com.dranebex.ui.R.id.container;
      ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentViews;
      Group contentViews = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentViews == null) {
        break missingId;
      }

      id = R.id.errorsView;
      DocumentUploadErrorView errorsView = (DocumentUploadErrorView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorsView == null) {
        break missingId;
      }

      id = R.id.errorsViewGroup;
      Group errorsViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorsViewGroup == null) {
        break missingId;
      }

      id = R.id.extraEmptySpace;
      // extraEmptySpace is kept as a plain View with no cast, so any view type satisfies this
      // lookup.
      View extraEmptySpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraEmptySpace == null) {
        break missingId;
      }

      id = R.id.frontImageLabel;
      TextView frontImageLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frontImageLabel == null) {
        break missingId;
      }

      id = R.id.frontImageUpload;
      ImageUploadCameraView frontImageUpload = (ImageUploadCameraView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frontImageUpload == null) {
        break missingId;
      }

      id = R.id.helpCircle;
      ImageView helpCircle = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helpCircle == null) {
        break missingId;
      }

      id = R.id.instructionsViews;
      Group instructionsViews = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (instructionsViews == null) {
        break missingId;
      }

      id = R.id.loadingView;
      DocumentUploadLoadingView loadingView = (DocumentUploadLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The id name differs from the field it fills, which is mainButton.
      id = R.id.mainBtn;
      MaterialButton mainButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.militaryExemptionLink;
      TextView militaryExemptionLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (militaryExemptionLink == null) {
        break missingId;
      }

      id = R.id.requestReviewButton;
      MaterialButton requestReviewButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (requestReviewButton == null) {
        break missingId;
      }

      id = R.id.reuploadInstructionsView;
      TextView reuploadInstructionsView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reuploadInstructionsView == null) {
        break missingId;
      }

      // scrollView, title and toolbar take their ids from com.gallevo.R.
      id = com.gallevo.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skipToNextButton;
      TextView skipToNextButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skipToNextButton == null) {
        break missingId;
      }

      id = R.id.statusIconView;
      ImageView statusIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.statusViewGroup;
      Group statusViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusViewGroup == null) {
        break missingId;
      }

      id = com.gallevo.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, id is R.id.toolbar from com.gallevo.R, and that name
      // is reported.
      id = com.gallevo.R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This step runs only after the toolbar view has been found. It wraps that view in its own
      // binding rather than storing it raw.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout. This cast runs only after every lookup has succeeded, so
      // a wrong root type throws ClassCastException, not the missing-view error.
      return new UploadDriversLicenseBinding((LinearLayout) rootView, backImageLabel,
          backImageUpload, body, buttons, choosePhotoAgainButton, contactSupport, container,
          contentViews, errorsView, errorsViewGroup, extraEmptySpace, frontImageLabel,
          frontImageUpload, helpCircle, instructionsViews, loadingView, mainButton,
          militaryExemptionLink, requestReviewButton, reuploadInstructionsView, scrollView,
          skipToNextButton, statusIconView, statusTextView, statusViewGroup, title,
          binding_toolbar);
    }
    // This is reached only through a break. getResourceName throws Resources.NotFoundException if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

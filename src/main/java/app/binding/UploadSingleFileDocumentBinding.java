/*
 * Binds the single-file document upload layout: a LinearLayout root with a toolbar, a scroll view,
 * status, error and loading views, several buttons and ConstraintLayout Group helpers. inflate
 * builds the layout detached, attaches it when asked and calls bind; the one-argument overload
 * inflates with no parent. bind looks up twenty-two views by id in a fixed order and wraps the
 * toolbar in a nested ToolbarBinding instead of storing the view. It stops at the first id that
 * finds nothing with a NullPointerException naming that resource. Several fields have names that
 * differ from their ids, so layout changes must match the ids used in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.signUp.documents.documentUpload.view.DocumentUploadErrorView;
import com.teltanix.driver.signUp.documents.documentUpload.view.DocumentUploadLoadingView;
import com.teltanix.driver.signUp.documents.documentUpload.view.ImageUploadArrowView;


public final class UploadSingleFileDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references, so this
   * field and the other Group fields show or hide whole sets of views at once.
   */
  @NonNull
  public final Group buttonsGroup;

  @NonNull
  public final MaterialButton choosePhotoAgainButton;

  @NonNull
  public final TextView contactSupport;

  /**
   * Found through an id constant from an R class in another package, as are scrollView and the
   * toolbar, so the layout's view must carry that exact id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Group contentViewsGroup;

  @NonNull
  public final DocumentUploadErrorView errorsView;

  @NonNull
  public final Group errorsViewGroup;

  @NonNull
  public final ImageView helpCircle;

  @NonNull
  public final Group instructionsGroup;

  @NonNull
  public final DocumentUploadLoadingView loadingView;

  @NonNull
  public final MaterialButton mainButton;

  @NonNull
  public final MaterialButton requestReviewButton;

  @NonNull
  public final TextView reuploadInstructionsView;

  @NonNull
  public final TextView screenTitle;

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
  public final TextView subTitle;

  /**
   * Holds a nested binding built from the toolbar view; the toolbar view itself is not kept as a
   * field here.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final ImageUploadArrowView uploadView;

  private UploadSingleFileDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull Group buttonsGroup, @NonNull MaterialButton choosePhotoAgainButton,
      @NonNull TextView contactSupport, @NonNull ConstraintLayout container,
      @NonNull Group contentViewsGroup, @NonNull DocumentUploadErrorView errorsView,
      @NonNull Group errorsViewGroup, @NonNull ImageView helpCircle,
      @NonNull Group instructionsGroup, @NonNull DocumentUploadLoadingView loadingView,
      @NonNull MaterialButton mainButton, @NonNull MaterialButton requestReviewButton,
      @NonNull TextView reuploadInstructionsView, @NonNull TextView screenTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextView skipToNextButton,
      @NonNull ImageView statusIconView, @NonNull TextView statusTextView,
      @NonNull Group statusViewGroup, @NonNull TextView subTitle,
      @NonNull ToolbarBinding toolbarBinding, @NonNull ImageUploadArrowView uploadView) {
    this.rootView = rootView;
    this.buttonsGroup = buttonsGroup;
    this.choosePhotoAgainButton = choosePhotoAgainButton;
    this.contactSupport = contactSupport;
    this.container = container;
    this.contentViewsGroup = contentViewsGroup;
    this.errorsView = errorsView;
    this.errorsViewGroup = errorsViewGroup;
    this.helpCircle = helpCircle;
    this.instructionsGroup = instructionsGroup;
    this.loadingView = loadingView;
    this.mainButton = mainButton;
    this.requestReviewButton = requestReviewButton;
    this.reuploadInstructionsView = reuploadInstructionsView;
    this.screenTitle = screenTitle;
    this.scrollView = scrollView;
    this.skipToNextButton = skipToNextButton;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.statusViewGroup = statusViewGroup;
    this.subTitle = subTitle;
    this.toolbarBinding = toolbarBinding;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadSingleFileDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadSingleFileDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent still provides layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_upload_single_file_document, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadSingleFileDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The buttonsGroup field is filled from the buttons id; likewise contentViewsGroup comes
      // from contentViews, instructionsGroup from instructionsViews and mainButton from mainBtn.
      id = R.id.buttons;
      Group buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.choosePhotoAgainButton;
      MaterialButton choosePhotoAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePhotoAgainButton == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = com.dranebex.ui.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentViews;
      Group contentViewsGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentViewsGroup == null) {
        break missingId;
      }

      id = R.id.errorsView;
      DocumentUploadErrorView errorsView = ViewBindings.findChildViewById(rootView, id);
      if (errorsView == null) {
        break missingId;
      }

      id = R.id.errorsViewGroup;
      Group errorsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorsViewGroup == null) {
        break missingId;
      }

      id = R.id.helpCircle;
      ImageView helpCircle = ViewBindings.findChildViewById(rootView, id);
      if (helpCircle == null) {
        break missingId;
      }

      id = R.id.instructionsViews;
      Group instructionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Typed as DocumentUploadLoadingView, so a view with this id of another class fails the
      // assignment with ClassCastException rather than reporting a missing view.
      DocumentUploadLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.requestReviewButton;
      MaterialButton requestReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (requestReviewButton == null) {
        break missingId;
      }

      id = R.id.reuploadInstructionsView;
      TextView reuploadInstructionsView = ViewBindings.findChildViewById(rootView, id);
      if (reuploadInstructionsView == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = com.gallevo.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skipToNextButton;
      TextView skipToNextButton = ViewBindings.findChildViewById(rootView, id);
      if (skipToNextButton == null) {
        break missingId;
      }

      id = R.id.statusIconView;
      ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.statusViewGroup;
      Group statusViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusViewGroup == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      // Looked up as a plain View because only its nested binding is stored; a missing toolbar
      // takes the missing-id path like any other view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar is found. Any exception from ToolbarBinding.bind leaves this
      // method directly, without going through the missing-id message below.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.uploadView;
      // Checked last, after the toolbar binding is built, so a layout missing both uploadView and
      // an earlier view reports only the earlier one.
      ImageUploadArrowView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // Every child argument was checked non-null above; the cast still requires a LinearLayout
      // root.
      return new UploadSingleFileDocumentBinding((LinearLayout) rootView, buttonsGroup,
          choosePhotoAgainButton, contactSupport, container, contentViewsGroup, errorsView,
          errorsViewGroup, helpCircle, instructionsGroup, loadingView, mainButton,
          requestReviewButton, reuploadInstructionsView, screenTitle, scrollView,
          skipToNextButton, statusIconView, statusTextView, statusViewGroup, subTitle,
          toolbarBinding, uploadView);
    }
    // For example, if every lookup through helpCircle succeeds and instructionsViews is absent, id
    // holds R.id.instructionsViews and the message names that resource, even though the field it
    // would fill is instructionsGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted in a LinearLayout to twenty-two typed child references. These include
 * three ConstraintLayout Group views, several buttons and texts, custom views, and one child
 * wrapped in another binding rather than held as a view. Either inflate overload builds the tree
 * and calls bind. bind resolves every ID in a fixed order, stops at the first one not found and
 * reports it by resource name in a NullPointerException. Only after all lookups succeed is the
 * root cast to LinearLayout and the constructor called, so every public field is non-null and
 * final for the life of the instance.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.errorList.ErrorMessageListView;
import com.teltanix.driver.view.expandableDynamicInput.ExpandableDynamicInputView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;
import us.cylevik.common.view.selectFile.UploadFileView;

public final class SingleSidedDocUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Toolbar docToolbar;

  /**
   * Group is a ConstraintLayout helper whose visibility applies to the views it references.
   * errorViews and statusViews are of the same type.
   */
  @NonNull
  public final Group emptyViews;

  @NonNull
  public final ErrorMessageListView errorListView;

  @NonNull
  public final Group errorViews;

  @NonNull
  public final ExpandableDynamicInputView expandDocInfoView;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final MaterialButton goBackButton;

  @NonNull
  public final TextView goBackTextView;

  /**
   * Unlike every other field this is a binding, not a view. bind found the view by
   * R.id.loadingView and passed it to LoadingBinding.bind, so callers reach its children through
   * this object.
   */
  @NonNull
  public final LoadingBinding loadingView;

  @NonNull
  public final TextView reUploadInstructions;

  @NonNull
  public final MaterialButton requestReviewButton;

  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final ImageView statusIconView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final Group statusViews;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MaterialButton tryAgainButton;

  @NonNull
  public final UploadFileView uploadFileView;

  /**
   * Argument order must match bind's call exactly. Because many parameters share the type TextView
   * or MaterialButton, swapping two of them would still compile and assign views to the wrong
   * fields.
   */
  private SingleSidedDocUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull TextView contactSupport, @NonNull ConstraintLayout contentContainer,
      @NonNull Toolbar docToolbar, @NonNull Group emptyViews,
      @NonNull ErrorMessageListView errorListView, @NonNull Group errorViews,
      @NonNull ExpandableDynamicInputView expandDocInfoView, @NonNull ImageView faqIcon,
      @NonNull MaterialButton goBackButton, @NonNull TextView goBackTextView,
      @NonNull LoadingBinding loadingView, @NonNull TextView reUploadInstructions,
      @NonNull MaterialButton requestReviewButton,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull ImageView statusIconView,
      @NonNull TextView statusTextView, @NonNull Group statusViews, @NonNull TextView title,
      @NonNull TextView toolbarTitle, @NonNull MaterialButton tryAgainButton,
      @NonNull UploadFileView uploadFileView) {
    this.rootView = rootView;
    this.body = body;
    this.contactSupport = contactSupport;
    this.contentContainer = contentContainer;
    this.docToolbar = docToolbar;
    this.emptyViews = emptyViews;
    this.errorListView = errorListView;
    this.errorViews = errorViews;
    this.expandDocInfoView = expandDocInfoView;
    this.faqIcon = faqIcon;
    this.goBackButton = goBackButton;
    this.goBackTextView = goBackTextView;
    this.loadingView = loadingView;
    this.reUploadInstructions = reUploadInstructions;
    this.requestReviewButton = requestReviewButton;
    this.scrollContainer = scrollContainer;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.statusViews = statusViews;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
    this.tryAgainButton = tryAgainButton;
    this.uploadFileView = uploadFileView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout parameters are generated for the root and nothing is
   * attached.
   */
  @NonNull
  public static SingleSidedDocUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so a non-null parent only supplies layout parameters. The
   * explicit addView then attaches only when attachToParent is true, which requires a non-null
   * parent.
   */
  @NonNull
  public static SingleSidedDocUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_single_sided_doc_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSidedDocUploadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it names the failing child. Lookups
    // follow field order: if both body and uploadFileView were absent, only R.id.body would be
    // reported, because the first check already breaks out.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contactSupport;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.docToolbar;
      Toolbar docToolbar = ViewBindings.findChildViewById(rootView, id);
      if (docToolbar == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      Group emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.errorListView;
      ErrorMessageListView errorListView = ViewBindings.findChildViewById(rootView, id);
      if (errorListView == null) {
        break missingId;
      }

      id = R.id.errorViews;
      Group errorViews = ViewBindings.findChildViewById(rootView, id);
      if (errorViews == null) {
        break missingId;
      }

      id = R.id.expandDocInfoView;
      ExpandableDynamicInputView expandDocInfoView = ViewBindings.findChildViewById(rootView, id);
      if (expandDocInfoView == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      MaterialButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.goBackTextView;
      TextView goBackTextView = ViewBindings.findChildViewById(rootView, id);
      if (goBackTextView == null) {
        break missingId;
      }

      // Found as a plain View, because typed access to its children comes from the nested binding
      // created next.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Runs only after the null check above, so LoadingBinding.bind never receives null here.
      // Anything that call throws passes straight out of this method instead of becoming the
      // missing-ID message.
      LoadingBinding binding_loadingView = LoadingBinding.bind(loadingView);

      id = R.id.reUploadInstructions;
      TextView reUploadInstructions = ViewBindings.findChildViewById(rootView, id);
      if (reUploadInstructions == null) {
        break missingId;
      }

      id = R.id.requestReviewButton;
      MaterialButton requestReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (requestReviewButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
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

      id = R.id.statusViews;
      Group statusViews = ViewBindings.findChildViewById(rootView, id);
      if (statusViews == null) {
        break missingId;
      }

      // The title ID comes from a different R class than the rest, so the layout's title view must
      // carry that ID for the lookup to succeed.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.uploadFileView;
      UploadFileView uploadFileView = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileView == null) {
        break missingId;
      }

      // Passes binding_loadingView, not the raw loadingView. The cast of rootView to LinearLayout
      // throws ClassCastException for any other root type, even when every child was found.
      return new SingleSidedDocUploadBinding((LinearLayout) rootView, body, contactSupport,
          contentContainer, docToolbar, emptyViews, errorListView, errorViews, expandDocInfoView,
          faqIcon, goBackButton, goBackTextView, binding_loadingView, reUploadInstructions,
          requestReviewButton, scrollContainer, statusIconView, statusTextView, statusViews, title,
          toolbarTitle, tryAgainButton, uploadFileView);
    }
    // Reached only through a break. getResourceName turns the numeric id left there into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

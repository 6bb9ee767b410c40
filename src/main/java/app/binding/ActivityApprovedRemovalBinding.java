/*
 * Inflates the approved-removal layout, finds thirteen child views by id and keeps them as final
 * fields next to a CoordinatorLayout root. Both inflate overloads pass the inflated tree to bind,
 * and bind is the only caller of the private constructor. bind checks each id in turn inside a
 * labeled block. On the first id not found it leaves the block and throws with that id's resource
 * name, so a returned binding always has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;
import com.teltanix.driver.tripInProgress.selneRiaApproved.inputText.AuthorizerInputView;
import com.teltanix.driver.tripInProgress.selneRiaApproved.inputText.ReasonInputView;

public final class ActivityApprovedRemovalBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view given to bind, cast to
   * CoordinatorLayout, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind calls the constructor
   * only after every lookup returned non-null, which is what backs the NonNull annotations.
   */
  @NonNull
  public final MaterialTextView accurateInfoDisclaimer;

  @NonNull
  public final AuthorizerInputView authorizerInputFieldView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton confirmNoShowButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ProgressBar noShowButtonProgressIndicator;

  @NonNull
  public final ReasonInputView reasonInputFieldView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView toolbar;

  @NonNull
  public final View toolbarSeparator;

  /**
   * Private so instances come only from bind; it stores the references without looking up or
   * checking anything.
   */
  private ActivityApprovedRemovalBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView accurateInfoDisclaimer,
      @NonNull AuthorizerInputView authorizerInputFieldView, @NonNull ImageView backButton,
      @NonNull MaterialButton confirmNoShowButton, @NonNull TextView contactSupportButton,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView disclaimer,
      @NonNull TextView headerText, @NonNull ProgressBar noShowButtonProgressIndicator,
      @NonNull ReasonInputView reasonInputFieldView, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView toolbar, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.accurateInfoDisclaimer = accurateInfoDisclaimer;
    this.authorizerInputFieldView = authorizerInputFieldView;
    this.backButton = backButton;
    this.confirmNoShowButton = confirmNoShowButton;
    this.contactSupportButton = contactSupportButton;
    this.contentContainer = contentContainer;
    this.disclaimer = disclaimer;
    this.headerText = headerText;
    this.noShowButtonProgressIndicator = noShowButtonProgressIndicator;
    this.reasonInputFieldView = reasonInputFieldView;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovedRemovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached; the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovedRemovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent, while a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_approved_removal, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // adding after inflation keeps bind working on the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovedRemovalBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below;
    // only a run in which every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.accurateInfoDisclaimer;
      // findChildViewById searches the views beneath rootView; the cast throws ClassCastException
      // if the view found is not of the field's type.
      MaterialTextView accurateInfoDisclaimer = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accurateInfoDisclaimer == null) {
        break missingId;
      }

      id = R.id.authorizerInputFieldView;
      AuthorizerInputView authorizerInputFieldView = (AuthorizerInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorizerInputFieldView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order, so only the first missing view is reported: with backButton
      // and headerText both absent, id still holds R.id.backButton at the break and the message
      // names it.
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmNoShowButton;
      MaterialButton confirmNoShowButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmNoShowButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.noShowButtonProgressIndicator;
      ProgressBar noShowButtonProgressIndicator = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noShowButtonProgressIndicator == null) {
        break missingId;
      }

      id = R.id.reasonInputFieldView;
      ReasonInputView reasonInputFieldView = (ReasonInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonInputFieldView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // This id is read from a separate R class written out in full rather than the imported one,
      // so the toolbar view in the layout must carry the id defined there.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      // No cast, since the field is a plain View; any view type with this id is accepted.
      View toolbarSeparator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a missing child is reported
      // before any mismatch in the root type.
      return new ActivityApprovedRemovalBinding((CoordinatorLayout) rootView,
          accurateInfoDisclaimer, authorizerInputFieldView, backButton, confirmNoShowButton,
          contactSupportButton, contentContainer, disclaimer, headerText,
          noShowButtonProgressIndicator, reasonInputFieldView, scrollContainer, toolbar,
          toolbarSeparator);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate never get
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

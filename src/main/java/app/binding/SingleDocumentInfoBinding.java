/*
 * Gives typed access to activity_single_document_info, a LinearLayout root with sixteen required
 * children, including two ConstraintLayout Groups, two MaterialButtons, a RecyclerView, a
 * NestedScrollView, a LinearProgressIndicator and a toolbar. Both inflate overloads pass the new
 * tree to bind. bind resolves the children in a fixed order, taking three ids from com.gallevo.R
 * and the rest from the app's R, and wraps the toolbar view in a nested ToolbarBinding. The first
 * id not found ends the lookup with a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;


public final class SingleDocumentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Declared as a TextView, and saveText below as a MaterialButton, so each offers only its own
   * type's methods without a cast.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final RecyclerView fieldsView;

  /**
   * A ConstraintLayout Group sets visibility for the views it references together. Hiding
   * inReviewGroup or titleGroup affects their member views, not only the helper itself.
   */
  @NonNull
  public final Group inReviewGroup;

  @NonNull
  public final ImageView inReviewIcon;

  @NonNull
  public final TextView inReviewText;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton saveText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Group titleGroup;

  /**
   * Holds a nested binding instead of the toolbar view, so the toolbar's root and children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private SingleDocumentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView contactSupport,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView editText,
      @NonNull RecyclerView fieldsView, @NonNull Group inReviewGroup,
      @NonNull ImageView inReviewIcon, @NonNull TextView inReviewText, @NonNull TextView listTitle,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialButton saveText,
      @NonNull NestedScrollView scrollView, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull Group titleGroup, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contactSupport = contactSupport;
    this.contentContainer = contentContainer;
    this.editText = editText;
    this.fieldsView = fieldsView;
    this.inReviewGroup = inReviewGroup;
    this.inReviewIcon = inReviewIcon;
    this.inReviewText = inReviewText;
    this.listTitle = listTitle;
    this.progressIndicator = progressIndicator;
    this.saveText = saveText;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.title = title;
    this.titleGroup = titleGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDocumentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to take layout parameters from, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDocumentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching follows the flag below. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_single_document_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDocumentInfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      id = R.id.editText;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fieldsView;
      RecyclerView fieldsView = ViewBindings.findChildViewById(rootView, id);
      if (fieldsView == null) {
        break missingId;
      }

      id = R.id.inReviewGroup;
      Group inReviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (inReviewGroup == null) {
        break missingId;
      }

      id = R.id.inReviewIcon;
      ImageView inReviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (inReviewIcon == null) {
        break missingId;
      }

      id = R.id.inReviewText;
      TextView inReviewText = ViewBindings.findChildViewById(rootView, id);
      if (inReviewText == null) {
        break missingId;
      }

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.saveText;
      MaterialButton saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // This id and those of title and toolbar come from com.gallevo.R, not the app's R. The
      // lookup uses the integer that class holds, and the error message resolves it through the
      // view's resources.
      id = com.gallevo.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      // Fetched as a plain View because only its presence is checked at this point; its typed
      // children are resolved by ToolbarBinding.bind next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after every other lookup succeeded, and the constructor receives this nested
      // binding rather than the raw toolbar view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast to LinearLayout comes after all lookups, so a missing child is reported
      // before a wrong root type surfaces as ClassCastException.
      return new SingleDocumentInfoBinding((LinearLayout) rootView, actionButton, contactSupport,
          contentContainer, editText, fieldsView, inReviewGroup, inReviewIcon, inReviewText,
          listTitle, progressIndicator, saveText, scrollView, subTitle, title, titleGroup,
          binding_toolbar);
    }
    // Example: with no subTitle present, id holds R.id.subTitle, and title and the later ids are
    // not searched. The message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

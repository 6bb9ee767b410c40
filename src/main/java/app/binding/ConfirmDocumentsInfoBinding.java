/*
 * Wraps the inflated activity_confirm_documents_info layout and holds typed references to eleven
 * of its child views, plus the included toolbar's own binding, so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass it straight to bind. bind
 * can also be called on a tree inflated elsewhere. It finds each child by id in a fixed order and
 * only then calls the private constructor. A failed lookup ends bind with a NullPointerException
 * naming that id, so any binding that is returned has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.teltanix.driver.R;

public final class ConfirmDocumentsInfoBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the root of the layout, kept private and exposed through getRoot. bind casts the root
   * to ConstraintLayout, so a root of any other type fails with ClassCastException, and only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final View buttonBackgroundBorder;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RecyclerView documents;

  @NonNull
  public final TextView editText;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final MaterialButton saveText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView title;

  /**
   * This field holds a binding rather than a view: ToolbarBinding.bind builds it from the view
   * found under the toolbar id, and the toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so the only way to get an instance is bind, which has already
   * checked each view argument for null.
   */
  private ConfirmDocumentsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView bodyText,
      @NonNull View buttonBackground, @NonNull View buttonBackgroundBorder,
      @NonNull ConstraintLayout contentContainer, @NonNull RecyclerView documents,
      @NonNull TextView editText, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull MaterialButton saveText, @NonNull NestedScrollView scrollContainer,
      @NonNull TextView title, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyText = bodyText;
    this.buttonBackground = buttonBackground;
    this.buttonBackgroundBorder = buttonBackgroundBorder;
    this.contentContainer = contentContainer;
    this.documents = documents;
    this.editText = editText;
    this.loadingIndicator = loadingIndicator;
    this.saveText = saveText;
    this.scrollContainer = scrollContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDocumentsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDocumentsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to build layout params for the root.
    // Attaching is left to the attachToParent flag below.
    View root = inflater.inflate(R.layout.activity_confirm_documents_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDocumentsInfoBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before its lookup, so after a break, id still names the view that
    // was missing. For example, if only the body view is absent, the actionBtn check passes, id
    // stays at R.id.body and the exception names that entry.
    missingId: {
      id = R.id.actionBtn;
      // findChildViewById searches the descendants of rootView. The cast throws ClassCastException
      // if the view under this id has a different type.
      MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.body;
      TextView bodyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      View buttonBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundBorder;
      View buttonBackgroundBorder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.documents;
      RecyclerView documents = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.editText;
      TextView editText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator =
          (CircularProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.saveText;
      MaterialButton saveText = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The title and toolbar ids come from the com.gallevo.R class rather than this app's R, so
      // the layout must use those entries.
      id = com.gallevo.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This step runs only after the toolbar view is known to exist. It wraps that view in its
      // own binding instead of storing the raw view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ConfirmDocumentsInfoBinding((ConstraintLayout) rootView, actionButton, bodyText,
          buttonBackground, buttonBackgroundBorder, contentContainer, documents, editText,
          loadingIndicator, saveText, scrollContainer, title, binding_toolbar);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a name of
    // the form package:type/entry, and it throws Resources.NotFoundException if no resource has
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

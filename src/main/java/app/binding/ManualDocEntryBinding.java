/*
 * Gives typed access to the twenty views of the activity_manual_doc_entry layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout detached, optionally attach it, and pass
 * the root to bind. bind looks up each child in declaration order, stops at the first absent one
 * and throws with its resource name, so a returned instance has every field set. Two fields are
 * ConstraintLayout Group helpers, which change the visibility of the views they reference together
 * rather than holding children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManualDocEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Typed only as View, so bind applies no cast and accepts a view of any class with this id.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RecyclerView dynamicFieldsList;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final MaterialButton goBackButton;

  /**
   * A ConstraintLayout Group, which toggles the visibility of the views it references as one; it
   * has no children of its own.
   */
  @NonNull
  public final Group headerViews;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final Toolbar manualEntryToolbar;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusViewSubHeader;

  /**
   * A second Group with its own set of referenced views; its visibility is set independently of
   * headerViews.
   */
  @NonNull
  public final Group statusViews;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only through bind, after every lookup has succeeded.
   */
  private ManualDocEntryBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull View backgroundGradient,
      @NonNull TextView contactSupportButton, @NonNull ConstraintLayout contentContainer,
      @NonNull RecyclerView dynamicFieldsList, @NonNull TextView editButton,
      @NonNull MaterialButton goBackButton, @NonNull Group headerViews,
      @NonNull TextView listTitle, @NonNull Toolbar manualEntryToolbar,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollContainer, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView statusViewSubHeader,
      @NonNull Group statusViews, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backgroundGradient = backgroundGradient;
    this.contactSupportButton = contactSupportButton;
    this.contentContainer = contentContainer;
    this.dynamicFieldsList = dynamicFieldsList;
    this.editButton = editButton;
    this.goBackButton = goBackButton;
    this.headerViews = headerViews;
    this.listTitle = listTitle;
    this.manualEntryToolbar = manualEntryToolbar;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.scrollContainer = scrollContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.statusViewSubHeader = statusViewSubHeader;
    this.statusViews = statusViews;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the same FrameLayout that bind received and cast.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualDocEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualDocEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the FrameLayout root that bind casts; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_manual_doc_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualDocEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    // Each of the twenty lookups checks for null before the next one runs; the first absent view
    // records its id and breaks past the constructor call. For example, with saveButton and
    // toolbarTitle both missing, the block stops at saveButton, the twelfth lookup, and only that
    // id is reported.
    missingId: {
      // Each cast assumes the view with that id has the matching class; a mismatch throws
      // ClassCastException before the null check is reached.
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.actionButton);
      if (actionButton == null) {
        id = R.id.actionButton;
        break missingId;
      }

      View backgroundGradient = ViewBindings.findChildViewById(rootView, R.id.backgroundGradient);
      if (backgroundGradient == null) {
        id = R.id.backgroundGradient;
        break missingId;
      }

      TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactSupportButton);
      if (contactSupportButton == null) {
        id = R.id.contactSupportButton;
        break missingId;
      }

      // contentContainer is a ConstraintLayout inside the root, not the root itself, so it is
      // found by lookup like the other children.
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        id = R.id.contentContainer;
        break missingId;
      }

      RecyclerView dynamicFieldsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.dynamicFieldsList);
      if (dynamicFieldsList == null) {
        id = R.id.dynamicFieldsList;
        break missingId;
      }

      TextView editButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.editButton);
      if (editButton == null) {
        id = R.id.editButton;
        break missingId;
      }

      MaterialButton goBackButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.goBackButton);
      if (goBackButton == null) {
        id = R.id.goBackButton;
        break missingId;
      }

      // findChildViewById can return a Group because a ConstraintLayout Group is a View placed in
      // the hierarchy like any other child.
      Group headerViews = (Group) ViewBindings.findChildViewById(rootView, R.id.headerViews);
      if (headerViews == null) {
        id = R.id.headerViews;
        break missingId;
      }

      TextView listTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.listTitle);
      if (listTitle == null) {
        id = R.id.listTitle;
        break missingId;
      }

      Toolbar manualEntryToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.manualEntryToolbar);
      if (manualEntryToolbar == null) {
        id = R.id.manualEntryToolbar;
        break missingId;
      }

      LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.progressIndicator);
      if (progressIndicator == null) {
        id = R.id.progressIndicator;
        break missingId;
      }

      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.saveButton);
      if (saveButton == null) {
        id = R.id.saveButton;
        break missingId;
      }

      // The NestedScrollView is looked up like any leaf view; findChildViewById searches below the
      // root's children, not only the direct children.
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollContainer);
      if (scrollContainer == null) {
        id = R.id.scrollContainer;
        break missingId;
      }

      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.statusIcon);
      if (statusIcon == null) {
        id = R.id.statusIcon;
        break missingId;
      }

      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusText);
      if (statusText == null) {
        id = R.id.statusText;
        break missingId;
      }

      TextView statusViewSubHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusViewSubHeader);
      if (statusViewSubHeader == null) {
        id = R.id.statusViewSubHeader;
        break missingId;
      }

      Group statusViews = (Group) ViewBindings.findChildViewById(rootView, R.id.statusViews);
      if (statusViews == null) {
        id = R.id.statusViews;
        break missingId;
      }

      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitle);
      if (subTitle == null) {
        id = R.id.subTitle;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.gallevo.R.id.title);
      if (title == null) {
        id = com.gallevo.R.id.title;
        break missingId;
      }

      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitle);
      if (toolbarTitle == null) {
        id = R.id.toolbarTitle;
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order;
      // swapping two arguments of the same type, such as statusText and subTitle, would compile
      // but bind the wrong views.
      return new ManualDocEntryBinding((FrameLayout) rootView, actionButton, backgroundGradient,
          contactSupportButton, contentContainer, dynamicFieldsList, editButton, goBackButton,
          headerViews, listTitle, manualEntryToolbar, progressIndicator, saveButton, scrollContainer,
          statusIcon, statusText, statusViewSubHeader, statusViews, subTitle, title, toolbarTitle);
    }
    // id is definitely assigned here because every path to this point passes through a break that
    // set it first.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a required view that is null; the message carries the
    // resource name, for example one ending in id/statusIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_rider_drop_off layout and binds its nineteen required child views into
 * public final fields, with a FrameLayout as root. Control always passes from an inflate overload
 * into bind, the sole caller of the private constructor. bind checks the ids in a fixed sequence,
 * and a failure at any step aborts the whole binding with a NullPointerException naming that id.
 * The binding holds references only and does not configure or observe the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once in the constructor, so a binding always points at the
 * views from a single inflation.
 */
public final class ActivityRiderDropOffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomBackground;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final MaterialButton cantFindAdultButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final RecyclerView dropOffActionList;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ImageView faqIcon;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final View headerSpacer;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final ImageView riderImage;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final TextView dorvaNex;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final DynamicTagContainerView tagContainer;

  @NonNull
  public final TextView toolbar;

  /**
   * Argument order mirrors both the field order and the lookup order in bind. Several parameters
   * share a type (View, TextView, ImageView), so swapping two of them would compile and bind the
   * wrong views.
   */
  private ActivityRiderDropOffBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomBackground, @NonNull ImageView callButton,
      @NonNull MaterialButton cantFindAdultButton, @NonNull MaterialButton confirmButton,
      @NonNull TextView contactSupportButton, @NonNull RecyclerView dropOffActionList,
      @NonNull ImageView exitButton, @NonNull ImageView faqIcon, @NonNull TextView footerText,
      @NonNull View headerBackground, @NonNull View headerSpacer,
      @NonNull TextView riderDescription, @NonNull ImageView riderImage,
      @NonNull TextView riderName, @NonNull TextView dorvaNex, @NonNull View separator,
      @NonNull View separator2, @NonNull DynamicTagContainerView tagContainer,
      @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.callButton = callButton;
    this.cantFindAdultButton = cantFindAdultButton;
    this.confirmButton = confirmButton;
    this.contactSupportButton = contactSupportButton;
    this.dropOffActionList = dropOffActionList;
    this.exitButton = exitButton;
    this.faqIcon = faqIcon;
    this.footerText = footerText;
    this.headerBackground = headerBackground;
    this.headerSpacer = headerSpacer;
    this.riderDescription = riderDescription;
    this.riderImage = riderImage;
    this.riderName = riderName;
    this.dorvaNex = dorvaNex;
    this.separator = separator;
    this.separator2 = separator2;
    this.tagContainer = tagContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent supplies layout params and nothing is added to a
   * container.
   */
  @NonNull
  public static ActivityRiderDropOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiderDropOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the FrameLayout root comes back rather than
    // parent; the parent, if any, only provides layout params here.
    View root = inflater.inflate(R.layout.activity_rider_drop_off, parent, false);
    // The root is attached here only on request, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a view inflated elsewhere from this layout. rootView must be a FrameLayout whose
   * subtree holds all nineteen ids, since each lookup searches the descendants of rootView, not
   * rootView itself.
   */
  @NonNull
  public static ActivityRiderDropOffBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.bottomBackground;
      // Plain View lookups cannot fail on type. The typed lookups below can throw
      // ClassCastException when a view of another class carries the id.
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.cantFindAdultButton;
      // Both buttons are typed MaterialButton, so a plain Button under either id would fail the
      // assignment cast.
      MaterialButton cantFindAdultButton = ViewBindings.findChildViewById(rootView, id);
      if (cantFindAdultButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.dropOffActionList;
      RecyclerView dropOffActionList = ViewBindings.findChildViewById(rootView, id);
      if (dropOffActionList == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerSpacer;
      View headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderImage;
      ImageView riderImage = ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.dorvaNex;
      TextView dorvaNex = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNex == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      // tagContainer must be a DynamicTagContainerView or a subclass of it for this assignment to
      // succeed.
      DynamicTagContainerView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // This id constant comes from com.gallevo.R rather than the app's R class; the lookup
      // succeeds only if the layout's view carries that same id value. The view found must be a
      // TextView.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the FrameLayout cast on rootView is the
      // last check and throws ClassCastException for any other root type.
      return new ActivityRiderDropOffBinding((FrameLayout) rootView, bottomBackground, callButton,
          cantFindAdultButton, confirmButton, contactSupportButton, dropOffActionList, exitButton,
          faqIcon, footerText, headerBackground, headerSpacer, riderDescription, riderImage,
          riderName, dorvaNex, separator, separator2, tagContainer, toolbar);
    }
    // id names the lookup that broke out. For example, when confirmButton is absent the message
    // ends in :id/confirmButton, and none of the later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

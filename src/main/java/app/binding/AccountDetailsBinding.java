/*
 * Holds typed references to the seven views of the account details screen and to its FrameLayout
 * root, so callers reach them without repeated id lookups. An instance comes from inflate, which
 * inflates the layout and hands its root to bind, or from bind called directly on a root that is
 * already inflated. bind looks up each view by id in a fixed order. It builds the object only once
 * every lookup has succeeded; otherwise it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

/** A view binding class for the views in layout/activity_account_details.xml. */
public final class AccountDetailsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Private and reachable only through getRoot, so it cannot be reassigned; it is the same view
   * object that was passed to bind.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final Toolbar toolbar;

  @NonNull public final TextView contactSupportButton;

  @NonNull public final TextView photoHeader;

  @NonNull public final ImageView profileImage;

  @NonNull public final RecyclerView profileItemList;

  @NonNull public final LinearProgressIndicator progressIndicator;

  @NonNull public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private AccountDetailsBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView contactSupportButton, @NonNull TextView photoHeader,
      @NonNull ImageView profileImage, @NonNull RecyclerView profileItemList,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contactSupportButton = contactSupportButton;
    this.photoHeader = photoHeader;
    this.profileImage = profileImage;
    this.profileItemList = profileItemList;
    this.progressIndicator = progressIndicator;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups search only the views below rootView, never rootView itself, so a root that is not
   * a ViewGroup makes the first lookup return null and the method throw.
   */
  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the id that failed.
    // Example: the toolbar is found but no child has R.id.contactSupportButton; the break leaves
    // id at that value and the message reads "Missing required view with ID:
    // <package>:id/contactSupportButton".
    missingId: {
      id = R.id.acToolbar;
      // The cast throws ClassCastException if a view with this id exists but is not a Toolbar; the
      // same rule holds for every typed lookup below.
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.photoHeader;
      TextView photoHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoHeader == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileItemList;
      RecyclerView profileItemList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileItemList == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven lookups pass, so a root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new AccountDetailsBinding((FrameLayout) rootView, toolbar, contactSupportButton,
          photoHeader, profileImage, profileItemList, progressIndicator, toolbarTitle);
    }
    // Reached only through a break. The numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params; attaching
    // happens in addView below, before bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the rider contacts screen's views to typed fields so callers reach them without repeated
 * lookups. Either inflate overload creates the layout and hands its root to bind, which finds nine
 * required children by id in a fixed order and fails on the first one missing. bind can also be
 * called directly on a view inflated elsewhere. The resulting object never changes, and getRoot
 * returns the CoordinatorLayout holding the whole tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import com.teltanix.driver.view.supportMenuList.SupportMenuContainerView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;
import us.cylevik.common.view.error.ErrorEmptyView;

/**
 * A view binding holder for the activity_rider_contacts.xml layout file.
 */
public final class ContactRidersBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  private final CoordinatorLayout root;

  public final TextView contactSupportHeader;

  public final RecyclerView contactsRv;

  public final ErrorEmptyView errorEmptyView;

  public final ImageView exitButton;

  public final FadingEdgeNestedScrollView scrollContainer;

  public final ShimmerFrameLayout shimmerLayout;

  public final SupportMenuContainerView supportMenuContainer;

  public final TextView toolbar;

  public final View topDivider;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
   */
  private ContactRidersBinding(CoordinatorLayout root, TextView contactSupportHeader,
      RecyclerView contactsRv, ErrorEmptyView errorEmptyView, ImageView exitButton,
      FadingEdgeNestedScrollView scrollContainer, ShimmerFrameLayout shimmerLayout,
      SupportMenuContainerView supportMenuContainer, TextView toolbar, View topDivider) {
    this.root = root;
    this.contactSupportHeader = contactSupportHeader;
    this.contactsRv = contactsRv;
    this.errorEmptyView = errorEmptyView;
    this.exitButton = exitButton;
    this.scrollContainer = scrollContainer;
    this.shimmerLayout = shimmerLayout;
    this.supportMenuContainer = supportMenuContainer;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  /**
   * Works inside the labeled block missingId. id is set before each lookup, so when a lookup
   * returns null and the break jumps out, id still names the missing view. Lookups stop at the
   * first failure: if contactsRv and later views are all absent, the error names only contactsRv.
   */
  public static ContactRidersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactSupportHeader;
      TextView contactSupportHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportHeader == null) {
        break missingId;
      }

      id = R.id.contactsRv;
      RecyclerView contactsRv = ViewBindings.findChildViewById(rootView, id);
      if (contactsRv == null) {
        break missingId;
      }

      id = R.id.errorEmptyView;
      ErrorEmptyView errorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyView == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.supportMenuContainer;
      SupportMenuContainerView supportMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportMenuContainer == null) {
        break missingId;
      }

      // This id is taken from com.gallevo.R, not the app's R. The toolbar in the layout must
      // carry that same integer id, or this lookup returns null and bind throws.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a CoordinatorLayout.
      return new ContactRidersBinding((CoordinatorLayout) rootView, contactSupportHeader,
          contactsRv, errorEmptyView, exitButton, scrollContainer, shimmerLayout,
          supportMenuContainer, toolbar, topDivider);
    }
    // Reached only by a break; getResourceName turns the integer id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ContactRidersBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null /* root */, false /* attachToRoot */);
  }

  public static ContactRidersBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // false is passed to the inflater so it returns the layout's own root rather than the parent,
    // and attaching is done by hand afterwards. When attachToRoot is true, root must be non-null,
    // or addView throws NullPointerException.
    View rootView = inflater.inflate(R.layout.activity_rider_contacts, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}

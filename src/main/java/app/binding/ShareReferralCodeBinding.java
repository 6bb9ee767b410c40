/*
 * Gives typed access to the views of the activity_share_referral_code layout, whose root is a
 * ConstraintLayout. Those views are exit and share-link buttons, toolbar text and border, referral
 * code text, a qualification list and link, a scroll container and an EmailReferralView. Both
 * inflate overloads create the tree detached and hand its root to bind. bind finds twelve children
 * by id and either returns a complete binding or throws, naming the first child absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.referral.shareCode.emailReferral.EmailReferralView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class ShareReferralCodeBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final EmailReferralView emailReferralView;

  public final ImageView exitButton;

  public final TextView header;

  public final RecyclerView qualificationList;

  public final TextView qualificationsLink;

  public final TextView referralCode;

  public final FadingEdgeNestedScrollView scrollContainer;

  /**
   * Typed only as View, as is toolbarBottomBorder, so callers get visibility and layout methods
   * but nothing from a subclass.
   */
  public final View separator;

  public final ImageView shareLinkButton;

  public final TextView shareLinkHeader;

  /**
   * Declared as a TextView. Its id is the only one here taken from com.gallevo.R instead of the R
   * used for every other child.
   */
  public final TextView toolbar;

  public final View toolbarBottomBorder;

  private ShareReferralCodeBinding(ConstraintLayout root, EmailReferralView emailReferralView,
      ImageView exitButton, TextView header, RecyclerView qualificationList,
      TextView qualificationsLink, TextView referralCode, FadingEdgeNestedScrollView scrollContainer,
      View separator, ImageView shareLinkButton, TextView shareLinkHeader, TextView toolbar,
      View toolbarBottomBorder) {
    this.root = root;
    this.emailReferralView = emailReferralView;
    this.exitButton = exitButton;
    this.header = header;
    this.qualificationList = qualificationList;
    this.qualificationsLink = qualificationsLink;
    this.referralCode = referralCode;
    this.scrollContainer = scrollContainer;
    this.separator = separator;
    this.shareLinkButton = shareLinkButton;
    this.shareLinkHeader = shareLinkHeader;
    this.toolbar = toolbar;
    this.toolbarBottomBorder = toolbarBottomBorder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout holding all twelve ids. With both exitButton and toolbar
   * absent, the exception names exitButton, searched second, and toolbar, eleventh, is never
   * looked up.
   */
  public static ShareReferralCodeBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.emailReferralView;
      // Each result is cast to its declared type on assignment, so a view with the right id but
      // another class throws ClassCastException rather than the missing-view error.
      EmailReferralView emailReferralView = ViewBindings.findChildViewById(rootView, id);
      if (emailReferralView == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.qualificationList;
      RecyclerView qualificationList = ViewBindings.findChildViewById(rootView, id);
      if (qualificationList == null) {
        break missingId;
      }

      id = R.id.qualificationsLink;
      TextView qualificationsLink = ViewBindings.findChildViewById(rootView, id);
      if (qualificationsLink == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shareLinkButton;
      ImageView shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      id = R.id.shareLinkHeader;
      TextView shareLinkHeader = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkHeader == null) {
        break missingId;
      }

      // The lookup matches only a view whose id equals this com.gallevo.R value. If none does, the
      // message names it through getResourceName like any other.
      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBottomBorder;
      View toolbarBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomBorder == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all twelve lookups, so a root of another type with
      // every child present fails here with ClassCastException.
      return new ShareReferralCodeBinding((ConstraintLayout) rootView, emailReferralView,
          exitButton, header, qualificationList, qualificationsLink, referralCode, scrollContainer,
          separator, shareLinkButton, shareLinkHeader, toolbar, toolbarBottomBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a null parent the root has no parent to generate layout params from. Because
   * attachToParent is false, addView is never called on the null parent.
   */
  public static ShareReferralCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand only when attachToParent is true, which requires a
   * non-null parent. bind then checks the new tree, so a layout lacking a required id fails at
   * once.
   */
  public static ShareReferralCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the earnings screen layout, whose root is a FrameLayout. inflate turns the layout resource
 * into a view tree and passes it to bind, which finds nine required descendants by ID and stores
 * them in public final fields. Callers can then use those views directly instead of looking them
 * up again. Because bind either returns a fully populated instance or throws, a constructed object
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEarningsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bankStatusCard;

  @NonNull
  public final TextView earningHeader;

  @NonNull
  public final TextView earningsHeader;

  @NonNull
  public final ProgressBar earningsProgressbar;

  @NonNull
  public final RecyclerView earningsRv;

  @NonNull
  public final Toolbar earningsToolbar;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView subHeaderTv;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ActivityEarningsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bankStatusCard, @NonNull TextView earningHeader,
      @NonNull TextView earningsHeader, @NonNull ProgressBar earningsProgressbar,
      @NonNull RecyclerView earningsRv, @NonNull Toolbar earningsToolbar,
      @NonNull TextView headerTv, @NonNull TextView subHeaderTv, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bankStatusCard = bankStatusCard;
    this.earningHeader = earningHeader;
    this.earningsHeader = earningsHeader;
    this.earningsProgressbar = earningsProgressbar;
    this.earningsRv = earningsRv;
    this.earningsToolbar = earningsToolbar;
    this.headerTv = headerTv;
    this.subHeaderTv = subHeaderTv;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return the parent
    // rather than the new root, and bind would then search the wrong tree. A non-null parent still
    // supplies layout params. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_earnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEarningsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Before each
    // lookup, id is set to that view's ID, so after a break it names the view that was missing.
    // Lookups run in field order, so if both headerTv and toolbarTitle are absent, only headerTv
    // is reported.
    missingId: {
      id = R.id.bankStatusCard;
      TextView bankStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (bankStatusCard == null) {
        break missingId;
      }

      id = R.id.earningHeader;
      TextView earningHeader = ViewBindings.findChildViewById(rootView, id);
      if (earningHeader == null) {
        break missingId;
      }

      id = R.id.earningsHeader;
      TextView earningsHeader = ViewBindings.findChildViewById(rootView, id);
      if (earningsHeader == null) {
        break missingId;
      }

      id = R.id.earningsProgressbar;
      ProgressBar earningsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (earningsProgressbar == null) {
        break missingId;
      }

      id = R.id.earningsRv;
      RecyclerView earningsRv = ViewBindings.findChildViewById(rootView, id);
      if (earningsRv == null) {
        break missingId;
      }

      id = R.id.earningsToolbar;
      Toolbar earningsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (earningsToolbar == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.subHeaderTv;
      TextView subHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderTv == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout, even when every child was
      // found.
      return new ActivityEarningsBinding((FrameLayout) rootView, bankStatusCard, earningHeader,
          earningsHeader, earningsProgressbar, earningsRv, earningsToolbar, headerTv, subHeaderTv,
          toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, so the message names the missing view instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

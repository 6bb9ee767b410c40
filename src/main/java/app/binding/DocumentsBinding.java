/*
 * Holds typed references to the activity_documents screen's views: a toolbar and its title, a
 * document RecyclerView, a shimmer placeholder, a SwipeRefreshLayout and an ErrorEmptyView, under
 * a FrameLayout root. The one-argument inflate delegates to the three-argument form. That form
 * inflates the layout and calls bind, which looks up each child by id and builds the instance, or
 * throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;

public final class DocumentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView documentList;

  @NonNull
  public final Toolbar documentsToolbar;

  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  @NonNull
  public final TextView toolbarTitle;

  private DocumentsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView documentList,
                           @NonNull Toolbar documentsToolbar, @NonNull ErrorEmptyView errorEmptyView,
                           @NonNull ShimmerFrameLayout shimmerContainer,
                           @NonNull SwipeRefreshLayout swipeRefreshContainer,
                           @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.documentList = documentList;
    this.documentsToolbar = documentsToolbar;
    this.errorEmptyView = errorEmptyView;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the root is returned detached, so the caller must attach it, for
    // example as an activity's content view. Passing false also keeps the three-argument form from
    // calling addView on a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentsBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attachment is done separately
    // below. That means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so after a break id names the first missing view. For
    // example, with documentList and documentsToolbar found and errorEmptyView absent, the message
    // names errorEmptyView.
    int id;
    missingId: {
      id = R.id.documentList;
      RecyclerView documentList = ViewBindings.findChildViewById(rootView, id);
      if (documentList == null) {
        break missingId;
      }

      id = R.id.documentsToolbar;
      Toolbar documentsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (documentsToolbar == null) {
        break missingId;
      }

      id = R.id.errorEmptyView;
      ErrorEmptyView errorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      SwipeRefreshLayout swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException once all six
      // lookups have passed.
      return new DocumentsBinding((FrameLayout) rootView, documentList, documentsToolbar,
          errorEmptyView, shimmerContainer, swipeRefreshContainer, toolbarTitle);
    }
    // getResourceName expands the stored id to its full resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the six views of the documents-overview layout: an action button, a content view, a
 * loading progress bar, a divider, the document list and a shimmer placeholder. inflate creates
 * the tree from the layout resource and delegates to bind. bind resolves each child by ID in
 * declaration order and returns a binding only if all six are found. content and bottomDivider are
 * typed as plain View, so only View methods are available on them without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_documents_overview.xml. */
public final class FragmentDocumentsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View content;

  @NonNull
  public final ProgressBar loadingConfirmation;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RecyclerView documentItems;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private FragmentDocumentsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull View content,
      @NonNull ProgressBar loadingConfirmation, @NonNull View bottomDivider,
      @NonNull RecyclerView documentItems, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.loadingConfirmation = loadingConfirmation;
    this.bottomDivider = bottomDivider;
    this.documentItems = documentItems;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null. With a non-null parent the inflater reads layout parameters from it, yet
    // the root is not attached at this point.
    View root = inflater.inflate(R.layout.fragment_documents_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run actionButton, content, loadingConfirmation, bottomDivider, documentItems,
    // shimmerLayout. If content is absent, id stays R.id.content, the message names that ID, and
    // the four later lookups are skipped.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loadingConfirmation;
      ProgressBar loadingConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (loadingConfirmation == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.documentItems;
      RecyclerView documentItems = ViewBindings.findChildViewById(rootView, id);
      if (documentItems == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets every field be marked
      // NonNull.
      return new FragmentDocumentsOverviewBinding((ConstraintLayout) rootView, actionButton,
          content, loadingConfirmation, bottomDivider, documentItems, shimmerLayout);
    }
    // A missing view is reported as a NullPointerException carrying its resource name, instead of
    // returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

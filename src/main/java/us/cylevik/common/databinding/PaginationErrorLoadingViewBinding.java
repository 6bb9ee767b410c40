/*
 * Binds the pagination footer layout, which holds an error message, a progress bar and a retry
 * button in a FrameLayout. inflate creates the views and calls bind. bind requires all three
 * children and reports the first one absent by resource name in a NullPointerException. The fields
 * stay fixed once bound, and nothing here changes which child is visible.
 */
package us.cylevik.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/pagination_error_loading_view.xml. */
public final class PaginationErrorLoadingViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView errorMessage;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final Button retryButton;

  private PaginationErrorLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull TextView errorMessage, @NonNull ProgressBar progressBar, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationErrorLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Search order is errorMessage, progressBar, retryButton; a break at any step leaves id on
    // that step's ID for the message below.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a FrameLayout; otherwise a
      // ClassCastException escapes bind.
      return new PaginationErrorLoadingViewBinding((FrameLayout) rootView, errorMessage, progressBar, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaginationErrorLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the footer's root has no parent until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaginationErrorLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pagination_error_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

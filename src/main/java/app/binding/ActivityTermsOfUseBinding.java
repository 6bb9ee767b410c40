/*
 * Gives typed, non-null references to the terms-of-use screen's action button, web view, its
 * container and a loading progress bar. Instances come only from inflate or bind. bind looks the
 * four children up in order and either builds the binding on a ConstraintLayout root or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import us.cylevik.common.view.ButtonWithProgressView;

/** Binds the views of layout/activity_terms_of_use.xml. */
public final class ActivityTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout's view must be a ButtonWithProgressView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ButtonWithProgressView actionButton;

  /**
   * The WebView and its LinearLayout container are bound separately, so each must carry its own id
   * in the layout.
   */
  @NonNull
  public final WebView webview;

  @NonNull
  public final LinearLayout webviewContainer;

  @NonNull
  public final ProgressBar webProgress;

  private ActivityTermsOfUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonWithProgressView actionButton, @NonNull WebView webview,
      @NonNull LinearLayout webviewContainer, @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the returned root is the layout's root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfUseBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null leaves this block, and the exception after it names that lookup's
    // id.
    missingId: {
      id = R.id.actionButton;
      ButtonWithProgressView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      LinearLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActivityTermsOfUseBinding((ConstraintLayout) rootView, actionButton, webview,
          webviewContainer, webProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the web-view screen layout, or wraps one already inflated, and hands back final
 * references to its toolbar, title text, web view and progress bar. Both inflate overloads end in
 * bind. Bind looks up each view by id under the root and builds the binding only when all four are
 * found, so callers get either a complete set or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/activity_web_view.xml. */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webProgress;

  /**
   * Private, so every instance comes from bind after each argument has passed its null check.
   */
  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull WebView webView, @NonNull ProgressBar webProgress) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
    this.webProgress = webProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so inflate returns the layout root itself,
    // while parent, if given, still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // Parent may be null only when attachToParent is false; otherwise addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, toolbar, titleText, webView,
          webProgress);
    }
    // If toolbar is found but titleText is not, id still equals R.id.titleText here, so the
    // message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a sign-up web page screen, rooted in a LinearLayout, to its swipe-refresh container,
 * toolbar and title, progress bar and WebView. The inflate methods build the layout and pass it to
 * bind. bind resolves the five children in a fixed order and throws on the first one missing. The
 * binding only holds references; it sets no listeners and loads nothing into the WebView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout signUpSwipeContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final Toolbar webToolbar;

  @NonNull
  public final WebView webView;

  private SignUpWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout signUpSwipeContainer, @NonNull TextView toolbarTitle,
      @NonNull ProgressBar webProgress, @NonNull Toolbar webToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.signUpSwipeContainer = signUpSwipeContainer;
    this.toolbarTitle = toolbarTitle;
    this.webProgress = webProgress;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the return value bound to the
    // LinearLayout root, not parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_up_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpWebViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.signUpSwipeContainer;
      SwipeRefreshLayout signUpSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (signUpSwipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webProgress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webToolbar;
      // This is the AndroidX Toolbar, so the webToolbar view in the layout must be that class, not
      // the platform android.widget.Toolbar, or the assignment's cast fails.
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes last. A root of another class throws ClassCastException only after
      // every child was found.
      return new SignUpWebViewBinding((LinearLayout) rootView, signUpSwipeContainer, toolbarTitle,
          webProgress, webToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

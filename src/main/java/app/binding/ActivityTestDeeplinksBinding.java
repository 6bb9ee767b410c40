/*
 * Binds the test-deeplinks layout, whose root is a FrameLayout holding one RecyclerView. inflate
 * inflates the layout detached, attaches it on request and calls bind. bind looks up the single
 * child and throws with its resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ActivityTestDeeplinksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView deeplinkRecycler;

  private ActivityTestDeeplinksBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView deeplinkRecycler) {
    this.rootView = rootView;
    this.deeplinkRecycler = deeplinkRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDeeplinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDeeplinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only supplies layout params here, and the
    // addView below performs any attach.
    View root = inflater.inflate(R.layout.activity_test_deeplinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; the RecyclerView is searched for only below it.
   */
  @NonNull
  public static ActivityTestDeeplinksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its ID for the error below.
    int id;
    missingId: {
      // The field is deeplinkRecycler but the layout ID is deeplinkRv; as the only lookup, it is
      // the only ID the error can name.
      id = R.id.deeplinkRv;
      RecyclerView deeplinkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkRecycler == null) {
        break missingId;
      }

      return new ActivityTestDeeplinksBinding((FrameLayout) rootView, deeplinkRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

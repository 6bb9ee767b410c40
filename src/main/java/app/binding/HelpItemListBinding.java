/*
 * Binds an existing FrameLayout root to the RecyclerView it must contain under the helpItemList
 * id. There is no inflate here, so the view has to be created elsewhere and passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class HelpItemListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView helpItemList;

  private HelpItemListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView helpItemList) {
    this.rootView = rootView;
    this.helpItemList = helpItemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemListBinding bind(@NonNull View rootView) {
    int id = R.id.helpItemList;
    RecyclerView helpItemList = ViewBindings.findChildViewById(rootView, id);
    // With a single required child the check is direct: a missing helpItemList throws with its
    // resource name. The root is cast to FrameLayout only once the list is found.
    if (helpItemList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HelpItemListBinding((FrameLayout) rootView, helpItemList);
  }
}

/*
 * Binding for a layout whose root is itself a RecyclerView. bind does no child lookup, only a null
 * check and a cast, and stores the same object as both rootView and recyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

public final class ViewHomeMessagesItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewHomeMessagesItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  /**
   * The inflated root goes straight through bind, so a layout whose root is not a RecyclerView
   * fails there with ClassCastException. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ViewHomeMessagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_messages_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeMessagesItemBinding bind(@NonNull View rootView) {
    // A runtime guard, since @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewHomeMessagesItemBinding((RecyclerView) rootView, recyclerView);
  }
}

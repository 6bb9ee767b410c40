/*
 * Wraps the test deep-link item layout in a binding with typed references to its ConstraintLayout
 * root, two TextViews and two MaterialButtons. inflate builds the tree and passes it to bind. bind
 * looks up the four children in order and throws on the first one missing, so a returned binding
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/test_deeplink_item.xml. */
public final class TestDeeplinkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deeplinkTitle;

  @NonNull
  public final TextView deeplinkUrl;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final MaterialButton pushButton;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private TestDeeplinkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deeplinkTitle, @NonNull TextView deeplinkUrl,
      @NonNull MaterialButton openButton, @NonNull MaterialButton pushButton) {
    this.rootView = rootView;
    this.deeplinkTitle = deeplinkTitle;
    this.deeplinkUrl = deeplinkUrl;
    this.openButton = openButton;
    this.pushButton = pushButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestDeeplinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDeeplinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while bind still
    // receives the item root.
    View root = inflater.inflate(R.layout.test_deeplink_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestDeeplinkItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the view that was not found.
    missingId: {
      id = R.id.deeplinkTitle;
      TextView deeplinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkTitle == null) {
        break missingId;
      }

      id = R.id.deeplinkUrl;
      TextView deeplinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkUrl == null) {
        break missingId;
      }

      id = R.id.openButton;
      // openButton and pushButton are cast to MaterialButton on assignment. A view of another type
      // under either id throws ClassCastException, not the missing-view error.
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.pushButton;
      MaterialButton pushButton = ViewBindings.findChildViewById(rootView, id);
      if (pushButton == null) {
        break missingId;
      }

      return new TestDeeplinkItemBinding((ConstraintLayout) rootView, deeplinkTitle, deeplinkUrl,
          openButton, pushButton);
    }
    // getResourceName turns the failed id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the test deep-link row layout in a binding holding typed references to its
 * ConstraintLayout root, two MaterialButtons and two TextViews. The inflate overloads create the
 * tree and pass it to bind, which can also wrap a tree created elsewhere. bind resolves the
 * buttons first and then the texts, and throws naming the first absent id.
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

/** Binds the views of layout/test_deeplink_row_view.xml. */
public final class TestDeeplinkRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton openButton;

  @NonNull
  public final MaterialButton removeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView pathText;

  /**
   * Parameter order matches bind's lookup order: both buttons first, then both texts.
   */
  private TestDeeplinkRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton openButton, @NonNull MaterialButton removeButton,
      @NonNull TextView titleText, @NonNull TextView pathText) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.removeButton = removeButton;
    this.titleText = titleText;
    this.pathText = pathText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestDeeplinkRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDeeplinkRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.test_deeplink_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestDeeplinkRowViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if both removeButton and pathText are missing, only
    // removeButton is reported.
    missingId: {
      id = R.id.openButton;
      MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.removeButton;
      MaterialButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pathText;
      TextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found. Another root
      // type throws ClassCastException.
      return new TestDeeplinkRowViewBinding((ConstraintLayout) rootView, openButton, removeButton,
          titleText, pathText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the activity_not_interested screen's views under a FrameLayout root: a
 * back button, header, logo, a RecyclerView of reasons, a NestedScrollView, a content
 * ConstraintLayout, a submit button and a toolbar background view. The one-argument inflate
 * delegates to the three-argument form, which inflates the layout and passes its root to bind.
 * bind resolves all eight children by id in field order, then either builds the instance or throws
 * for the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class NotInterestedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final RecyclerView reasonList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final View toolbarBackground;

  private NotInterestedBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
                               @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
                               @NonNull ImageView logoHeader, @NonNull RecyclerView reasonList,
                               @NonNull NestedScrollView scrollContainer,
                               @NonNull MaterialButton submitButton,
                               @NonNull View toolbarBackground) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.header = header;
    this.logoHeader = logoHeader;
    this.reasonList = reasonList;
    this.scrollContainer = scrollContainer;
    this.submitButton = submitButton;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotInterestedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached with no parent, and false ensures the next method never calls
    // addView on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotInterestedBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attachment is a separate
    // addView step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_not_interested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotInterestedBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so a break always leaves it at the view that was not found.
    // For example, with backButton present and contentContainer absent, the exception names
    // contentContainer, and later views are never searched.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.reasonList;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root throws ClassCastException after all
      // lookups succeed.
      return new NotInterestedBinding((FrameLayout) rootView, backButton, contentContainer, header,
          logoHeader, reasonList, scrollContainer, submitButton, toolbarBackground);
    }
    // The message carries the full resource name of the first missing id, taken from the view's
    // own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

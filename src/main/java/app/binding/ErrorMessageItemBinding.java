/*
 * Binds the views of an error-message item: a title, body text, an arrow image, a see-more text
 * and a ConstraintLayout Group. inflate builds the layout detached, attaches it to the parent only
 * on request, then passes the root to bind. bind resolves each child by id and returns the
 * binding, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ErrorMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView seeMoreText;

  /**
   * A ConstraintLayout Group is itself a View in the tree, so it is found by id like the others.
   * The binding holds the group object; which views it controls is set in the layout.
   */
  @NonNull
  public final Group seeMoreViews;

  @NonNull
  public final TextView title;

  private ErrorMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull TextView body, @NonNull TextView seeMoreText,
      @NonNull Group seeMoreViews, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.body = body;
    this.seeMoreText = seeMoreText;
    this.seeMoreViews = seeMoreViews;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_error_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorMessageItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.seeMoreText;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.seeMoreViews;
      Group seeMoreViews = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreViews == null) {
        break missingId;
      }

      // title's id is read from com.gallevo.R. It resolves only if that constant equals the id on
      // the title view.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException even after all lookups succeeded.
      return new ErrorMessageItemBinding((ConstraintLayout) rootView, arrowImage, body, seeMoreText,
          seeMoreViews, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. id is
    // the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

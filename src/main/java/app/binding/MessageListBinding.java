/*
 * Binds an action Button, a cancel TextView, a message RecyclerView, a message TextView and a
 * ProgressBar under a ConstraintLayout root. The one-argument inflate passes no parent; the
 * three-argument inflate inflates the layout, attaches it if asked, then calls bind. bind checks
 * the five ids in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

/** A view binding class for the message list views. */
public final class MessageListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Must be a Button or a subclass; any other view type under this id makes the cast in bind
   * throw.
   */
  @NonNull public final Button actionButton;

  /**
   * Typed as TextView, so any TextView subclass under this id passes the cast.
   */
  @NonNull public final TextView cancelButton;

  @NonNull public final RecyclerView messageList;

  @NonNull public final TextView messageTv;

  @NonNull public final ProgressBar progressBar;

  private MessageListBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView cancelButton, @NonNull RecyclerView messageList,
      @NonNull TextView messageTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.messageList = messageList;
    this.messageTv = messageTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no parent layout params and stays detached; the caller must add
   * it to a hierarchy.
   */
  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only used for layout params unless attachToParent is true,
    // and then it must be non-null for addView.
    View root = inflater.inflate(R.layout.sheet_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the id that failed; if messageList is missing, the message names it and
    // the last two ids are never checked.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageList;
      RecyclerView messageList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Built only after all five lookups pass; the root cast to ConstraintLayout throws
      // ClassCastException if the root is of another type.
      return new MessageListBinding((ConstraintLayout) rootView, actionButton, cancelButton,
          messageList, messageTv, progressBar);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

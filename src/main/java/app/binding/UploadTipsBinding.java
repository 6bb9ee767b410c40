/*
 * Wraps an already inflated upload-tips view with typed references to its main button, privacy
 * text and link, title, and a RecyclerView of tips. No inflate method is offered, so callers pass
 * an existing root to bind. bind resolves five children in field order and returns the binding, or
 * throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class UploadTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialButton is a Button subclass, so a plain Button in the layout under mainBtn would fail
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final MaterialButton mainBtn;

  @NonNull
  public final TextView privacyLink;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView uploadTipsList;

  private UploadTipsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton mainBtn,
      @NonNull TextView privacyLink, @NonNull TextView privacyText, @NonNull TextView title,
      @NonNull RecyclerView uploadTipsList) {
    this.rootView = rootView;
    this.mainBtn = mainBtn;
    this.privacyLink = privacyLink;
    this.privacyText = privacyText;
    this.title = title;
    this.uploadTipsList = uploadTipsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadTipsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A failed check breaks to the error path with id left at that lookup. For example, with
    // privacyText absent the message names privacyText, and title and uploadTipsList are never
    // looked up.
    missingId: {
      id = R.id.mainBtn;
      MaterialButton mainBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      TextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.privacyText;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // title's id is taken from com.gallevo.R. It resolves only if that constant equals the id
      // set on the title view in the layout.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadTipsList;
      RecyclerView uploadTipsList = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipsList == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new UploadTipsBinding((ConstraintLayout) rootView, mainBtn, privacyLink, privacyText,
          title, uploadTipsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

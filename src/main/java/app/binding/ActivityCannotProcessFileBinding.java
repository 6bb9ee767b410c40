/*
 * Binds the cannot-process-file screen layout to typed view references. inflate builds the tree
 * from R.layout.activity_cannot_process_file and hands its root to bind. bind resolves seven
 * required children by id, casts the root to LinearLayout and passes everything to the private
 * constructor. Every field is final and set only there, so a binding never changes after bind
 * returns. bind can also be called directly on a tree inflated elsewhere, as long as it carries
 * all seven ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCannotProcessFileBinding implements ViewBinding {
  /**
   * Same object that bind received and cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RecyclerView instructionsRv;

  @NonNull
  public final MaterialButton reUploadButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Filled from the child whose id is cannotProcessToolbar, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order differs from field order. bind passes arguments by position, and subTitle,
   * title and toolbarTitle are all TextViews, so swapping them would compile and attach the wrong
   * views.
   */
  private ActivityCannotProcessFileBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull ImageView errorIcon, @NonNull RecyclerView instructionsRv,
      @NonNull MaterialButton reUploadButton, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorIcon = errorIcon;
    this.instructionsRv = instructionsRv;
    this.reUploadButton = reUploadButton;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCannotProcessFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no LayoutParams from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCannotProcessFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that the inflater returns the layout root itself rather than the
    // parent, which bind needs. A non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_cannot_process_file, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    // If bind throws for a missing id, inflate throws too and no binding is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityCannotProcessFileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.cannotProcessToolbar;
      // A child with this id but a different class fails this cast with ClassCastException instead
      // of reaching the missing-id message.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.instructionsRv;
      RecyclerView instructionsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (instructionsRv == null) {
        break missingId;
      }

      id = R.id.reUploadButton;
      MaterialButton reUploadButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (reUploadButton == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // title uses the id from com.gallevo.R, not the app's R. The layout child must carry that
      // id or bind throws, and the message then shows that resource's name.
      id = com.gallevo.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven lookups succeed. A root of another class
      // then throws ClassCastException.
      return new ActivityCannotProcessFileBinding((LinearLayout) rootView, toolbar, errorIcon,
          instructionsRv, reUploadButton, subTitle, title, toolbarTitle);
    }
    // getResourceName gives a package:type/entry string. For example, a missing errorIcon yields a
    // message ending in :id/errorIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so handlers for other exception types will
    // not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

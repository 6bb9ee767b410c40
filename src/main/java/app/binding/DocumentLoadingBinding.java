/*
 * Holds typed references to the eleven views of a document loading screen whose root is a
 * ConstraintLayout. These include an action button, a document list, a progress indicator with its
 * text, a shimmer container and two ConstraintLayout Group helpers. Instances come only from bind,
 * which takes a view tree the caller has already inflated. bind resolves each child by id in field
 * order, stops at the first one absent, and otherwise passes them all to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.teltanix.driver.R;

public final class DocumentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final View bottomDivider;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides that whole set together.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final ImageView documentIcon;

  @NonNull
  public final RecyclerView documentItems;

  /**
   * Also a Group, so visibility set on it reaches every view it references rather than a single
   * widget.
   */
  @NonNull
  public final Group loadingConfirmation;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView loadingText;

  /**
   * A Shimmer library container that draws its children with a moving highlight while its
   * animation runs.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DocumentLoadingBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull MaterialButton actionButton,
                                 @NonNull View bottomDivider, @NonNull Group content,
                                 @NonNull ImageView documentIcon,
                                 @NonNull RecyclerView documentItems,
                                 @NonNull Group loadingConfirmation,
                                 @NonNull CircularProgressIndicator loadingIndicator,
                                 @NonNull TextView loadingText,
                                 @NonNull ShimmerFrameLayout shimmerLayout,
                                 @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomDivider = bottomDivider;
    this.content = content;
    this.documentIcon = documentIcon;
    this.documentItems = documentItems;
    this.loadingConfirmation = loadingConfirmation;
    this.loadingIndicator = loadingIndicator;
    this.loadingText = loadingText;
    this.shimmerLayout = shimmerLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentLoadingBinding bind(@NonNull View rootView) {
    // id always holds the id being searched when a lookup returns null. Checks run in field order,
    // so with several views absent only the first is reported. For example, with actionButton
    // found and bottomDivider absent, the exception names bottomDivider even if later views are
    // also absent.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This id and the one for title come from the com.gallevo R class rather than the app's R.
      // The view with that id must still be a descendant of rootView, or the lookup returns null.
      id = com.gallevo.R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.documentIcon;
      ImageView documentIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentIcon == null) {
        break missingId;
      }

      id = R.id.documentItems;
      RecyclerView documentItems = ViewBindings.findChildViewById(rootView, id);
      if (documentItems == null) {
        break missingId;
      }

      id = R.id.loadingConfirmation;
      Group loadingConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (loadingConfirmation == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new DocumentLoadingBinding((ConstraintLayout) rootView, actionButton, bottomDivider,
          content, documentIcon, documentItems, loadingConfirmation, loadingIndicator, loadingText,
          shimmerLayout, subTitle, title);
    }
    // getResourceName turns the failing id into its full package:type/entry name, and that name is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_sign_up_unqualified layout, a FrameLayout root holding a toolbar area, a
 * FadingEdgeScrollView of message text and a share button. A one-argument inflate serves callers
 * with no parent, and a three-argument form may attach to one; both end in bind. bind checks ten
 * child ids in a fixed order and either constructs the binding with every field set or throws,
 * naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.FadingEdgeScrollView;

/**
 * Binding wrapper for the view created by activity_sign_up_unqualified layout file.
 *
 */
public final class SignUpUnqualifiedBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final TextView buttonHeader;

  @NonNull
  public final TextView declineMessage;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  /**
   * Typed as the FadingEdgeScrollView class from us.cylevik.common.view, so bind's cast fails if
   * the layout declares another scroll type under this id.
   */
  @NonNull
  public final FadingEdgeScrollView scrollContainer;

  /**
   * Like toolbarBackground, a plain View: bind makes no cast, so any view type with this id is
   * accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final View toolbarBackground;

  private SignUpUnqualifiedBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView bodyMessage, @NonNull TextView buttonHeader,
      @NonNull TextView declineMessage, @NonNull TextView header, @NonNull ImageView logoHeader,
      @NonNull FadingEdgeScrollView scrollContainer, @NonNull View separator,
      @NonNull MaterialButton shareButton, @NonNull View toolbarBackground) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bodyMessage = bodyMessage;
    this.buttonHeader = buttonHeader;
    this.declineMessage = declineMessage;
    this.header = header;
    this.logoHeader = logoHeader;
    this.scrollContainer = scrollContainer;
    this.separator = separator;
    this.shareButton = shareButton;
    this.toolbarBackground = toolbarBackground;
  }

  /**
   * Implements ViewBinding.getRoot without the annotation, narrowing the return type to
   * FrameLayout.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpUnqualifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; passing true with a null parent would throw
    // at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpUnqualifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_up_unqualified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpUnqualifiedBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress; if every view up to scrollContainer exists but separator is
    // absent, seven lookups succeed, the eighth returns null, and the message names separator.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bodyMessage;
      TextView bodyMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = R.id.buttonHeader;
      TextView buttonHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonHeader == null) {
        break missingId;
      }

      id = R.id.declineMessage;
      TextView declineMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (declineMessage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // The view with this id must be a FadingEdgeScrollView or a subclass; any other type throws
      // ClassCastException instead of the missing-view error.
      FadingEdgeScrollView scrollContainer = (FadingEdgeScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      return new SignUpUnqualifiedBinding((FrameLayout) rootView, backButton, bodyMessage,
          buttonHeader, declineMessage, header, logoHeader, scrollContainer, separator, shareButton,
          toolbarBackground);
    }
    // Reached only after a break; getResourceName expands the id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

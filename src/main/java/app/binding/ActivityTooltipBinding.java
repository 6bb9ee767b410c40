/*
 * Gives typed, non-null references to a tooltip layout's text and arrow image under a FrameLayout
 * root. bind requires both children and fails on the first missing one. inflate routes through
 * bind, so it fails the same way.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/activity_tooltip.xml. */
public final class ActivityTooltipBinding implements ViewBinding {
  /**
   * The layout root must be a FrameLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tooltipText;

  @NonNull
  public final ImageView tooltipArrow;

  private ActivityTooltipBinding(@NonNull FrameLayout rootView, @NonNull TextView tooltipText,
      @NonNull ImageView tooltipArrow) {
    this.rootView = rootView;
    this.tooltipText = tooltipText;
    this.tooltipArrow = tooltipArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view that the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTooltipBinding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a break leaves id as either the text's or the arrow's id for the
    // error message.
    missingId: {
      id = R.id.tooltipText;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      id = R.id.tooltipArrow;
      ImageView tooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tooltipArrow == null) {
        break missingId;
      }

      return new ActivityTooltipBinding((FrameLayout) rootView, tooltipText, tooltipArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

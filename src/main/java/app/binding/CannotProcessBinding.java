/*
 * Gives typed access to the views of the activity_cannot_process layout. Each inflate overload
 * inflates the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * looks up every required child in a fixed order and throws on the first one missing. The toolbar
 * child is wrapped in a nested ToolbarBinding rather than held as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CannotProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RecyclerView instructions;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToolbarBinding toolbar;

  private CannotProcessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView errorIcon,
      @NonNull RecyclerView instructions, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.errorIcon = errorIcon;
    this.instructions = instructions;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CannotProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CannotProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind casts, while the parent
    // still supplies layout params; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cannot_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CannotProcessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    // Lookups run in field order, and the first null records its id and skips the return, so only
    // one missing view is reported; if errorIcon and title are both absent, the message names
    // errorIcon.
    missingId: {
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.actionButton);
      if (actionButton == null) {
        id = R.id.actionButton;
        break missingId;
      }

      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.errorIcon);
      if (errorIcon == null) {
        id = R.id.errorIcon;
        break missingId;
      }

      RecyclerView instructions = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.instructions);
      if (instructions == null) {
        id = R.id.instructions;
        break missingId;
      }

      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subTitle);
      if (subTitle == null) {
        id = R.id.subTitle;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.gallevo.R.id.title);
      if (title == null) {
        id = com.gallevo.R.id.title;
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, com.gallevo.R.id.toolbar);
      if (toolbar == null) {
        id = com.gallevo.R.id.toolbar;
        break missingId;
      }
      // The found toolbar view is wrapped, matching the binding type of the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // after every child is found.
      return new CannotProcessBinding((LinearLayout) rootView, actionButton, errorIcon, instructions,
          subTitle, title, binding_toolbar);
    }
    // The resource name, in package:type/entry form, makes the message readable where the raw int
    // would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

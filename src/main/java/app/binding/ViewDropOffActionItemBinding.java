/*
 * Binds a drop-off action row, a ConstraintLayout with a header text, a check-mark image and a
 * text view of type TextViewFixTouchConsume. bind resolves the three child views by ID and reuses
 * the root itself as rootContainer. It returns a complete instance or throws, naming the first
 * missing ID.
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

import com.teltanix.driver.R;

import us.cylevik.common.view.TextViewFixTouchConsume;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDropOffActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView meetCheckMark;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextViewFixTouchConsume dorvaNexView;

  private ViewDropOffActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTv, @NonNull ImageView meetCheckMark,
      @NonNull ConstraintLayout rootContainer, @NonNull TextViewFixTouchConsume dorvaNexView) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.meetCheckMark = meetCheckMark;
    this.rootContainer = rootContainer;
    this.dorvaNexView = dorvaNexView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDropOffActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the row root is returned. It is added by hand only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_drop_off_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDropOffActionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the child that returned null.
    missingId: {
      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.meetCheckMark;
      ImageView meetCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (meetCheckMark == null) {
        break missingId;
      }

      // No lookup is done here. The root is cast directly, so rootContainer and getRoot() are the
      // same object, and id keeps the value from the previous lookup. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.dorvaNexView;
      TextViewFixTouchConsume dorvaNexView = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNexView == null) {
        break missingId;
      }

      return new ViewDropOffActionItemBinding((ConstraintLayout) rootView, headerTv, meetCheckMark,
          rootContainer, dorvaNexView);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_trip_flow_handle_riders layout, whose root is a FrameLayout, to six typed
 * fields. They are the contactSupportButton TextView, two plain Views, two more TextViews and a
 * RecyclerView. Both inflate overloads end in bind, which checks the ids in a fixed order and
 * builds the binding only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class WaypointInstructionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass under this id passes, and callers get only
   * TextView methods.
   */
  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final RecyclerView riderList;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView waypointInstructions;

  private WaypointInstructionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contactSupportButton, @NonNull View headerBackground,
      @NonNull TextView instructionsHeader, @NonNull RecyclerView riderList,
      @NonNull View topSeparator, @NonNull TextView waypointInstructions) {
    this.rootView = rootView;
    this.contactSupportButton = contactSupportButton;
    this.headerBackground = headerBackground;
    this.instructionsHeader = instructionsHeader;
    this.riderList = riderList;
    this.topSeparator = topSeparator;
    this.waypointInstructions = waypointInstructions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaypointInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The flag is false so that the
    // inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_trip_flow_handle_riders, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.riderList;
      // The RecyclerView is only located here; bind sets no adapter on it.
      RecyclerView riderList = ViewBindings.findChildViewById(rootView, id);
      if (riderList == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.waypointInstructions;
      TextView waypointInstructions = ViewBindings.findChildViewById(rootView, id);
      if (waypointInstructions == null) {
        break missingId;
      }

      // Here the root must be a FrameLayout, not a ConstraintLayout as in most of the other
      // bindings, or the cast throws ClassCastException.
      return new WaypointInstructionsBinding((FrameLayout) rootView, contactSupportButton,
          headerBackground, instructionsHeader, riderList, topSeparator, waypointInstructions);
    }
    // Example: if riderList is absent, the first three lookups succeed, id stays at
    // R.id.riderList, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

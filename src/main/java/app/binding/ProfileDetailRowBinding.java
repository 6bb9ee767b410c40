/*
 * Binds the profile detail row layout. inflate builds R.layout.view_profile_detail_row and passes
 * its root to bind. bind looks up six children by id in a fixed order and exposes the root
 * ConstraintLayout through both getRoot and contentLayout. Lookup stops at the first missing id
 * and throws a NullPointerException with that id's resource name, so a returned binding has no
 * null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ProfileDetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final View bottomTagSpacer;

  @NonNull
  public final ImageView carrotIcon;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView headerTag;

  /**
   * Same view as rootView rather than a child found by id, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View tagSpacer;

  private ProfileDetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull View bottomTagSpacer, @NonNull ImageView carrotIcon, @NonNull TextView header,
      @NonNull TextView headerTag, @NonNull ConstraintLayout contentLayout,
      @NonNull View tagSpacer) {
    this.rootView = rootView;
    this.body = body;
    this.bottomTagSpacer = bottomTagSpacer;
    this.carrotIcon = carrotIcon;
    this.header = header;
    this.headerTag = headerTag;
    this.contentLayout = contentLayout;
    this.tagSpacer = tagSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not parent, is returned. parent, if given, only
    // lends layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDetailRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottomTagSpacer;
      View bottomTagSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagSpacer == null) {
        break missingId;
      }

      id = R.id.carrotIcon;
      ImageView carrotIcon = ViewBindings.findChildViewById(rootView, id);
      if (carrotIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTag;
      TextView headerTag = ViewBindings.findChildViewById(rootView, id);
      if (headerTag == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tagSpacer is searched, and the missing-view message is
      // never built.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Last lookup: if only tagSpacer is missing, id is R.id.tagSpacer at the break and the
      // exception names it.
      id = R.id.tagSpacer;
      View tagSpacer = ViewBindings.findChildViewById(rootView, id);
      if (tagSpacer == null) {
        break missingId;
      }

      return new ProfileDetailRowBinding((ConstraintLayout) rootView, body, bottomTagSpacer,
          carrotIcon, header, headerTag, contentLayout, tagSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

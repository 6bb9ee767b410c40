/*
 * Wraps the greet_rider_card_view layout, which is rooted at a ConstraintLayout. It exposes the
 * child views as typed fields and exposes the root a second time as contentLayout. inflate builds
 * the tree and hands it to bind. bind resolves each child once and throws with the resource name
 * of the first absent one. Callers that hold an existing tree may call bind directly.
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
import com.teltanix.driver.view.tag.TagViewContainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GreetRiderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView meetCheckMark;

  @NonNull
  public final TextView meetText;

  @NonNull
  public final TextView dorvaNexView;

  @NonNull
  public final TagViewContainer tagView;

  private GreetRiderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView meetCheckMark,
      @NonNull TextView meetText, @NonNull TextView dorvaNexView,
      @NonNull TagViewContainer tagView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.meetCheckMark = meetCheckMark;
    this.meetText = meetText;
    this.dorvaNexView = dorvaNexView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreetRiderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; the root is added to the parent below, so bind sees the card root.
    // The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.greet_rider_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreetRiderCardBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Lookups run in the order meetCheckMark, meetTv, dorvaNexView, tagView, and id holds the
    // current one, so a break reports exactly that view.
    missingId: {
      id = R.id.meetCheckMark;
      ImageView meetCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meetCheckMark == null) {
        break missingId;
      }

      id = R.id.meetTv;
      TextView meetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetText == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a looked-up child, so it is the same object
      // that getRoot() returns.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dorvaNexView;
      TextView dorvaNexView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dorvaNexView == null) {
        break missingId;
      }

      id = R.id.tagView;
      // The cast throws ClassCastException if the view with this id is not a TagViewContainer or a
      // subclass of it.
      TagViewContainer tagView = (TagViewContainer) ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      return new GreetRiderCardBinding((ConstraintLayout) rootView, contentLayout, meetCheckMark,
          meetText, dorvaNexView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

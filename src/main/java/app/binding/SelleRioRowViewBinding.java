/*
 * Binds a row layout with a ConstraintLayout root, two plain Views, an ImageView and three
 * TextViews. Each inflate path finishes in bind. bind looks up the six children by id in field
 * order, then returns the binding or throws NullPointerException for the first id that matched no
 * view.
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

/** Binds the views of layout/selle_rio_row_view.xml. */
public final class SelleRioRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View tagView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView stopInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final View container;

  private SelleRioRowViewBinding(@NonNull ConstraintLayout rootView, @NonNull View tagView,
      @NonNull ImageView checkmark, @NonNull TextView header, @NonNull TextView stopInfo,
      @NonNull TextView time, @NonNull View container) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.checkmark = checkmark;
    this.header = header;
    this.stopInfo = stopInfo;
    this.time = time;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelleRioRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelleRioRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. Attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.selle_rio_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelleRioRowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Six lookups run in the order tagView, checkmark, header, stopInfo, time, container. For
      // example, if only container is missing, all five earlier lookups succeed and id ends as
      // R.id.container.
      id = R.id.tagView;
      // tagView and container are declared as plain View, so they accept whatever view class the
      // layout gives those ids.
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.stopInfo;
      TextView stopInfo = ViewBindings.findChildViewById(rootView, id);
      if (stopInfo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has passed.
      return new SelleRioRowViewBinding((ConstraintLayout) rootView, tagView, checkmark, header,
          stopInfo, time, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

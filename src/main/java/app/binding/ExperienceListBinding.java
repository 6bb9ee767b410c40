/*
 * Binds an already inflated list layout, rooted in a LinearLayoutCompat, to its RecyclerView and
 * header text. Only bind is offered, so the caller inflates the view itself. bind finds
 * experienceList, then header, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;


import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExperienceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView experienceList;

  @NonNull
  public final TextView header;

  private ExperienceListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView experienceList, @NonNull TextView header) {
    this.rootView = rootView;
    this.experienceList = experienceList;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.experienceList;
      // The typed assignment casts the found view, so a view of another class under this id fails
      // with ClassCastException, not the missing-view error.
      RecyclerView experienceList = ViewBindings.findChildViewById(rootView, id);
      if (experienceList == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after both children were found.
      return new ExperienceListBinding((LinearLayoutCompat) rootView, experienceList, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

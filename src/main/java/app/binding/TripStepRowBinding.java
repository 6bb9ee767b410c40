/*
 * Binds the trip_step_row_view layout, a ConstraintLayout row with a checkmark, header, stop info
 * and time text and a nested RecyclerView. The root is exposed both by getRoot and as
 * contentLayout. bind checks five child ids in order and throws for the first one absent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by trip_step_row_view layout file.
 *
 */
public final class TripStepRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of looking it up, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView riderInfoRv;

  @NonNull
  public final TextView stopInfo;

  @NonNull
  public final TextView time;

  private TripStepRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView checkmark,
      @NonNull TextView header, @NonNull RecyclerView riderInfoRv, @NonNull TextView stopInfo,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.checkmark = checkmark;
    this.header = header;
    this.riderInfoRv = riderInfoRv;
    this.stopInfo = stopInfo;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripStepRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_step_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripStepRowBinding bind(@NonNull View rootView) {
    // id tracks the lookup; if riderInfoRv is missing, checkmark and header succeed, the third
    // lookup breaks out, and the message names riderInfoRv.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when children are also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.checkmark;
      ImageView checkmark = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.riderInfoRv;
      RecyclerView riderInfoRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (riderInfoRv == null) {
        break missingId;
      }

      id = R.id.stopInfo;
      TextView stopInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stopInfo == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from com.gallevo.R, so the view in the row must carry
      // that class's time id for the lookup to succeed.
      id = com.gallevo.R.id.time;
      TextView time = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and the contentLayout parameters.
      return new TripStepRowBinding(contentLayout, contentLayout, checkmark, header,
          riderInfoRv, stopInfo, time);
    }
    // Reached only after a break; the failed id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a selling-points section holding a header, a RecyclerView of points, a promo button and
 * two Space views. inflate builds the section from its layout and hands the root to bind. bind
 * resolves the five child ids in order and returns a complete binding, or throws with the resource
 * name of the first one missing. The RecyclerView is only referenced; this class attaches no
 * adapter to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.teltanix.driver.R;

public final class SellingPointsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final MaterialButton promoButton;

  /**
   * Both spacers are bound like any other view, so each must keep its id in the layout even though
   * a Space draws nothing.
   */
  @NonNull
  public final Space promoSpacer;

  @NonNull
  public final RecyclerView sellingPointList;

  @NonNull
  public final Space sellingPointsSpacer;

  /**
   * Private, so only bind can create an instance, after its null checks.
   */
  private SellingPointsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView header, @NonNull MaterialButton promoButton,
      @NonNull Space promoSpacer, @NonNull RecyclerView sellingPointList,
      @NonNull Space sellingPointsSpacer) {
    this.rootView = rootView;
    this.header = header;
    this.promoButton = promoButton;
    this.promoSpacer = promoSpacer;
    this.sellingPointList = sellingPointList;
    this.sellingPointsSpacer = sellingPointsSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The header is typed as MaterialTextView, so a view under that id that is not a
   * MaterialTextView fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static SellingPointsViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.promoButton;
      MaterialButton promoButton = ViewBindings.findChildViewById(rootView, id);
      if (promoButton == null) {
        break missingId;
      }

      id = R.id.promoSpacer;
      Space promoSpacer = ViewBindings.findChildViewById(rootView, id);
      if (promoSpacer == null) {
        break missingId;
      }

      id = R.id.sellingPointList;
      RecyclerView sellingPointList = ViewBindings.findChildViewById(rootView, id);
      if (sellingPointList == null) {
        break missingId;
      }

      id = R.id.sellingPointsSpacer;
      Space sellingPointsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (sellingPointsSpacer == null) {
        break missingId;
      }

      return new SellingPointsViewBinding((ConstraintLayout) rootView, header, promoButton,
          promoSpacer, sellingPointList, sellingPointsSpacer);
    }
    // id still holds the lookup that failed. For example, a layout lacking promoSpacer reports
    // that name, after header and promoButton were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, addView on a non-null parent
   * attaches the root before bind wraps it.
   */
  @NonNull
  public static SellingPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selling_points_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a layout with a ConstraintLayout root to four child views: two TextViews, a RecyclerView
 * and a SolnoNiaItemView. inflate builds the view tree and passes it to bind, which finds each
 * view by id. On the first absent id bind throws with its resource name; otherwise it calls the
 * private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;
import com.teltanix.driver.home.promotions.viewItem.SolnoNiaItemView;

public final class ViewPromotionsContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promoHeader;

  @NonNull
  public final RecyclerView promoRv;

  @NonNull
  public final SolnoNiaItemView singlePromoItem;

  @NonNull
  public final TextView viewMoreHeader;

  private ViewPromotionsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promoHeader, @NonNull RecyclerView promoRv,
      @NonNull SolnoNiaItemView singlePromoItem, @NonNull TextView viewMoreHeader) {
    this.rootView = rootView;
    this.promoHeader = promoHeader;
    this.promoRv = promoRv;
    this.singlePromoItem = singlePromoItem;
    this.viewMoreHeader = viewMoreHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always pick the parent and whether to attach;
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static ViewPromotionsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.view_promotions_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promoHeader;
      // Ids are checked in this order: with promoRv and viewMoreHeader both missing, the exception
      // names promoRv and viewMoreHeader is never looked up.
      TextView promoHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (promoHeader == null) {
        break missingId;
      }

      id = R.id.promoRv;
      RecyclerView promoRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (promoRv == null) {
        break missingId;
      }

      id = R.id.singlePromoItem;
      // A view of another class under this id ends bind with ClassCastException rather than the
      // missing-view exception.
      SolnoNiaItemView singlePromoItem = (SolnoNiaItemView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (singlePromoItem == null) {
        break missingId;
      }

      id = R.id.viewMoreHeader;
      TextView viewMoreHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewMoreHeader == null) {
        break missingId;
      }

      return new ViewPromotionsContainerBinding((ConstraintLayout) rootView, promoHeader, promoRv,
          singlePromoItem, viewMoreHeader);
    }
    // getResourceName gives the package:type/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

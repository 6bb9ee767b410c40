/*
 * Binds the home promotions item: a ConstraintLayout root with a header, a RecyclerView, a single
 * SolnoNiaItemView and a "view more" header. inflate creates the tree from the promotions item
 * layout, attaches it to the parent if asked, and passes it to bind. bind looks up the four
 * children in order and throws naming the first id it cannot find. The binding holds view
 * references only and sets no content or visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.home.promotions.viewItem.SolnoNiaItemView;

public final class HomePromotionsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView promoHeader;

    /**
     * The layout must contain both promoRv and singlePromoItem for bind to succeed, whichever one
     * a caller chooses to show.
     */
    @NonNull
    public final RecyclerView promoRv;

    @NonNull
    public final SolnoNiaItemView singlePromoItem;

    @NonNull
    public final TextView viewMoreHeader;

    private HomePromotionsItemBinding(@NonNull ConstraintLayout rootView,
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

    @NonNull
    public static HomePromotionsItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the item root and the parent only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.view_home_promotions_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePromotionsItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The lookup order is promoHeader, promoRv, singlePromoItem, viewMoreHeader. If only
        // viewMoreHeader is missing, the first three succeed and the message names
        // R.id.viewMoreHeader.
        missingId: {
            id = R.id.promoHeader;
            TextView promoHeader = ViewBindings.findChildViewById(rootView, id);
            if (promoHeader == null) {
                break missingId;
            }

            id = R.id.promoRv;
            RecyclerView promoRv = ViewBindings.findChildViewById(rootView, id);
            if (promoRv == null) {
                break missingId;
            }

            id = R.id.singlePromoItem;
            // If the view with this id is not a SolnoNiaItemView, this assignment throws
            // ClassCastException rather than the missing-view error.
            SolnoNiaItemView singlePromoItem = ViewBindings.findChildViewById(rootView, id);
            if (singlePromoItem == null) {
                break missingId;
            }

            id = R.id.viewMoreHeader;
            TextView viewMoreHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreHeader == null) {
                break missingId;
            }

            // All four children were found by this point, so the only remaining failure is a
            // ClassCastException when the root is not a ConstraintLayout.
            return new HomePromotionsItemBinding((ConstraintLayout) rootView, promoHeader, promoRv,
                    singlePromoItem, viewMoreHeader);
        }
        // Reached only through a break, with id still set to the view that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

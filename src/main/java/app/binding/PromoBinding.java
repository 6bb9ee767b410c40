/*
 * Binds the promotions sheet layout to typed references for its exit image, more-info text, list
 * and title text. The ConstraintLayout root is exposed as promoContainer as well. Both inflate
 * methods pass the inflated root to bind, which resolves the four children by id and throws a
 * NullPointerException for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class PromoBinding implements ViewBinding {
    /**
     * Also published as promoContainer; both fields hold the same view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final TextView moreInfoButton;

    @NonNull
    public final ConstraintLayout promoContainer;

    @NonNull
    public final RecyclerView promoRv;

    @NonNull
    public final TextView promoToolbar;

    private PromoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView exitButton,
                         @NonNull TextView moreInfoButton, @NonNull ConstraintLayout promoContainer,
                         @NonNull RecyclerView promoRv, @NonNull TextView promoToolbar) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.moreInfoButton = moreInfoButton;
        this.promoContainer = promoContainer;
        this.promoRv = promoRv;
        this.promoToolbar = promoToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not left to the inflater. The addView below handles it, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.sheet_promotions_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoBinding bind(@NonNull View rootView) {
        int id;
        // The id of the lookup that failed survives the break. For example, a layout without
        // promoRv reports promoRv, even though exitButton and moreInfoButton were found.
        missingId:
        {
            id = R.id.exitButton;
            ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.moreInfoButton;
            TextView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
            if (moreInfoButton == null) {
                break missingId;
            }

            // The container is the root itself, so it needs no id and can never be the reported
            // missing view. A root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout promoContainer = (ConstraintLayout) rootView;

            id = R.id.promoRv;
            RecyclerView promoRv = ViewBindings.findChildViewById(rootView, id);
            if (promoRv == null) {
                break missingId;
            }

            id = R.id.promoToolbar;
            TextView promoToolbar = ViewBindings.findChildViewById(rootView, id);
            if (promoToolbar == null) {
                break missingId;
            }

            // rootView and promoContainer are passed the same object.
            return new PromoBinding((ConstraintLayout) rootView, exitButton, moreInfoButton,
                    promoContainer, promoRv, promoToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

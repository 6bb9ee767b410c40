/*
 * Binds the view_marketplace_promo_item layout to typed fields: description, info and title text,
 * an incentive ProgressBar and a promo indicator image under a ConstraintLayout root. inflate
 * builds the views and delegates to bind. bind resolves the five children by id one after another
 * and either returns the finished binding or throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketplacePromoItemBinding implements ViewBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final ProgressBar incentiveProgress;
    @NonNull
    public final TextView infoMessage;
    @NonNull
    public final ImageView promoIndicator;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    /**
     * Parameter order must match the call in bind: the root, then description, incentiveProgress,
     * infoMessage, promoIndicator and title. The three TextViews are positional, so swapping two
     * of them compiles but binds the wrong views.
     */
    private MarketplacePromoItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.description = textView;
        this.incentiveProgress = progressBar;
        this.infoMessage = textView2;
        this.promoIndicator = imageView;
        this.title = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketplacePromoItemBinding bind(@NonNull View view) {
        // Each step sets i before its lookup. When a lookup returns null, control reaches the
        // throw with i still holding that id. For example, a missing promoIndicator is reported
        // after description, incentiveProgress and infoMessage were found.
        int i = R.id.description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.incentiveProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.infoMessage;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.promoIndicator;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView != null) {
                        // The title id is read from a different R class than the other four
                        // lookups.
                        i = com.gallevo.R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            // The casts assume the view types in the layout: the root must be a
                            // ConstraintLayout and incentiveProgress a ProgressBar, otherwise
                            // ClassCastException is thrown.
                            return new MarketplacePromoItemBinding((ConstraintLayout) view, textView, progressBar, textView2, imageView, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MarketplacePromoItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attach false, so viewGroup only supplies layout params. When z is true,
        // the view is added afterwards, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_marketplace_promo_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

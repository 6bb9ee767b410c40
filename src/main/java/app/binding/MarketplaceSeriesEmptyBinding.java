/*
 * Binds the empty-state layout for a marketplace series to its two texts and a guideline under a
 * ConstraintLayout root. The single inflate method builds the layout and passes its root to bind.
 * bind finds the three children by id and throws a NullPointerException naming the first one that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class MarketplaceSeriesEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView filterBody;

    @NonNull
    public final TextView filteredHeader;

    /**
     * A Guideline is a ConstraintLayout helper view, so it is found by its id like any other
     * child.
     */
    @NonNull
    public final Guideline noRidesTopGuideline;

    private MarketplaceSeriesEmptyBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView filterBody, @NonNull TextView filteredHeader,
                                          @NonNull Guideline noRidesTopGuideline) {
        this.rootView = rootView;
        this.filterBody = filterBody;
        this.filteredHeader = filteredHeader;
        this.noRidesTopGuideline = noRidesTopGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketplaceSeriesEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true the root is added by hand,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_marketplace_series_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketplaceSeriesEmptyBinding bind(@NonNull View rootView) {
        int id;
        // The order is filterBody, filteredHeader, noRidesTopGuideline. A missing filterBody is
        // reported even if the others are also absent.
        missingId:
        {
            id = R.id.filterBody;
            TextView filterBody = ViewBindings.findChildViewById(rootView, id);
            if (filterBody == null) {
                break missingId;
            }

            id = R.id.filteredHeader;
            TextView filteredHeader = ViewBindings.findChildViewById(rootView, id);
            if (filteredHeader == null) {
                break missingId;
            }

            id = R.id.noRidesTopGuideline;
            Guideline noRidesTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (noRidesTopGuideline == null) {
                break missingId;
            }

            // The root is cast without a check, so any other root type throws ClassCastException.
            return new MarketplaceSeriesEmptyBinding((ConstraintLayout) rootView, filterBody,
                    filteredHeader, noRidesTopGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

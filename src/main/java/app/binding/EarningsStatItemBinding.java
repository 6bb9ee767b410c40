/*
 * Binds the earnings statistics item: a ConstraintLayout root holding a total, four label/value
 * pairs and two dividers. inflate builds the tree from the item layout, optionally attaches it to
 * the given parent, and then passes it to bind. bind finds the eleven children in a fixed order
 * and fails on the first one that is absent. The resulting object only holds references to views
 * and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class EarningsStatItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancellationsLabel;

    @NonNull
    public final TextView cancellationsValue;

    /**
     * Typed as plain View, so any view class found at this id satisfies the lookup; the same holds
     * for verticalDivider.
     */
    @NonNull
    public final View horizontalDivider;

    @NonNull
    public final TextView onTimePickUpLabel;

    @NonNull
    public final TextView onTimePickUpValue;

    @NonNull
    public final TextView ridersHelpedLabel;

    @NonNull
    public final TextView ridersHelpedValue;

    @NonNull
    public final TextView ridesCompletedLabel;

    @NonNull
    public final TextView ridesCompletedValue;

    @NonNull
    public final TextView totalEarnings;

    @NonNull
    public final View verticalDivider;

    /**
     * Arguments are positional and most are TextView, so swapping two of them still compiles;
     * their order must match the single call at the end of bind.
     */
    private EarningsStatItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancellationsLabel, @NonNull TextView cancellationsValue,
            @NonNull View horizontalDivider, @NonNull TextView onTimePickUpLabel,
            @NonNull TextView onTimePickUpValue, @NonNull TextView ridersHelpedLabel,
            @NonNull TextView ridersHelpedValue, @NonNull TextView ridesCompletedLabel,
            @NonNull TextView ridesCompletedValue, @NonNull TextView totalEarnings,
            @NonNull View verticalDivider) {
        this.rootView = rootView;
        this.cancellationsLabel = cancellationsLabel;
        this.cancellationsValue = cancellationsValue;
        this.horizontalDivider = horizontalDivider;
        this.onTimePickUpLabel = onTimePickUpLabel;
        this.onTimePickUpValue = onTimePickUpValue;
        this.ridersHelpedLabel = ridersHelpedLabel;
        this.ridersHelpedValue = ridersHelpedValue;
        this.ridesCompletedLabel = ridesCompletedLabel;
        this.ridesCompletedValue = ridesCompletedValue;
        this.totalEarnings = totalEarnings;
        this.verticalDivider = verticalDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EarningsStatItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout parameters
        // and the call returns the inflated root itself. If attachToParent went straight to the
        // inflater, inflate would return the parent and bind would search the wrong view.
        View root = inflater.inflate(R.layout.view_earnings_stat_item, parent, false);
        // When attaching, the root is added after inflation but before binding, so bind sees the
        // same tree whether or not it is attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningsStatItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The lookups run in field order from cancellationsLabel to verticalDivider. For example,
        // if ridersHelpedValue is absent, the six lookups before it succeed, id holds
        // R.id.ridersHelpedValue, and the remaining four are skipped.
        missingId: {
            id = R.id.cancellationsLabel;
            TextView cancellationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (cancellationsLabel == null) {
                break missingId;
            }

            id = R.id.cancellationsValue;
            TextView cancellationsValue = ViewBindings.findChildViewById(rootView, id);
            if (cancellationsValue == null) {
                break missingId;
            }

            id = R.id.horizontalDivider;
            View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
            if (horizontalDivider == null) {
                break missingId;
            }

            id = R.id.onTimePickUpLabel;
            TextView onTimePickUpLabel = ViewBindings.findChildViewById(rootView, id);
            if (onTimePickUpLabel == null) {
                break missingId;
            }

            id = R.id.onTimePickUpValue;
            TextView onTimePickUpValue = ViewBindings.findChildViewById(rootView, id);
            if (onTimePickUpValue == null) {
                break missingId;
            }

            id = R.id.ridersHelpedLabel;
            TextView ridersHelpedLabel = ViewBindings.findChildViewById(rootView, id);
            if (ridersHelpedLabel == null) {
                break missingId;
            }

            id = R.id.ridersHelpedValue;
            TextView ridersHelpedValue = ViewBindings.findChildViewById(rootView, id);
            if (ridersHelpedValue == null) {
                break missingId;
            }

            id = R.id.ridesCompletedLabel;
            TextView ridesCompletedLabel = ViewBindings.findChildViewById(rootView, id);
            if (ridesCompletedLabel == null) {
                break missingId;
            }

            id = R.id.ridesCompletedValue;
            TextView ridesCompletedValue = ViewBindings.findChildViewById(rootView, id);
            if (ridesCompletedValue == null) {
                break missingId;
            }

            id = R.id.totalEarnings;
            TextView totalEarnings = ViewBindings.findChildViewById(rootView, id);
            if (totalEarnings == null) {
                break missingId;
            }

            id = R.id.verticalDivider;
            View verticalDivider = ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider == null) {
                break missingId;
            }

            // The root is cast only after all eleven children were found, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new EarningsStatItemBinding((ConstraintLayout) rootView, cancellationsLabel,
                    cancellationsValue, horizontalDivider, onTimePickUpLabel, onTimePickUpValue,
                    ridersHelpedLabel, ridersHelpedValue, ridesCompletedLabel, ridesCompletedValue,
                    totalEarnings, verticalDivider);
        }
        // Reached only through a break. It converts the id left from the failed step into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

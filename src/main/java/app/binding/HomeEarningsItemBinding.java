/*
 * Binds an earnings item whose ConstraintLayout root holds a ViewPager2 and two TabLayouts.
 * inflate builds the layout under an optional parent and passes the root to bind. bind finds the
 * three children by id in order and returns the binding when all exist; otherwise it throws,
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltanix.driver.R;

public final class HomeEarningsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 earningsPager;

    @NonNull
    public final TabLayout tabControls;

    @NonNull
    public final TabLayout tabDots;

    private HomeEarningsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 earningsPager, @NonNull TabLayout tabControls,
            @NonNull TabLayout tabDots) {
        this.rootView = rootView;
        this.earningsPager = earningsPager;
        this.tabControls = tabControls;
        this.tabDots = tabDots;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeEarningsItemBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Checked in the order earningsPager, tabControls, tabDots. If only the dot tabs are
        // absent, the error names tabDots after the first two lookups succeed.
        missingId: {
            id = R.id.earningsPager;
            ViewPager2 earningsPager = ViewBindings.findChildViewById(rootView, id);
            if (earningsPager == null) {
                break missingId;
            }

            id = R.id.tabControls;
            TabLayout tabControls = ViewBindings.findChildViewById(rootView, id);
            if (tabControls == null) {
                break missingId;
            }

            id = R.id.tabDots;
            TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
            if (tabDots == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast with ClassCastException.
            return new HomeEarningsItemBinding((ConstraintLayout) rootView, earningsPager,
                    tabControls, tabDots);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeEarningsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the item's own root, which bind needs; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.view_home_earnings_item, parent, false);
        if (attachToParent) {
            // An attachToParent of true requires a non-null parent; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}

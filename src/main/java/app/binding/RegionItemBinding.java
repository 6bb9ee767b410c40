/*
 * Holds the views of one region row: a name, an expand indicator, a nested RecyclerView of city
 * bonuses and a bottom border line. Only the three-argument inflate form exists. It hands the
 * inflated root to bind, which looks up the four children in order and either returns a complete
 * binding or throws, naming the first id it did not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class RegionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomBorder;

    @NonNull
    public final RecyclerView cityBonusList;

    @NonNull
    public final ImageView expandIndicator;

    @NonNull
    public final TextView regionName;

    private RegionItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBorder,
            @NonNull RecyclerView cityBonusList, @NonNull ImageView expandIndicator,
            @NonNull TextView regionName) {
        this.rootView = rootView;
        this.bottomBorder = bottomBorder;
        this.cityBonusList = cityBonusList;
        this.expandIndicator = expandIndicator;
        this.regionName = regionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the returned View is the row root itself
        // and not parent. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_region_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegionItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.bottomBorder;
            // bottomBorder is typed as a plain View, so any view class declared under this id
            // satisfies the lookup.
            View bottomBorder = ViewBindings.findChildViewById(rootView, id);
            if (bottomBorder == null) {
                break missingId;
            }

            // The field cityBonusList is filled from the id cityBonusRv. Because the two names
            // differ, searching for either one alone misses the pairing.
            id = R.id.cityBonusRv;
            RecyclerView cityBonusList = ViewBindings.findChildViewById(rootView, id);
            if (cityBonusList == null) {
                break missingId;
            }

            id = R.id.expandIndicator;
            ImageView expandIndicator = ViewBindings.findChildViewById(rootView, id);
            if (expandIndicator == null) {
                break missingId;
            }

            id = R.id.regionName;
            TextView regionName = ViewBindings.findChildViewById(rootView, id);
            if (regionName == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes last, so a wrong root type is reported only
            // when every child is present.
            return new RegionItemBinding((ConstraintLayout) rootView, bottomBorder, cityBonusList,
                    expandIndicator, regionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

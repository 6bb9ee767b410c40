/*
 * Binds a view showing the next and previous ride. Its ConstraintLayout root has fourteen named
 * children: a divider, a no-rides label, and, for each of next and prev, a header, address, time,
 * stats, empty label and a Group. inflate builds the layout under an optional parent and hands the
 * root to bind, which can also wrap a root inflated elsewhere. bind resolves each child by id in a
 * fixed order. It constructs the binding only when all fourteen are found; otherwise it throws
 * with the first missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class NextPrevRideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nextRideAddress;

    @NonNull
    public final TextView nextRideEmpty;

    /**
     * A Group is a ConstraintLayout helper that findChildViewById finds like any other child.
     * Setting its visibility applies to all the views it references.
     */
    @NonNull
    public final Group nextRideGroup;

    @NonNull
    public final TextView nextRideHeader;

    @NonNull
    public final TextView nextRideStats;

    @NonNull
    public final TextView nextRideTime;

    @NonNull
    public final TextView noRides;

    @NonNull
    public final TextView prevRideAddress;

    @NonNull
    public final TextView prevRideEmpty;

    /**
     * Like nextRideGroup, this reference lets callers switch the visibility of the previous-ride
     * views as one unit.
     */
    @NonNull
    public final Group prevRideGroup;

    @NonNull
    public final TextView prevRideHeader;

    @NonNull
    public final TextView prevRideStats;

    @NonNull
    public final TextView prevRideTime;

    /**
     * Private; only bind calls it, passing all fourteen checked views in the same order as the
     * fields.
     */
    private NextPrevRideBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull TextView nextRideAddress, @NonNull TextView nextRideEmpty,
            @NonNull Group nextRideGroup, @NonNull TextView nextRideHeader,
            @NonNull TextView nextRideStats, @NonNull TextView nextRideTime,
            @NonNull TextView noRides, @NonNull TextView prevRideAddress,
            @NonNull TextView prevRideEmpty, @NonNull Group prevRideGroup,
            @NonNull TextView prevRideHeader, @NonNull TextView prevRideStats,
            @NonNull TextView prevRideTime) {
        this.rootView = rootView;
        this.divider = divider;
        this.nextRideAddress = nextRideAddress;
        this.nextRideEmpty = nextRideEmpty;
        this.nextRideGroup = nextRideGroup;
        this.nextRideHeader = nextRideHeader;
        this.nextRideStats = nextRideStats;
        this.nextRideTime = nextRideTime;
        this.noRides = noRides;
        this.prevRideAddress = prevRideAddress;
        this.prevRideEmpty = prevRideEmpty;
        this.prevRideGroup = prevRideGroup;
        this.prevRideHeader = prevRideHeader;
        this.prevRideStats = prevRideStats;
        this.prevRideTime = prevRideTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NextPrevRideBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // After divider, the next-ride views are checked first, then noRides, then the prev-ride
        // views. With nextRideTime and prevRideTime both absent, the message names nextRideTime.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.nextRideAddress;
            TextView nextRideAddress = ViewBindings.findChildViewById(rootView, id);
            if (nextRideAddress == null) {
                break missingId;
            }

            id = R.id.nextRideEmpty;
            TextView nextRideEmpty = ViewBindings.findChildViewById(rootView, id);
            if (nextRideEmpty == null) {
                break missingId;
            }

            id = R.id.nextRideGroup;
            Group nextRideGroup = ViewBindings.findChildViewById(rootView, id);
            if (nextRideGroup == null) {
                break missingId;
            }

            id = R.id.nextRideHeader;
            TextView nextRideHeader = ViewBindings.findChildViewById(rootView, id);
            if (nextRideHeader == null) {
                break missingId;
            }

            id = R.id.nextRideStats;
            TextView nextRideStats = ViewBindings.findChildViewById(rootView, id);
            if (nextRideStats == null) {
                break missingId;
            }

            id = R.id.nextRideTime;
            TextView nextRideTime = ViewBindings.findChildViewById(rootView, id);
            if (nextRideTime == null) {
                break missingId;
            }

            id = R.id.noRides;
            TextView noRides = ViewBindings.findChildViewById(rootView, id);
            if (noRides == null) {
                break missingId;
            }

            id = R.id.prevRideAddress;
            TextView prevRideAddress = ViewBindings.findChildViewById(rootView, id);
            if (prevRideAddress == null) {
                break missingId;
            }

            id = R.id.prevRideEmpty;
            TextView prevRideEmpty = ViewBindings.findChildViewById(rootView, id);
            if (prevRideEmpty == null) {
                break missingId;
            }

            id = R.id.prevRideGroup;
            Group prevRideGroup = ViewBindings.findChildViewById(rootView, id);
            if (prevRideGroup == null) {
                break missingId;
            }

            id = R.id.prevRideHeader;
            TextView prevRideHeader = ViewBindings.findChildViewById(rootView, id);
            if (prevRideHeader == null) {
                break missingId;
            }

            id = R.id.prevRideStats;
            TextView prevRideStats = ViewBindings.findChildViewById(rootView, id);
            if (prevRideStats == null) {
                break missingId;
            }

            id = R.id.prevRideTime;
            TextView prevRideTime = ViewBindings.findChildViewById(rootView, id);
            if (prevRideTime == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException after every lookup has passed.
            return new NextPrevRideBinding((ConstraintLayout) rootView, divider, nextRideAddress,
                    nextRideEmpty, nextRideGroup, nextRideHeader, nextRideStats, nextRideTime,
                    noRides, prevRideAddress, prevRideEmpty, prevRideGroup, prevRideHeader,
                    prevRideStats, prevRideTime);
        }
        // getResourceName maps id back to package:type/entry, so the message names the view rather
        // than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NextPrevRideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns this layout's own root rather than the parent,
        // and that root is the view bind expects.
        View root = inflater.inflate(R.layout.view_next_prev_ride, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
}

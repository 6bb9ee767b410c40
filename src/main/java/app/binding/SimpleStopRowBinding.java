/*
 * Gives typed references to the five children of the simple_stop_row_view layout: three plain View
 * parts and two TextView. inflate produces the root and hands it to bind. bind finds each id in
 * declaration order and either returns a full binding or throws naming the first one that is
 * absent. After construction the references never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/**
 * View binding for the {@code simple_stop_row_view} layout.
 */
public final class SimpleStopRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View bottomConnectingBar;

    public final View connectionIndicator;

    public final TextView stopDescription;

    public final TextView stopLocation;

    public final View topConnectingBar;

    /**
     * Arguments are matched by position. bottomConnectingBar, connectionIndicator and
     * topConnectingBar are all plain View, and the two texts are both TextView. Swapping top and
     * bottom here or in bind compiles but silently exchanges the views.
     */
    private SimpleStopRowBinding(
            ConstraintLayout rootView,
            View bottomConnectingBar,
            View connectionIndicator,
            TextView stopDescription,
            TextView stopLocation,
            View topConnectingBar) {
        this.rootView = rootView;
        this.bottomConnectingBar = bottomConnectingBar;
        this.connectionIndicator = connectionIndicator;
        this.stopDescription = stopDescription;
        this.stopLocation = stopLocation;
        this.topConnectingBar = topConnectingBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; the parent provides layout params, and attachToParent set to true
     * with a null parent throws NullPointerException at addView.
     */
    public static SimpleStopRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, is returned for bind.
        View root = inflater.inflate(R.layout.simple_stop_row_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before every lookup, so after a break it names the view that was absent.
     * Example: if bottomConnectingBar, connectionIndicator and stopDescription are found but
     * stopLocation is not, the message names stopLocation and topConnectingBar is not searched.
     */
    public static SimpleStopRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottomConnectingBar;
            View bottomConnectingBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomConnectingBar == null) {
                break missingId;
            }

            id = R.id.connectionIndicator;
            View connectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (connectionIndicator == null) {
                break missingId;
            }

            id = R.id.stopDescription;
            TextView stopDescription = ViewBindings.findChildViewById(rootView, id);
            if (stopDescription == null) {
                break missingId;
            }

            id = R.id.stopLocation;
            TextView stopLocation = ViewBindings.findChildViewById(rootView, id);
            if (stopLocation == null) {
                break missingId;
            }

            id = R.id.topConnectingBar;
            View topConnectingBar = ViewBindings.findChildViewById(rootView, id);
            if (topConnectingBar == null) {
                break missingId;
            }

            // Runs only once all five views were found; the root is cast to ConstraintLayout at
            // this point.
            return new SimpleStopRowBinding((ConstraintLayout) rootView, bottomConnectingBar,
                    connectionIndicator, stopDescription, stopLocation, topConnectingBar);
        }
        // Produces the package:id/entry form of the failing id for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the view_rider_action_panel layout: bind looks up six child views beneath a
 * ConstraintLayout root and stores them in final typed fields, throwing with the resource name of
 * the first ID it cannot find. Only the three-argument inflate exists, so callers always pass a
 * parent and say whether to attach; both paths end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.riderTab.RiderTabContainerView;

public final class ViewRiderActionPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final RiderTabContainerView riderTabView;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final View topShadow;

    /**
     * Argument order must match the constructor call in bind. actionButton and secondaryButton are
     * both MaterialButton, and backgroundView and topShadow are both View, so a swapped pair would
     * compile without complaint.
     */
    private ViewRiderActionPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton, @NonNull View backgroundView,
            @NonNull TextView bodyText, @NonNull RiderTabContainerView riderTabView,
            @NonNull MaterialButton secondaryButton, @NonNull View topShadow) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.backgroundView = backgroundView;
        this.bodyText = bodyText;
        this.riderTabView = riderTabView;
        this.secondaryButton = secondaryButton;
        this.topShadow = topShadow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRiderActionPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root rather than
        // the parent; attaching, when requested, is done by addView and then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_rider_action_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRiderActionPanelBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup first stores its ID in id, and a null result breaks to the
        // throw below with that ID still set.
        missingId: {
            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.riderTabView;
            // A view with this ID but a different class fails here with ClassCastException instead
            // of the missing-view message.
            RiderTabContainerView riderTabView = ViewBindings.findChildViewById(rootView, id);
            if (riderTabView == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.topShadow;
            View topShadow = ViewBindings.findChildViewById(rootView, id);
            if (topShadow == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a root of another type throws
            // ClassCastException.
            return new ViewRiderActionPanelBinding((ConstraintLayout) rootView, actionButton,
                    backgroundView, bodyText, riderTabView, secondaryButton, topShadow);
        }
        // For example, if actionButton through riderTabView are found but secondaryButton is not,
        // id holds R.id.secondaryButton and the message names it; topShadow is then never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the rider notes screen, whose root is a CoordinatorLayout, exposing an exit button, a
 * PrilaRixSmallView, a list of rider notes inside a fading-edge scroll container, and a TextView
 * used as the toolbar. Both inflate overloads lead to the three-argument one, which inflates the
 * layout, optionally attaches it, and hands the root to bind. bind performs five id lookups in a
 * fixed order and throws on the first that returns null, so every field of a returned instance is
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.prilaRix.PrilaRixSmallView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class RiderNotesBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final PrilaRixSmallView prilaRixView;

    @NonNull
    public final RecyclerView riderNoteList;

    @NonNull
    public final FadingEdgeNestedScrollView scrollContainer;

    @NonNull
    public final TextView toolbar;

    private RiderNotesBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView exitButton,
            @NonNull PrilaRixSmallView prilaRixView,
            @NonNull RecyclerView riderNoteList,
            @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull TextView toolbar) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.prilaRixView = prilaRixView;
        this.riderNoteList = riderNoteList;
        this.scrollContainer = scrollContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RiderNotesBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and false, the one combination in which a null parent is
        // allowed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RiderNotesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the returned View is the layout's CoordinatorLayout.
        // Passing true here would return parent instead, and the cast in bind would then depend on
        // parent's type.
        View root = inflater.inflate(R.layout.activity_rider_notes, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails with NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RiderNotesBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.exitButton;
            ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.prilaRixView;
            // The layout must declare PrilaRixSmallView, or a subclass, for this id, or the
            // assignment throws ClassCastException.
            PrilaRixSmallView prilaRixView = ViewBindings.findChildViewById(rootView, id);
            if (prilaRixView == null) {
                break missingId;
            }

            id = R.id.riderNoteList;
            // riderNoteList is typed as the base RecyclerView, so any RecyclerView subclass
            // declared in the layout under this id is accepted.
            RecyclerView riderNoteList = ViewBindings.findChildViewById(rootView, id);
            if (riderNoteList == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // This id comes from com.gallevo.R, not the app's R, so the lookup succeeds only if
            // the layout's view carries that same integer id. The field is a TextView although it
            // is named toolbar.
            id = com.gallevo.R.id.toolbar;
            TextView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be a CoordinatorLayout. If bind is called on another root, it fails
            // here with ClassCastException after all five lookups succeed.
            return new RiderNotesBinding((CoordinatorLayout) rootView, exitButton, prilaRixView,
                    riderNoteList, scrollContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

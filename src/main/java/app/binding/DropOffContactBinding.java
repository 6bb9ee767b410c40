/*
 * Binds the drop-off rider screen, whose root is a FadingEdgeNestedScrollView, and exposes eleven
 * looked-up child views plus the root itself. Either inflate overload inflates the layout and
 * passes the root to bind, and bind can also wrap a view inflated elsewhere. bind checks each
 * child id in order, stops at the first absent one and throws with its resource name. It builds
 * the object only when every lookup succeeds. The root is stored twice, privately as rootView
 * behind getRoot and publicly as root, and both hold the same instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import com.teltanix.driver.rideFlow.dropOff.contactCard.ContactCardView;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;
import us.cylevik.common.view.error.ErrorEmptyView;

public final class DropOffContactBinding implements ViewBinding {
    @NonNull
    private final FadingEdgeNestedScrollView rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final ContactCardView contactCard;

    @NonNull
    public final ErrorEmptyView errorView;

    @NonNull
    public final TextView instructions;

    @NonNull
    public final TextView locationName;

    @NonNull
    public final TextView riderDescription;

    @NonNull
    public final ImageView riderImage;

    @NonNull
    public final TextView riderName;

    @NonNull
    public final RecyclerView riderNoteList;

    /**
     * The same object as rootView. It comes from a cast, not a child lookup, so it can never be
     * the cause of the missing-view error.
     */
    @NonNull
    public final FadingEdgeNestedScrollView root;

    @NonNull
    public final ShimmerFrameLayout shimmerContactContainer;

    @NonNull
    public final DynamicTagContainerView tagContainer;

    /**
     * Private; bind is the only caller, and it supplies the root twice, once for rootView and once
     * for root.
     */
    private DropOffContactBinding(@NonNull FadingEdgeNestedScrollView rootView,
            @NonNull TextView address, @NonNull ContactCardView contactCard,
            @NonNull ErrorEmptyView errorView, @NonNull TextView instructions,
            @NonNull TextView locationName, @NonNull TextView riderDescription,
            @NonNull ImageView riderImage, @NonNull TextView riderName,
            @NonNull RecyclerView riderNoteList, @NonNull FadingEdgeNestedScrollView root,
            @NonNull ShimmerFrameLayout shimmerContactContainer,
            @NonNull DynamicTagContainerView tagContainer) {
        this.rootView = rootView;
        this.address = address;
        this.contactCard = contactCard;
        this.errorView = errorView;
        this.instructions = instructions;
        this.locationName = locationName;
        this.riderDescription = riderDescription;
        this.riderImage = riderImage;
        this.riderName = riderName;
        this.riderNoteList = riderNoteList;
        this.root = root;
        this.shimmerContactContainer = shimmerContactContainer;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public FadingEdgeNestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DropOffContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the returned root stands alone until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropOffContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root itself, not the parent;
        // the layout root is what bind must receive.
        View root = inflater.inflate(R.layout.fragment_drop_off_rider, parent, false);
        if (attachToParent) {
            // A non-null parent is needed when attachToParent is true. Otherwise
            // NullPointerException is thrown here and bind is never reached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropOffContactBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // The eleven lookups run in declaration order, from address to tagContainer, and the first
        // absent id wins. With both errorView and tagContainer absent, the message names only
        // errorView.
        missingId: {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.contactCard;
            ContactCardView contactCard = ViewBindings.findChildViewById(rootView, id);
            if (contactCard == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.instructions;
            TextView instructions = ViewBindings.findChildViewById(rootView, id);
            if (instructions == null) {
                break missingId;
            }

            id = R.id.locationName;
            TextView locationName = ViewBindings.findChildViewById(rootView, id);
            if (locationName == null) {
                break missingId;
            }

            id = R.id.riderDescription;
            TextView riderDescription = ViewBindings.findChildViewById(rootView, id);
            if (riderDescription == null) {
                break missingId;
            }

            id = R.id.riderImage;
            ImageView riderImage = ViewBindings.findChildViewById(rootView, id);
            if (riderImage == null) {
                break missingId;
            }

            id = R.id.riderName;
            TextView riderName = ViewBindings.findChildViewById(rootView, id);
            if (riderName == null) {
                break missingId;
            }

            id = R.id.riderNoteList;
            RecyclerView riderNoteList = ViewBindings.findChildViewById(rootView, id);
            if (riderNoteList == null) {
                break missingId;
            }

            // This is a cast, not a search, so a root that is not a FadingEdgeNestedScrollView
            // throws ClassCastException here. That happens before the two remaining lookups run.
            FadingEdgeNestedScrollView root = (FadingEdgeNestedScrollView) rootView;

            id = R.id.shimmerContactContainer;
            ShimmerFrameLayout shimmerContactContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContactContainer == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            DynamicTagContainerView tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            // This cast repeats the one above on the same object, so rootView and root end up
            // identical.
            return new DropOffContactBinding((FadingEdgeNestedScrollView) rootView, address,
                    contactCard, errorView, instructions, locationName, riderDescription,
                    riderImage, riderName, riderNoteList, root, shimmerContactContainer,
                    tagContainer);
        }
        // id still holds the value set just before the failed lookup, so the name reported is
        // exactly the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

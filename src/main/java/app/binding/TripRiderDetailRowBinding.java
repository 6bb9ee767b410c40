/*
 * Binds one trip rider detail row: a ConstraintLayout root holding name, description,
 * instructions, image and a dynamic tag container. inflate builds the row with an optional parent
 * and passes its root to bind. bind looks up the five children by id in order and builds the
 * binding only when every one exists; otherwise it throws with the first missing view's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

public final class TripRiderDetailRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView instructions;

    @NonNull
    public final TextView riderDescription;

    @NonNull
    public final ImageView riderImage;

    @NonNull
    public final TextView riderName;

    @NonNull
    public final DynamicTagContainerView tagView;

    /**
     * Private; bind supplies the views after checking each for null.
     */
    private TripRiderDetailRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView instructions, @NonNull TextView riderDescription,
            @NonNull ImageView riderImage, @NonNull TextView riderName,
            @NonNull DynamicTagContainerView tagView) {
        this.rootView = rootView;
        this.instructions = instructions;
        this.riderDescription = riderDescription;
        this.riderImage = riderImage;
        this.riderName = riderName;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripRiderDetailRowBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // The order is instructions, riderDescription, riderImage, riderName, tagView. For
        // example, with riderImage and tagView both absent, the message names riderImage.
        missingId: {
            id = R.id.instructions;
            TextView instructions = ViewBindings.findChildViewById(rootView, id);
            if (instructions == null) {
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

            id = R.id.tagView;
            DynamicTagContainerView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast.
            return new TripRiderDetailRowBinding((ConstraintLayout) rootView, instructions,
                    riderDescription, riderImage, riderName, tagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TripRiderDetailRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false for attachToRoot keeps inflate returning the row root, so bind gets the row and
        // not the parent; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.trip_rider_detail_row_view, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}

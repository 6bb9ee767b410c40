/*
 * Binds a locked ride row, whose root is a card, to typed references for its earnings texts, lock
 * image, header, body, learn-more text and qualification label. Only the three-argument inflate
 * exists; it inflates the row layout and passes the root to bind. bind resolves seven children by
 * id and takes the card itself as rowCard. It throws a NullPointerException naming the first child
 * that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class LockedRideRowViewBinding implements ViewBinding {
    /**
     * The same CardView object is also published as rowCard.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView estEarnings;

    @NonNull
    public final TextView estEarningsLabel;

    @NonNull
    public final ImageView lockImg;

    @NonNull
    public final TextView lockedRideBody;

    @NonNull
    public final CardView rowCard;

    @NonNull
    public final TextView lockedRideHeader;

    @NonNull
    public final TextView lockedRideLearnMore;

    @NonNull
    public final TextView qualificationLabel;

    /**
     * Only bind constructs this, and it passes the root twice: as rootView and as rowCard.
     */
    private LockedRideRowViewBinding(@NonNull CardView rootView, @NonNull TextView estEarnings,
                                     @NonNull TextView estEarningsLabel, @NonNull ImageView lockImg,
                                     @NonNull TextView lockedRideBody, @NonNull CardView rowCard,
                                     @NonNull TextView lockedRideHeader,
                                     @NonNull TextView lockedRideLearnMore,
                                     @NonNull TextView qualificationLabel) {
        this.rootView = rootView;
        this.estEarnings = estEarnings;
        this.estEarningsLabel = estEarningsLabel;
        this.lockImg = lockImg;
        this.lockedRideBody = lockedRideBody;
        this.rowCard = rowCard;
        this.lockedRideHeader = lockedRideHeader;
        this.lockedRideLearnMore = lockedRideLearnMore;
        this.qualificationLabel = qualificationLabel;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LockedRideRowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. addView does so when requested, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.locked_ride_row_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LockedRideRowViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go estEarnings, estEarningsLabel, lockImg, lockedRideBody, then the header,
        // learn-more and qualification texts. The first one that returns null ends the block, and
        // its id stays in id.
        missingId:
        {
            id = R.id.estEarnings;
            TextView estEarnings = ViewBindings.findChildViewById(rootView, id);
            if (estEarnings == null) {
                break missingId;
            }

            id = R.id.estEarningsLabel;
            TextView estEarningsLabel = ViewBindings.findChildViewById(rootView, id);
            if (estEarningsLabel == null) {
                break missingId;
            }

            id = R.id.lockImg;
            ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
            if (lockImg == null) {
                break missingId;
            }

            id = R.id.lockedRideBody;
            TextView lockedRideBody = ViewBindings.findChildViewById(rootView, id);
            if (lockedRideBody == null) {
                break missingId;
            }

            // The card is the root itself, not a looked-up child, so no id is set for it and it
            // can never be the reported missing view. A root that is not a CardView throws
            // ClassCastException here, before the header lookups run.
            CardView rowCard = (CardView) rootView;

            id = R.id.lockedRideHeader;
            TextView lockedRideHeader = ViewBindings.findChildViewById(rootView, id);
            if (lockedRideHeader == null) {
                break missingId;
            }

            id = R.id.lockedRideLearnMore;
            TextView lockedRideLearnMore = ViewBindings.findChildViewById(rootView, id);
            if (lockedRideLearnMore == null) {
                break missingId;
            }

            id = R.id.qualificationLabel;
            TextView qualificationLabel = ViewBindings.findChildViewById(rootView, id);
            if (qualificationLabel == null) {
                break missingId;
            }

            // rootView and rowCard receive the same instance.
            return new LockedRideRowViewBinding((CardView) rootView, estEarnings, estEarningsLabel,
                    lockImg, lockedRideBody, rowCard, lockedRideHeader, lockedRideLearnMore,
                    qualificationLabel);
        }
        // For example, if lockedRideLearnMore is missing, the message names its resource in the
        // form package:id/lockedRideLearnMore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a paused-action card whose root is a MaterialCardView holding an icon and a description.
 * inflate creates the tree from the card layout, attaches it to the parent if asked, and passes it
 * to bind. The card field is the root itself, so card and getRoot return the same object, and only
 * the two inner views are looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

public final class PausedActionCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Holds the same object as rootView, because bind assigns the cast root to both.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView carrotIcon;

    @NonNull
    public final TextView description;

    private PausedActionCardBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView card, @NonNull ImageView carrotIcon,
            @NonNull TextView description) {
        this.rootView = rootView;
        this.card = card;
        this.carrotIcon = carrotIcon;
        this.description = description;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PausedActionCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the inflated card itself is bound.
        View root = inflater.inflate(R.layout.view_paused_action_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PausedActionCardBinding bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a root that is not a MaterialCardView fails
        // with ClassCastException before any missing-view check.
        MaterialCardView card = (MaterialCardView) rootView;

        // Breaks out with the id of the first missing child view.
        int id;
        // carrotIcon is searched before description, so if both are absent the message names the
        // icon id.
        missingId: {
            id = R.id.carrotIcon;
            ImageView carrotIcon = ViewBindings.findChildViewById(rootView, id);
            if (carrotIcon == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // This cast repeats the earlier one on the same object, so it cannot fail at this
            // point.
            return new PausedActionCardBinding((MaterialCardView) rootView, card, carrotIcon,
                    description);
        }
        // Reached only through a break and names the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

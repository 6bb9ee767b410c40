/*
 * Binds a message card whose root is a MaterialCardView. It exposes an action text, a spacer view,
 * the message text, a status icon and the card itself. inflate creates the tree from its layout
 * and passes it to bind. bind resolves the children by ID in turn and fails on the first one that
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

/**
 * Binding for the view_general_message_item layout.
 */
public final class GeneralMessageItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView actionButton;
    @NonNull
    public final View bottomSpacer;
    @NonNull
    public final TextView message;

    @NonNull
    private final MaterialCardView rootView;

    /**
     * This is the same object that getRoot returns. bind takes it by casting the root rather than
     * by an ID lookup.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView statusIcon;

    private GeneralMessageItemBinding(
        @NonNull MaterialCardView rootView,
        @NonNull TextView actionButton,
        @NonNull View bottomSpacer,
        @NonNull TextView message,
        @NonNull MaterialCardView card,
        @NonNull ImageView statusIcon
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomSpacer = bottomSpacer;
        this.message = message;
        this.card = card;
        this.statusIcon = statusIcon;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneralMessageItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.actionButton;
            TextView actionButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.bottomSpacer;
            View bottomSpacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            // This ID comes from another package's R class, unlike the other lookups here. The
            // layout must therefore hold its message view under that resource ID, or this step
            // breaks out.
            id = com.gallevo.R.id.message;
            TextView message = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // This casts the root itself, with no ID lookup, so id keeps its previous value. The
            // step can fail only with ClassCastException, and a later missing statusIcon still
            // reports statusIcon.
            MaterialCardView card = (MaterialCardView) rootView;

            id = R.id.statusIcon;
            ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            return new GeneralMessageItemBinding((MaterialCardView) rootView, actionButton,
                bottomSpacer, message, card, statusIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GeneralMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent here only shapes the root's layout params. With attachToParent true,
        // parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.view_general_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Gives typed references to the four children of the view_menu_control layout: two
 * MaterialCardView containers and two ImageView. inflate produces the root and passes it to bind.
 * bind resolves the four ids in declaration order and either returns a complete binding or throws
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

/**
 * View binding for the {@code view_menu_control} layout.
 */
public final class MenuControlBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialCardView muteButton;

    public final ImageView muteButtonImage;

    public final MaterialCardView routeOverviewButton;

    public final ImageView routeOverviewImage;

    /**
     * Arguments are matched by position, and the two MaterialCardView and the two ImageView
     * parameters share types. Reordering muteButton and routeOverviewButton, for example, compiles
     * cleanly but swaps which view each field holds.
     */
    private MenuControlBinding(
            ConstraintLayout rootView,
            MaterialCardView muteButton,
            ImageView muteButtonImage,
            MaterialCardView routeOverviewButton,
            ImageView routeOverviewImage) {
        this.rootView = rootView;
        this.muteButton = muteButton;
        this.muteButtonImage = muteButtonImage;
        this.routeOverviewButton = routeOverviewButton;
        this.routeOverviewImage = routeOverviewImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload; attachToParent set to true with a null parent throws
     * NullPointerException at addView, and false leaves attaching to the caller.
     */
    public static MenuControlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.view_menu_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so it names the failing view when the break skips the return.
     * Example: if muteButton and muteButtonImage are found but routeOverviewButton is not, the
     * message names routeOverviewButton and routeOverviewImage is never looked up.
     */
    public static MenuControlBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.muteButton;
            MaterialCardView muteButton = ViewBindings.findChildViewById(rootView, id);
            if (muteButton == null) {
                break missingId;
            }

            id = R.id.muteButtonImage;
            ImageView muteButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (muteButtonImage == null) {
                break missingId;
            }

            id = R.id.routeOverviewButton;
            MaterialCardView routeOverviewButton = ViewBindings.findChildViewById(rootView, id);
            if (routeOverviewButton == null) {
                break missingId;
            }

            id = R.id.routeOverviewImage;
            ImageView routeOverviewImage = ViewBindings.findChildViewById(rootView, id);
            if (routeOverviewImage == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root is cast to ConstraintLayout
            // here.
            return new MenuControlBinding((ConstraintLayout) rootView, muteButton, muteButtonImage,
                    routeOverviewButton, routeOverviewImage);
        }
        // Turns the failing id into a package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

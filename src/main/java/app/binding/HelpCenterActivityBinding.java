/*
 * Binds the help center screen, whose root is a LinearLayout holding a toolbar and its title. The
 * one-argument inflate passes a null parent and no attachment to the three-argument form, which
 * inflates the activity layout and hands the root to bind. The toolbar id is read from
 * com.gallevo.R, while the layout and title id come from com.teltanix.driver.R, so the lookup
 * succeeds only where the inflated layout uses those exact ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallevo.R;

public final class HelpCenterActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    private HelpCenterActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a parent and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the new root rather than the parent.
        View root = inflater.inflate(com.teltanix.driver.R.layout.activity_help_center, parent, false);
        // A true flag needs a non-null parent; with the null parent from the one-argument form
        // this branch is never taken.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpCenterActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The toolbar is searched first, so if both views are absent the message names the toolbar
        // id.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = com.teltanix.driver.R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a LinearLayout.
            return new HelpCenterActivityBinding((LinearLayout) rootView, toolbar, toolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

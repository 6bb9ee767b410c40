/*
 * Binds the main activity layout, whose root is a drawer container, to typed references for its
 * content frame, drawer views, navigation view and toolbar texts. The inflate methods build the
 * view tree from the layout resource and hand the root to bind. bind looks up each required child
 * by id and stops at the first one that is missing. Only bind calls the private constructor, so
 * every instance holds non-null references, and the root also serves as the drawerLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.teltanix.driver.R;
import com.teltanix.driver.view.navDrawer.DrawerView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; the same object is also exposed publicly as
     * drawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final FrameLayout mainContentView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final DrawerView drawerView;

    @NonNull
    public final Toolbar mainToolbar;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final TextView toolbarSubTitle;

    @NonNull
    public final TextView toolbarTitle;

    private ActivityMainBinding(@NonNull DrawerLayout rootView,
                                @NonNull FrameLayout mainContentView, @NonNull DrawerLayout drawerLayout,
                                @NonNull DrawerView drawerView, @NonNull Toolbar mainToolbar,
                                @NonNull NavigationView navView, @NonNull TextView toolbarSubTitle,
                                @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.mainContentView = mainContentView;
        this.drawerLayout = drawerLayout;
        this.drawerView = drawerView;
        this.mainToolbar = mainToolbar;
        this.navView = navView;
        this.toolbarSubTitle = toolbarSubTitle;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below, so bind
        // always receives the layout's own root rather than the parent. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break out of this block leaves
        // id naming the first missing view in lookup order.
        missingId:
        {
            id = R.id.MainContentView;
            FrameLayout mainContentView = ViewBindings.findChildViewById(rootView, id);
            if (mainContentView == null) {
                break missingId;
            }

            // The drawer is not looked up: the root itself is cast. bind therefore throws
            // ClassCastException if it is handed a view that is not a DrawerLayout, even though
            // MainContentView was already found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.drawerView;
            DrawerView drawerView = ViewBindings.findChildViewById(rootView, id);
            if (drawerView == null) {
                break missingId;
            }

            id = R.id.mainToolbar;
            Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mainToolbar == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.toolbarSubTitle;
            TextView toolbarSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSubTitle == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, mainContentView, drawerLayout,
                    drawerView, mainToolbar, navView, toolbarSubTitle, toolbarTitle);
        }
        // For example, if MainContentView is present but drawerView is absent, id still holds
        // R.id.drawerView here, and the message ends with its full resource name in the form
        // package:id/drawerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

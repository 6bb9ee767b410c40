/*
 * Binds a layout that consists only of a FlexboxLayout, so the root doubles as contentLayout and
 * no child lookups are needed. inflate builds it under an optional parent and passes it to bind,
 * which checks for null and wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.teltanix.driver.R;

public final class RiderTabContainerBinding implements ViewBinding {
    @NonNull
    private final FlexboxLayout rootView;

    @NonNull
    public final FlexboxLayout contentLayout;

    private RiderTabContainerBinding(@NonNull FlexboxLayout rootView,
            @NonNull FlexboxLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RiderTabContainerBinding bind(@NonNull View rootView) {
        // With no child lookup that could fail, this explicit check is what makes a null view fail
        // early, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FlexboxLayout throws ClassCastException here; contentLayout and
        // rootView end up as the same object.
        FlexboxLayout contentLayout = (FlexboxLayout) rootView;

        return new RiderTabContainerBinding((FlexboxLayout) rootView, contentLayout);
    }

    @NonNull
    public static RiderTabContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the flexbox root and not the parent.
        View root = inflater.inflate(R.layout.view_rider_tab_container, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}

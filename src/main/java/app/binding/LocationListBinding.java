/*
 * Binds the sheet_location_settings layout to typed fields: a ConstraintLayout root with an exit
 * button image, a RecyclerView of locations, a separator and a title TextView. inflate builds the
 * view tree and hands it to bind. bind resolves each child by id in a fixed order and returns a
 * binding holding them, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationListBinding implements ViewBinding {
    @NonNull
    public final ImageView exitButton;
    @NonNull
    public final RecyclerView locationList;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView toolbar;

    private LocationListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.exitButton = imageView;
        this.locationList = recyclerView;
        this.separator = view;
        this.toolbar = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for a view with no parent: it passes null and false, so no parent layout params are
     * applied and nothing is attached.
     */
    @NonNull
    public static LocationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand after inflation rather than by the inflater, so bind
        // always receives the inflated root itself. With attachToParent true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.sheet_location_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationListBinding bind(@NonNull View view) {
        // Lookups run exitButton, locationList, separator, then toolbar. i is reassigned before
        // each one, so the final exception names whichever view was null.
        int i = R.id.exitButton;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.locationList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = R.id.separator;
                View separatorView = ViewBindings.findChildViewById(view, i);
                if (separatorView != null) {
                    // The toolbar id is taken from a different R class. The TextView cast means
                    // the view with that id in the layout must be a TextView.
                    i = com.gallevo.R.id.toolbar;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new LocationListBinding((ConstraintLayout) view, imageView, recyclerView, separatorView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

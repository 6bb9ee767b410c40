/*
 * Binds a sort-choice row under a LinearLayout root, holding its title and description text views.
 * inflate builds the row and passes it to bind. bind looks up description first, then title, and
 * throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/**
 * Binding for the sort_option layout.
 */
public final class SortOptionBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;

    @NonNull
    private final LinearLayout rootView;

    private SortOptionBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView description,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SortOptionBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The title ID comes from another package's R class, unlike description's. The layout
            // must therefore use that resource ID for its title view.
            id = com.gallevo.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the row's root is not a LinearLayout.
            return new SortOptionBinding((LinearLayout) rootView, description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SortOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the layout params here. If attachToParent is true and
        // parent is null, the addView call throws.
        View root = inflater.inflate(R.layout.sort_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

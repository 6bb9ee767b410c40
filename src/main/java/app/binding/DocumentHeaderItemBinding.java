/*
 * Holds typed references to two text views under a ConstraintLayout root, so callers read them as
 * fields instead of repeating lookups. inflate builds the view tree from its layout and hands it
 * to bind. bind resolves each child by ID and either returns a complete binding or throws, naming
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

/**
 * Binding for the view_document_header_item layout.
 */
public final class DocumentHeaderItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView count;
    @NonNull
    public final TextView header;

    @NonNull
    private final ConstraintLayout rootView;

    private DocumentHeaderItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView count,
        @NonNull TextView header
    ) {
        this.rootView = rootView;
        this.count = count;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentHeaderItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // A break from this labeled block skips the return and falls through to the throw, with id
        // still holding the lookup that failed. For example, if count is found but header is not,
        // the message names header's resource.
        missingId: {
            id = R.id.count;
            TextView count = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // This cast throws ClassCastException when the given root is not a ConstraintLayout,
            // even though both children were found.
            return new DocumentHeaderItemBinding((ConstraintLayout) rootView, count, header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DocumentHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs. In
        // that case parent only supplies layout params. If attachToParent is true, parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.view_document_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

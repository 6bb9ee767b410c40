/*
 * Binds the document-state layout and exposes the document name label, the state description label
 * and a state icon from a ConstraintLayout root. inflate builds the tree and hands it to bind.
 * bind requires all three children and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ViewDocumentStateBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView documentName;
    public final TextView documentStateDescription;
    public final ImageView stateIcon;

    private ViewDocumentStateBinding(ConstraintLayout rootView, TextView documentName, TextView documentStateDescription, ImageView stateIcon) {
        this.rootView = rootView;
        this.documentName = documentName;
        this.documentStateDescription = documentStateDescription;
        this.stateIcon = stateIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks documentName, documentStateDescription, then stateIcon. id is updated before each
     * lookup, so the failing one is the one reported.
     */
    public static ViewDocumentStateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.documentName;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.documentStateDescription;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.stateIcon;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        // The root is cast to ConstraintLayout only after every child is found.
                        ViewDocumentStateBinding viewDocumentStateBinding = new ViewDocumentStateBinding((ConstraintLayout)rootView, textView, textView2, imageView);
                        return viewDocumentStateBinding;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, if only stateIcon is absent, two lookups succeed and the message carries
        // the resource name of R.id.stateIcon.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflated unattached, so parent, which may be null when not attaching, can supply layout
     * params. The view is added only when attachToParent is true.
     */
    public static ViewDocumentStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.view_document_state;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewDocumentStateBinding.bind(view);
    }
}

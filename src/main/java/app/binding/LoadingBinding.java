/*
 * Binds a loading view: a ConstraintLayout root with a circular progress indicator and a text
 * label. Both inflate overloads lead to bind, which finds the two children by id and then wraps
 * the root. The root is stored both as the private rootView behind getRoot and as the public root
 * field, so both return one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.teltanix.driver.R;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final TextView loadingText;

    /**
     * The same instance as rootView, set from a cast rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout root;

    private LoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView loadingText,
            @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.loadingText = loadingText;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from returning the parent, so bind gets the loading layout's own
        // root.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // loadingIndicator is checked before loadingText, so with both absent the error names
        // loadingIndicator.
        missingId: {
            id = R.id.loadingIndicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // A cast, not a search: a root of another type throws ClassCastException here, and no
            // missing-view message is produced.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new LoadingBinding((ConstraintLayout) rootView, loadingIndicator, loadingText,
                    root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

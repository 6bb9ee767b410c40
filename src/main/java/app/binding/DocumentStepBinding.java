/*
 * Holds typed references to the six child views of one document step row, whose root is a
 * ConstraintLayout. The inflate method builds the layout with an optional parent and hands its
 * root to bind. bind can also be called directly on a view inflated elsewhere. It looks up each
 * child by id in order and constructs the binding only when all six exist, throwing otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class DocumentStepBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView body;

    @NonNull
    public final View bottomSpacer;

    @NonNull
    public final View connector;

    @NonNull
    public final ImageView dashConnector;

    @NonNull
    public final TextView header;

    @NonNull
    public final ImageView stepStateImage;

    /**
     * Only bind calls this, after confirming that each view is non-null.
     */
    private DocumentStepBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
            @NonNull View bottomSpacer, @NonNull View connector, @NonNull ImageView dashConnector,
            @NonNull TextView header, @NonNull ImageView stepStateImage) {
        this.rootView = rootView;
        this.body = body;
        this.bottomSpacer = bottomSpacer;
        this.connector = connector;
        this.dashConnector = dashConnector;
        this.header = header;
        this.stepStateImage = stepStateImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentStepBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // Lookups run in the order body, bottomSpacer, connector, dashConnector, header,
        // stepStateImage. That order decides which id is reported when several are absent.
        missingId: {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.bottomSpacer;
            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            id = R.id.connector;
            View connector = ViewBindings.findChildViewById(rootView, id);
            if (connector == null) {
                break missingId;
            }

            id = R.id.dashConnector;
            ImageView dashConnector = ViewBindings.findChildViewById(rootView, id);
            if (dashConnector == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.stepStateImage;
            ImageView stepStateImage = ViewBindings.findChildViewById(rootView, id);
            if (stepStateImage == null) {
                break missingId;
            }

            // The cast assumes the bound view's root is a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new DocumentStepBinding((ConstraintLayout) rootView, body, bottomSpacer,
                    connector, dashConnector, header, stepStateImage);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the view, for example one ending in :id/connector, rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DocumentStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from returning the parent, so bind always receives the
        // step's own root; attachment follows in the next step.
        View root = inflater.inflate(R.layout.view_documents_step, parent, false);
        if (attachToParent) {
            // An attachToParent of true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
}

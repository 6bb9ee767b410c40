/*
 * Binds one training step layout: header and body labels, a state image, a connector view, a
 * dashed connector image and a bottom spacer, under a ConstraintLayout root. inflate creates the
 * tree, and bind finds all six required children in order. bind returns a filled instance or
 * throws a NullPointerException naming the first id not found.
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

public final class ViewTrainingStepBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView body;
    /**
     * bottomSpacer and connector are plain Views, while dashConnector and stepStateImage are
     * ImageViews.
     */
    public final View bottomSpacer;
    public final View connector;
    public final ImageView dashConnector;
    public final TextView header;
    public final ImageView stepStateImage;

    private ViewTrainingStepBinding(ConstraintLayout rootView, TextView body, View bottomSpacer, View connector, ImageView dashConnector, TextView header, ImageView stepStateImage) {
        this.rootView = rootView;
        this.body = body;
        this.bottomSpacer = bottomSpacer;
        this.connector = connector;
        this.dashConnector = dashConnector;
        this.header = header;
        this.stepStateImage = stepStateImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks body, bottomSpacer, connector, dashConnector, header, stepStateImage. Each assignment
     * to id comes before its lookup, so a null result leaves exactly that id for the error path,
     * and later views are not checked.
     */
    public static ViewTrainingStepBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.body;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.bottomSpacer;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = R.id.connector;
                    View view2 = ViewBindings.findChildViewById(rootView, id);
                    if (view2 != null) {
                        id = R.id.dashConnector;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.header;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.stepStateImage;
                                ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView2 != null) {
                                    // The root is cast only here, after every lookup succeeded, so
                                    // a wrong root type raises ClassCastException instead of the
                                    // missing-view error.
                                    ViewTrainingStepBinding viewTrainingStepBinding = new ViewTrainingStepBinding((ConstraintLayout)rootView, textView, view, view2, imageView, textView2, imageView2);
                                    return viewTrainingStepBinding;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, if connector is absent, body and bottomSpacer are found, the third lookup
        // returns null, and the message names the resource of R.id.connector.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflated without attaching, so parent supplies layout params. addView runs only when
     * attachToParent is true, which requires a non-null parent.
     */
    public static ViewTrainingStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.view_training_step;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewTrainingStepBinding.bind(view);
    }
}

/*
 * Binds a rider info item: name and description labels and a DynamicTagContainerView under a
 * ConstraintLayout root. bind requires all three children, checks them in order, and throws naming
 * the first absent id. inflate builds the tree and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

public final class ViewRiderInfoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView riderDescription;
    public final TextView riderName;
    /**
     * Typed as DynamicTagContainerView, so the view with this id must be of that type or bind's
     * assignment fails with a ClassCastException.
     */
    public final DynamicTagContainerView tagContainer;

    private ViewRiderInfoItemBinding(ConstraintLayout rootView, TextView riderDescription, TextView riderName, DynamicTagContainerView tagContainer) {
        this.rootView = rootView;
        this.riderDescription = riderDescription;
        this.riderName = riderName;
        this.tagContainer = tagContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order is riderDescription, riderName, tagContainer. id is set before each lookup, so the
     * failing one reaches the error path.
     */
    public static ViewRiderInfoItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.riderDescription;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.riderName;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.tagContainer;
                    DynamicTagContainerView dynamicTagContainerView = ViewBindings.findChildViewById(rootView, id);
                    if (dynamicTagContainerView != null) {
                        ViewRiderInfoItemBinding viewRiderInfoItemBinding = new ViewRiderInfoItemBinding((ConstraintLayout)rootView, textView, textView2, dynamicTagContainerView);
                        return viewRiderInfoItemBinding;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, without riderName the second lookup returns null, and the message carries
        // the resource name of R.id.riderName.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflates unattached, then adds the view to parent only when asked; parent must be non-null
     * in that case.
     */
    public static ViewRiderInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.view_rider_info_item;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewRiderInfoItemBinding.bind(view);
    }
}

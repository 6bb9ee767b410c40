/*
 * Binds the navigation action panel: a FrameLayout root holding arrived and primary-action
 * MaterialButtons, a stop-navigation text, a button container, and two plain views for spacing and
 * shadow. inflate creates the tree, and bind finds all six required children in field order. bind
 * builds the instance only when each child exists; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class ViewNavActionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton arrivedButton;
    /**
     * bottomSpacer and topShadow are held as plain Views; bind narrows them to no other type.
     */
    public final View bottomSpacer;
    public final LinearLayout buttonContainer;
    public final MaterialButton primaryActionButton;
    /**
     * A TextView, unlike the two MaterialButton actions, and bind requires it like every other
     * child.
     */
    public final TextView stopNavButton;
    public final View topShadow;

    private ViewNavActionBinding(FrameLayout rootView, MaterialButton arrivedButton, View bottomSpacer, LinearLayout buttonContainer, MaterialButton primaryActionButton, TextView stopNavButton, View topShadow) {
        this.rootView = rootView;
        this.arrivedButton = arrivedButton;
        this.bottomSpacer = bottomSpacer;
        this.buttonContainer = buttonContainer;
        this.primaryActionButton = primaryActionButton;
        this.stopNavButton = stopNavButton;
        this.topShadow = topShadow;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run arrivedButton, bottomSpacer, buttonContainer, primaryActionButton,
     * stopNavButton, topShadow. Each is found by id within the root's descendants, so a button
     * nested inside buttonContainer is still found directly.
     */
    public static ViewNavActionBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.arrivedButton;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton != null) {
                id = R.id.bottomSpacer;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = R.id.buttonContainer;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.primaryActionButton;
                        MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
                        if (materialButton2 != null) {
                            id = R.id.stopNavButton;
                            TextView textView = ViewBindings.findChildViewById(rootView, id);
                            if (textView != null) {
                                id = R.id.topShadow;
                                View view2 = ViewBindings.findChildViewById(rootView, id);
                                if (view2 != null) {
                                    // The root is cast to FrameLayout only after all six lookups
                                    // succeed.
                                    ViewNavActionBinding viewNavActionBinding = new ViewNavActionBinding((FrameLayout)rootView, materialButton, view, linearLayout, materialButton2, textView, view2);
                                    return viewNavActionBinding;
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
        // For example, if only topShadow is absent, five lookups succeed and the message ends with
        // the resource name of R.id.topShadow.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflated unattached so parent can supply layout params. When attachToParent is true the view
     * is then added, which requires a non-null parent.
     */
    public static ViewNavActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.view_nav_action;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewNavActionBinding.bind(view);
    }
}

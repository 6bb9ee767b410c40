/*
 * Wraps the contact-support layout and holds typed references to its list, exit button, footer and
 * toolbar views, so callers read them as fields instead of looking them up again. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each required child in a fixed
 * order and builds the instance, or throws if one is absent. All fields are final, so every
 * reference stays tied to the view tree that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ActivityContactSupportBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it is the view that bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView contactRv;
    public final ImageView exitButton;
    public final TextView listFooter;
    public final TextView toolbar;

    private ActivityContactSupportBinding(ConstraintLayout rootView, RecyclerView contactRv, ImageView exitButton, TextView listFooter, TextView toolbar) {
        this.rootView = rootView;
        this.contactRv = contactRv;
        this.exitButton = exitButton;
        this.listFooter = listFooter;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the four children in field order. Each id is stored in id before its lookup, so
     * when a lookup returns null, breaking out of the labeled block leaves that id for the error
     * message.
     */
    public static ActivityContactSupportBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.contactRv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.exitButton;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.listFooter;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = com.gallevo.R.id.toolbar;
                        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            // The root is cast only after all children are found, so a root that
                            // is not a ConstraintLayout fails here with a ClassCastException
                            // rather than a missing-view error.
                            ActivityContactSupportBinding activityContactSupportBinding = new ActivityContactSupportBinding((ConstraintLayout)rootView, recyclerView, imageView, textView, textView2);
                            return activityContactSupportBinding;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Reached only by a break. If exitButton were absent, id would still hold R.id.exitButton
        // and the message would end with its full resource name, ending in id/exitButton.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    public static ActivityContactSupportBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params from XML are not generated against one, and the
        // view is left unattached.
        return ActivityContactSupportBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params. When attachToParent
     * is true the view is added afterward, so parent must then be non-null.
     */
    public static ActivityContactSupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_contact_support;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityContactSupportBinding.bind(view);
    }
}

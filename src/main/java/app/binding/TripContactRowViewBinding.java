/*
 * Binds one contact row layout: call and message icons, a separator, header and name labels, and a
 * no-phone-number label, all inside a ConstraintLayout root. bind looks up the six required
 * children in order and returns a populated instance, or throws naming the first absent id.
 * inflate is the only method here that creates the views. contentLayout is not a child but the
 * root itself, so it and getRoot refer to the same view.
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

public final class TripContactRowViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView callButton;
    /**
     * Held as a plain View; bind assigns it without narrowing it to any widget type.
     */
    public final View contactSeparator;
    public final TextView header;
    public final ImageView messageButton;
    public final TextView name;
    public final TextView noPhoneNumLabel;
    /**
     * Receives the same ConstraintLayout as rootView and is not looked up by id.
     */
    public final ConstraintLayout contentLayout;

    private TripContactRowViewBinding(ConstraintLayout rootView, ImageView callButton, View contactSeparator, TextView header, ImageView messageButton, TextView name, TextView noPhoneNumLabel, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.contactSeparator = contactSeparator;
        this.header = header;
        this.messageButton = messageButton;
        this.name = name;
        this.noPhoneNumLabel = noPhoneNumLabel;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run callButton, contactSeparator, header, messageButton, name, noPhoneNumLabel. Each
     * stores its id first, so a null result leaves that id for the error path.
     */
    public static TripContactRowViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.callButton;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.contactSeparator;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    id = R.id.header;
                    TextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.messageButton;
                        ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                        if (imageView2 != null) {
                            id = R.id.name;
                            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                id = R.id.noPhoneNumLabel;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                                if (textView3 != null) {
                                    // The root is cast only after all six children exist, then
                                    // used as both the root and the contentLayout argument.
                                    ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
                                    TripContactRowViewBinding tripContactRowViewBinding = new TripContactRowViewBinding(constraintLayout, imageView, view, textView, imageView2, textView2, textView3, constraintLayout);
                                    return tripContactRowViewBinding;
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
        // For example, a row layout lacking messageButton stops after three successful lookups,
        // and the message names the resource of R.id.messageButton.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * The parent supplies layout params during inflation. The view is added to it only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static TripContactRowViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.trip_contact_row_view;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return TripContactRowViewBinding.bind(view);
    }
}

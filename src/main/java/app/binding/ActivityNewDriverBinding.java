/*
 * Binds the new-driver layout and holds typed references to its continue button, header text,
 * header logo and sub-header. Inflation ends in bind, which checks each required child in turn. It
 * then returns a populated instance or throws, naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ActivityNewDriverBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button continueButton;
    public final TextView header;
    public final ImageView headerLogo;
    public final TextView subHeader;

    private ActivityNewDriverBinding(ConstraintLayout rootView, Button continueButton, TextView header, ImageView headerLogo, TextView subHeader) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.header = header;
        this.headerLogo = headerLogo;
        this.subHeader = subHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run continueButton, header, headerLogo, subHeader. The first null stops the search,
     * so only one missing id is reported even when several are absent.
     */
    public static ActivityNewDriverBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.continueButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = R.id.header;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.headerLogo;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.subHeader;
                        TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout only once every child has been
                            // found.
                            ActivityNewDriverBinding activityNewDriverBinding = new ActivityNewDriverBinding((ConstraintLayout)rootView, button, textView, imageView, textView2);
                            return activityNewDriverBinding;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // id still holds whichever lookup failed. For example, a layout lacking only subHeader
        // passes three checks and reports the resource name of R.id.subHeader.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Convenience overload with no parent and no attachment, so no layout params come from a
     * parent.
     */
    public static ActivityNewDriverBinding inflate(LayoutInflater inflater) {
        return ActivityNewDriverBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds the view only when asked, so layout params come from parent
     * when one is given. A null parent with attachToParent true fails on addView.
     */
    public static ActivityNewDriverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.activity_new_driver;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityNewDriverBinding.bind(view);
    }
}

/*
 * Binds the view_contact_info layout to typed public fields: a ConstraintLayout root holding call
 * and email icons, header, number and email text, and a separator. Callers either call inflate,
 * which builds the view tree and passes its root to bind, or pass an existing root to bind
 * directly. Both paths return one instance whose fields never change after construction. bind
 * looks up each child by id and throws for the first id it cannot find, so it never returns a
 * partly filled binding.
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

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactInfoBinding implements ViewBinding {
    @NonNull
    public final ImageView callIcon;
    @NonNull
    public final TextView contactEmail;
    @NonNull
    public final TextView contactHeader;
    @NonNull
    public final TextView contactNumber;
    @NonNull
    public final View contactSeparator;
    @NonNull
    public final ImageView emailIcon;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ContactInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.callIcon = imageView;
        this.contactEmail = textView;
        this.contactHeader = textView2;
        this.contactNumber = textView3;
        this.contactSeparator = view;
        this.emailIcon = imageView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactInfoBinding bind(@NonNull View view) {
        // i always holds the id being looked up. When a lookup returns null, the nested ifs are
        // skipped and the exception at the end names exactly that id. For example, a layout
        // lacking contactHeader fails after callIcon and contactEmail were found, and the message
        // reports the contactHeader resource name.
        int i = R.id.callIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.contactEmail;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.contactHeader;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.contactNumber;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.contactSeparator;
                        View separatorView = ViewBindings.findChildViewById(view, i);
                        if (separatorView != null) {
                            i = R.id.emailIcon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                // The root cast assumes the layout's top view is a
                                // ConstraintLayout. Any other root type throws ClassCastException
                                // here, even though every child was found.
                                return new ContactInfoBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, separatorView, imageView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ContactInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing the parent with attach false lets the inflater build layout params for the
        // parent's type without adding the view. Adding happens below only when z is true, so a
        // true z needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_contact_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

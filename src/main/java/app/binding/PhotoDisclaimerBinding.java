/*
 * Gives typed references to the nine child views of a layout whose root is a ConstraintLayout.
 * There is no inflate method, so the root must come from code that has already inflated the layout
 * and passes it to bind. bind looks up the children by id in declaration order and returns a
 * binding only when all are found. Otherwise it throws, naming the first id that was absent. The
 * references never change after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/**
 * View binding holding references to the views of the photo disclaimer screen.
 */
public final class PhotoDisclaimerBinding implements ViewBinding {
    /**
     * Returned by getRoot; the view given to bind is cast to ConstraintLayout, so a root of
     * another class throws ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton cancelButton;

    public final TextView disclaimerFooter;

    public final TextView disclaimerListHeader;

    public final TextView header;

    public final MaterialButton nextButton;

    public final RecyclerView ixlaNixList;

    public final TextView subHeader;

    public final TextView termsButton;

    public final ImageView termsIcon;

    /**
     * Private, so only bind creates instances. Arguments are matched by position among five
     * TextView and two MaterialButton parameters. Swapping cancelButton and nextButton, or any two
     * of the TextViews, compiles cleanly but wires each field to the wrong view.
     */
    private PhotoDisclaimerBinding(
            ConstraintLayout rootView,
            MaterialButton cancelButton,
            TextView disclaimerFooter,
            TextView disclaimerListHeader,
            TextView header,
            MaterialButton nextButton,
            RecyclerView ixlaNixList,
            TextView subHeader,
            TextView termsButton,
            ImageView termsIcon) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.disclaimerFooter = disclaimerFooter;
        this.disclaimerListHeader = disclaimerListHeader;
        this.header = header;
        this.nextButton = nextButton;
        this.ixlaNixList = ixlaNixList;
        this.subHeader = subHeader;
        this.termsButton = termsButton;
        this.termsIcon = termsIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The sole entry point. Each lookup first sets id, so a null result leaves id naming the
     * failed view when the break skips the return. Example: if cancelButton through header are
     * found but nextButton is not, the message names nextButton, and ixlaNixList and the views
     * after it are not looked up.
     */
    public static PhotoDisclaimerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cancelButton;
            // Assigning to a typed local casts the found view, so a view of another class under
            // this id throws ClassCastException rather than reaching the missing-view path.
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.disclaimerFooter;
            TextView disclaimerFooter = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerFooter == null) {
                break missingId;
            }

            id = R.id.disclaimerListHeader;
            TextView disclaimerListHeader = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerListHeader == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.ixlaNixList;
            RecyclerView ixlaNixList = ViewBindings.findChildViewById(rootView, id);
            if (ixlaNixList == null) {
                break missingId;
            }

            id = R.id.subHeader;
            TextView subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            id = R.id.termsButton;
            TextView termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            id = R.id.termsIcon;
            ImageView termsIcon = ViewBindings.findChildViewById(rootView, id);
            if (termsIcon == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeeded; the root is cast here, after the
            // children were found.
            return new PhotoDisclaimerBinding((ConstraintLayout) rootView, cancelButton,
                    disclaimerFooter, disclaimerListHeader, header, nextButton, ixlaNixList,
                    subHeader, termsButton, termsIcon);
        }
        // Converts the failing id into its package:id/entry name; an id unknown to rootView's
        // resources makes this throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with NullPointerException, so no binding with a null field is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

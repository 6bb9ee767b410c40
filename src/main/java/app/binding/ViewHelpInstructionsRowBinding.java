/*
 * Binds a help-instructions row: a header label, a notes check mark and a nested RecyclerView for
 * notes, under a ConstraintLayout root. bind finds the three required children in order and builds
 * the instance, or throws with the first missing id. inflate creates the tree and passes it to
 * bind. contentLayout is the root itself.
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

public final class ViewHelpInstructionsRowBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView header;
    public final ImageView notesCheckMark;
    /**
     * Nested list; the binding only holds the reference and sets no adapter or layout manager
     * here.
     */
    public final RecyclerView notesRv;
    /**
     * Same object as rootView, passed twice by bind.
     */
    public final ConstraintLayout contentLayout;

    private ViewHelpInstructionsRowBinding(ConstraintLayout rootView, TextView header, ImageView notesCheckMark, RecyclerView notesRv, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.header = header;
        this.notesCheckMark = notesCheckMark;
        this.notesRv = notesRv;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run header, notesCheckMark, notesRv. The labeled block exits on the first null, and
     * id names that view.
     */
    public static ViewHelpInstructionsRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.notesCheckMark;
                ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.notesRv;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
                        ViewHelpInstructionsRowBinding viewHelpInstructionsRowBinding = new ViewHelpInstructionsRowBinding(constraintLayout, textView, imageView, recyclerView, constraintLayout);
                        return viewHelpInstructionsRowBinding;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, a layout without notesRv fails on the third lookup, and the message names
        // the resource of R.id.notesRv.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflated without attaching. When attachToParent is true the view is added to parent
     * afterward, so parent must not be null.
     */
    public static ViewHelpInstructionsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.view_help_instructions_row;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewHelpInstructionsRowBinding.bind(view);
    }
}

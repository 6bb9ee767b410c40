/*
 * Binds one document row layout to typed references for its card background, title, description,
 * expiry label and text, pause info and paused-state button under a ConstraintLayout root. Only
 * the three-argument inflate is offered; it builds the row from its layout and passes the root to
 * bind. bind finds the seven children by id in order and throws a NullPointerException naming the
 * first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class DocumentRowViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View, so a view of any type carrying this id satisfies the lookup.
     */
    @NonNull
    public final View cardBackground;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView expireLabel;

    @NonNull
    public final TextView expireText;

    @NonNull
    public final TextView pauseInfo;

    @NonNull
    public final Button pausedActionButton;

    @NonNull
    public final TextView title;

    private DocumentRowViewBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull View cardBackground, @NonNull TextView description,
                                   @NonNull TextView expireLabel, @NonNull TextView expireText,
                                   @NonNull TextView pauseInfo, @NonNull Button pausedActionButton,
                                   @NonNull TextView title) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.description = description;
        this.expireLabel = expireLabel;
        this.expireText = expireText;
        this.pauseInfo = pauseInfo;
        this.pausedActionButton = pausedActionButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload, so callers always supply a parent, which may be null, and
     * an attach flag.
     */
    @NonNull
    public static DocumentRowViewBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the row root as the view handed to bind. If attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.document_row_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentRowViewBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the failing lookup. For example, a layout without pauseInfo stops
        // there, and pausedActionButton and title are never searched.
        missingId:
        {
            id = R.id.cardBackground;
            View cardBackground = ViewBindings.findChildViewById(rootView, id);
            if (cardBackground == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.expireLabel;
            TextView expireLabel = ViewBindings.findChildViewById(rootView, id);
            if (expireLabel == null) {
                break missingId;
            }

            id = R.id.expireText;
            TextView expireText = ViewBindings.findChildViewById(rootView, id);
            if (expireText == null) {
                break missingId;
            }

            id = R.id.pauseInfo;
            TextView pauseInfo = ViewBindings.findChildViewById(rootView, id);
            if (pauseInfo == null) {
                break missingId;
            }

            id = R.id.pausedActionButton;
            Button pausedActionButton = ViewBindings.findChildViewById(rootView, id);
            if (pausedActionButton == null) {
                break missingId;
            }

            // Unlike the other ids, title's id is read from com.gallevo.R, so the layout must
            // carry that package's title id.
            id = com.gallevo.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast is unchecked and throws ClassCastException if the row root is not a
            // ConstraintLayout.
            return new DocumentRowViewBinding((ConstraintLayout) rootView, cardBackground, description,
                    expireLabel, expireText, pauseInfo, pausedActionButton, title);
        }
        // The message gives the resource name of the missing view, such as package:id/expireText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

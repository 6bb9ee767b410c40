/*
 * Gives typed references to the two children of the view_daily_check_feedback_item layout. inflate
 * creates the root and hands it to bind, which finds inputText and then questionHeader by id. bind
 * throws naming the first one absent, or else returns the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/**
 * View binding for the {@code view_daily_check_feedback_item} layout.
 */
public final class DailyCheckFeedbackItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatEditText inputText;

    public final TextView questionHeader;

    private DailyCheckFeedbackItemBinding(
            ConstraintLayout rootView,
            AppCompatEditText inputText,
            TextView questionHeader) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.questionHeader = questionHeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload, so callers must always supply a parent and the attach flag. The
     * parent is used for layout params, and attachToParent set to true with a null parent throws
     * NullPointerException at addView.
     */
    public static DailyCheckFeedbackItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_daily_check_feedback_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * inputText is looked up first: if both views are absent, the message names inputText. A view
     * of the wrong class under either id throws ClassCastException at the assignment instead.
     */
    public static DailyCheckFeedbackItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.inputText;
            AppCompatEditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.questionHeader;
            TextView questionHeader = ViewBindings.findChildViewById(rootView, id);
            if (questionHeader == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new DailyCheckFeedbackItemBinding((ConstraintLayout) rootView, inputText,
                    questionHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

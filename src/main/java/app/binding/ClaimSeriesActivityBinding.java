/*
 * Gives callers typed references to the views of the activity_claim_series layout. inflate
 * produces the root and passes it to bind, which looks up thirteen children by id in declaration
 * order. bind returns a binding only if all of them are found; otherwise it throws, naming the
 * first id that was absent. Two of those ids, progressBar and toolbar, are read from a different R
 * class than the rest, so the layout has to use matching ids for those two views. After
 * construction the references never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

import us.cylevik.common.calendar.view.CalendarView;
import us.cylevik.common.view.FadingEdgeScrollView;

/**
 * View binding for the {@code activity_claim_series} layout.
 */
public final class ClaimSeriesActivityBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so a layout with
     * another top-level class fails with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final Button claimButton;

    public final CalendarView claimCalendar;

    public final TextView claimStatusCount;

    public final View claimableByAllIndicator;

    public final TextView claimableByAllInfo;

    public final ImageView exitButton;

    public final TextView helpButton;

    public final TextView primaryCdInfo;

    public final ProgressBar progressBar;

    public final FadingEdgeScrollView scrollContainer;

    public final TextView toolbar;

    public final View toolbarBottomBorder;

    public final ProgressBar tripSelectionProgress;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded. Arguments are
     * matched by position, and types repeat: five TextView, two View and two ProgressBar. Swapping
     * progressBar and tripSelectionProgress, for example, compiles cleanly but points each field
     * at the other view.
     */
    private ClaimSeriesActivityBinding(
            ConstraintLayout rootView,
            Button claimButton,
            CalendarView claimCalendar,
            TextView claimStatusCount,
            View claimableByAllIndicator,
            TextView claimableByAllInfo,
            ImageView exitButton,
            TextView helpButton,
            TextView primaryCdInfo,
            ProgressBar progressBar,
            FadingEdgeScrollView scrollContainer,
            TextView toolbar,
            View toolbarBottomBorder,
            ProgressBar tripSelectionProgress) {
        this.rootView = rootView;
        this.claimButton = claimButton;
        this.claimCalendar = claimCalendar;
        this.claimStatusCount = claimStatusCount;
        this.claimableByAllIndicator = claimableByAllIndicator;
        this.claimableByAllInfo = claimableByAllInfo;
        this.exitButton = exitButton;
        this.helpButton = helpButton;
        this.primaryCdInfo = primaryCdInfo;
        this.progressBar = progressBar;
        this.scrollContainer = scrollContainer;
        this.toolbar = toolbar;
        this.toolbarBottomBorder = toolbarBottomBorder;
        this.tripSelectionProgress = tripSelectionProgress;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached and its layout_ attributes
     * produce no layout params.
     */
    public static ClaimSeriesActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true requires a non-null parent, since parent.addView is called on it
     * directly; a null parent there throws NullPointerException.
     */
    public static ClaimSeriesActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because with true the inflater returns the parent, while bind
        // needs the inflated root; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_claim_series, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so on a null result it still holds the failing id when the
     * break skips the return. Example: if claimButton through primaryCdInfo are found but
     * progressBar is not, id holds the other R class's progressBar value. The message then shows
     * whatever name that value resolves to in rootView's resources.
     */
    public static ClaimSeriesActivityBinding bind(View rootView) {
        // Kept outside the labeled block so the error path can read it after the break.
        int id;
        missingId: {
            id = R.id.claimButton;
            Button claimButton = ViewBindings.findChildViewById(rootView, id);
            if (claimButton == null) {
                break missingId;
            }

            id = R.id.claimCalendar;
            CalendarView claimCalendar = ViewBindings.findChildViewById(rootView, id);
            if (claimCalendar == null) {
                break missingId;
            }

            id = R.id.claimStatusCount;
            TextView claimStatusCount = ViewBindings.findChildViewById(rootView, id);
            if (claimStatusCount == null) {
                break missingId;
            }

            id = R.id.claimableByAllIndicator;
            View claimableByAllIndicator = ViewBindings.findChildViewById(rootView, id);
            if (claimableByAllIndicator == null) {
                break missingId;
            }

            id = R.id.claimableByAllInfo;
            TextView claimableByAllInfo = ViewBindings.findChildViewById(rootView, id);
            if (claimableByAllInfo == null) {
                break missingId;
            }

            id = R.id.exitButton;
            ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.helpButton;
            TextView helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.primaryCdInfo;
            TextView primaryCdInfo = ViewBindings.findChildViewById(rootView, id);
            if (primaryCdInfo == null) {
                break missingId;
            }

            // This id comes from com.gallevo.R rather than the app's R class. The lookup matches
            // whatever value that class holds for progressBar, so the view in the layout must
            // carry that same value.
            id = com.gallevo.R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            FadingEdgeScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // Also resolved through com.gallevo.R. The view is bound as a TextView, so a view of
            // another class under this id fails the assignment with ClassCastException.
            id = com.gallevo.R.id.toolbar;
            TextView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarBottomBorder;
            View toolbarBottomBorder = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBottomBorder == null) {
                break missingId;
            }

            id = R.id.tripSelectionProgress;
            ProgressBar tripSelectionProgress = ViewBindings.findChildViewById(rootView, id);
            if (tripSelectionProgress == null) {
                break missingId;
            }

            // Reached only when all thirteen views were found; the root is cast to
            // ConstraintLayout only at this point.
            return new ClaimSeriesActivityBinding((ConstraintLayout) rootView, claimButton,
                    claimCalendar, claimStatusCount, claimableByAllIndicator, claimableByAllInfo,
                    exitButton, helpButton, primaryCdInfo, progressBar, scrollContainer, toolbar,
                    toolbarBottomBorder, tripSelectionProgress);
        }
        // Converts the failing id into its package:id/entry name for the message; an id unknown to
        // these resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the absent view as NullPointerException, so no binding with null fields is ever
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

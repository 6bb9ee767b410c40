/*
 * Binds the qualifications screen: a ConstraintLayout root with a toolbar, its title, a
 * RecyclerView list, a shimmer placeholder container and an ErrorEmptyView. The one-argument
 * inflate passes a null parent and no attachment to the three-argument form, which inflates the
 * layout and hands the root to bind. bind finds the five children in a fixed order and throws
 * naming the first missing id. The binding only holds the references and does not change which of
 * these views is visible.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;

public final class QualificationsActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The error/empty view, list and shimmer container are all required children, so bind fails if
     * the layout drops any one of them.
     */
    @NonNull
    public final ErrorEmptyView errorEmptyView;

    @NonNull
    public final RecyclerView qualsList;

    @NonNull
    public final Toolbar qualsToolbar;

    /**
     * Typed as the Shimmer library's ShimmerFrameLayout. The assignment from the lookup throws
     * ClassCastException if a different view class has this id.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final TextView toolbarTitle;

    private QualificationsActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ErrorEmptyView errorEmptyView, @NonNull RecyclerView qualsList,
            @NonNull Toolbar qualsToolbar, @NonNull ShimmerFrameLayout shimmerContainer,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.errorEmptyView = errorEmptyView;
        this.qualsList = qualsList;
        this.qualsToolbar = qualsToolbar;
        this.shimmerContainer = shimmerContainer;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QualificationsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root is inflated without parent layout parameters and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QualificationsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root and bind searches
        // that root.
        View root = inflater.inflate(R.layout.activity_qualifications, parent, false);
        // A true flag needs a non-null parent, and the one-argument form never passes true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QualificationsActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run errorEmptyView, qualsList, qualsToolbar, shimmerContainer, toolbarTitle. For
        // example, if both qualsList and toolbarTitle are absent, the block breaks at qualsList,
        // so the message names only that id.
        missingId: {
            id = R.id.errorEmptyView;
            ErrorEmptyView errorEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (errorEmptyView == null) {
                break missingId;
            }

            id = R.id.qualsList;
            RecyclerView qualsList = ViewBindings.findChildViewById(rootView, id);
            if (qualsList == null) {
                break missingId;
            }

            id = R.id.qualsToolbar;
            Toolbar qualsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (qualsToolbar == null) {
                break missingId;
            }

            id = R.id.shimmerContainer;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new QualificationsActivityBinding((ConstraintLayout) rootView, errorEmptyView,
                    qualsList, qualsToolbar, shimmerContainer, toolbarTitle);
        }
        // Reached only through a break; it converts the id from the failed step into its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

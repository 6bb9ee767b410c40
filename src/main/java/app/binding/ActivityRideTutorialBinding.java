/*
 * Binds the ride tutorial layout to typed references for its action button, tab indicator, header
 * background and page container, all under a ConstraintLayout root. Both inflate methods lead into
 * bind, which finds each child by id in turn and throws if one is missing, so a returned binding
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltanix.driver.R;

public final class ActivityRideTutorialBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TabLayout tabDots;

    @NonNull
    public final View topHeaderBackground;

    @NonNull
    public final ViewPager2 tutorialPager;

    /**
     * Private, so instances exist only through bind after every lookup has succeeded.
     */
    private ActivityRideTutorialBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView actionButton, @NonNull TabLayout tabDots,
                                        @NonNull View topHeaderBackground,
                                        @NonNull ViewPager2 tutorialPager) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.tabDots = tabDots;
        this.topHeaderBackground = topHeaderBackground;
        this.tutorialPager = tutorialPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRideTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRideTutorialBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false here and calling addView afterwards means bind always works on the
        // inflated root. If attachToParent is true and parent is null, the call throws at addView.
        View root = inflater.inflate(R.layout.activity_ride_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRideTutorialBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order actionButton, tabDots, topHeaderBackground, tutorialPager. The
        // exception reports the id of the first one that comes back null.
        missingId:
        {
            id = R.id.actionButton;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tabDots;
            TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
            if (tabDots == null) {
                break missingId;
            }

            id = R.id.topHeaderBackground;
            // Bound as a plain View, so a view of any type with this id satisfies the lookup.
            View topHeaderBackground = ViewBindings.findChildViewById(rootView, id);
            if (topHeaderBackground == null) {
                break missingId;
            }

            id = R.id.tutorialPager;
            ViewPager2 tutorialPager = ViewBindings.findChildViewById(rootView, id);
            if (tutorialPager == null) {
                break missingId;
            }

            // The root is cast without a check, so bind throws ClassCastException if the root is
            // not a ConstraintLayout, even when all four children were found.
            return new ActivityRideTutorialBinding((ConstraintLayout) rootView, actionButton, tabDots,
                    topHeaderBackground, tutorialPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

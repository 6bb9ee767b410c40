/*
 * Binds the trip contact layout to its list, exit image and title text under a ConstraintLayout
 * root. The inflate methods create the view tree and pass it to bind. bind resolves the three
 * children by id and fails at once with a NullPointerException naming the first one that is
 * missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ActivityTripContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView contactRv;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final TextView toolbar;

    /**
     * Reached only from bind, once all three children are found.
     */
    private ActivityTripContactBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView contactRv, @NonNull ImageView exitButton,
                                       @NonNull TextView toolbar) {
        this.rootView = rootView;
        this.contactRv = contactRv;
        this.exitButton = exitButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTripContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTripContactBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches. When attaching is requested it is done with addView, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_trip_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTripContactBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.contactRv;
            RecyclerView contactRv = ViewBindings.findChildViewById(rootView, id);
            if (contactRv == null) {
                break missingId;
            }

            id = R.id.exitButton;
            ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            // This id comes from the com.gallevo.R class, not the app's own R, so the layout must
            // carry that package's toolbar id for the lookup to succeed.
            id = com.gallevo.R.id.toolbar;
            // Bound as a TextView despite its name, so code using this field gets text methods,
            // not toolbar ones.
            TextView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityTripContactBinding((ConstraintLayout) rootView, contactRv, exitButton,
                    toolbar);
        }
        // Reports the full resource name of the id that failed, for example package:id/exitButton
        // when the exit image is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

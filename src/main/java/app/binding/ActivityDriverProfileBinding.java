/*
 * Wraps the inflated driver profile screen, whose root is a FrameLayout, and holds typed
 * references to its seven named child views so callers avoid repeated lookups. Callers can inflate
 * the layout through either inflate overload, both of which end in bind, or pass an existing root
 * view straight to bind. bind resolves each child by id in a fixed order. It builds the object
 * only when all seven are found; otherwise it throws, naming the first absent id. The fields are
 * final and set once in the private constructor, so the references stay fixed for the life of the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

public final class ActivityDriverProfileBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * FrameLayout so callers get the concrete container without a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView activationDate;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final RecyclerView profileMenuList;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final Toolbar profileToolbar;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private so that instances come only from bind, which has checked every argument for null
     * before this runs.
     */
    private ActivityDriverProfileBinding(@NonNull FrameLayout rootView,
            @NonNull TextView activationDate, @NonNull ImageView profileImage,
            @NonNull RecyclerView profileMenuList, @NonNull TextView profileName,
            @NonNull Toolbar profileToolbar, @NonNull LinearProgressIndicator progressIndicator,
            @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.activationDate = activationDate;
        this.profileImage = profileImage;
        this.profileMenuList = profileMenuList;
        this.profileName = profileName;
        this.profileToolbar = profileToolbar;
        this.progressIndicator = progressIndicator;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDriverProfileBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        // The labeled block lets each failed lookup jump past the constructor call to the error
        // code. The block never ends normally, because its last statement returns.
        missingId: {
            id = R.id.activationDate;
            TextView activationDate = ViewBindings.findChildViewById(rootView, id);
            if (activationDate == null) {
                break missingId;
            }

            id = R.id.profileImage;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.profileMenuList;
            RecyclerView profileMenuList = ViewBindings.findChildViewById(rootView, id);
            if (profileMenuList == null) {
                break missingId;
            }

            id = R.id.profileName;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.profileToolbar;
            Toolbar profileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (profileToolbar == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout. Binding a view of another type
            // throws ClassCastException here, after all child lookups have succeeded.
            return new ActivityDriverProfileBinding((FrameLayout) rootView, activationDate,
                    profileImage, profileMenuList, profileName, profileToolbar, progressIndicator,
                    toolbarTitle);
        }
        // id holds whichever lookup failed. For example, if profileImage and toolbarTitle are both
        // absent, the checks stop at profileImage, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityDriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root stands alone until the
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDriverProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent is used only to build layout params.
        // This keeps inflate from returning the parent, and bind runs on the layout's own root;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_driver_profile, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true. A null parent with
            // true throws NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the location_settings_item layout, a ConstraintLayout row with details and remove icons
 * plus header and sub-header text, to typed fields. bind checks the children by id in a fixed
 * order and builds the binding. inflate creates the row from the layout and passes it to bind. The
 * container field and the root are the same view object.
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

public final class LocationSettingsItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView detailsIcon;
    @NonNull
    public final TextView header;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView removeIcon;
    @NonNull
    public final TextView subHeader;

    /**
     * bind passes the same root view as the first and fourth arguments, so container and getRoot()
     * return one object.
     */
    private LocationSettingsItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.detailsIcon = imageView;
        this.header = textView;
        this.container = constraintLayout2;
        this.removeIcon = imageView2;
        this.subHeader = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationSettingsItemBinding bind(@NonNull View view) {
        // i names the current lookup. For example, a row lacking removeIcon reports that id after
        // detailsIcon and header have succeeded.
        int i = R.id.detailsIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.header;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast once here and reused for container rather than looked up by id.
                // This cast throws ClassCastException if the row's top view is not a
                // ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.removeIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.subHeader;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new LocationSettingsItemBinding(constraintLayout, imageView, textView, constraintLayout, imageView2, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LocationSettingsItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached, so viewGroup only shapes the layout params. With z true, the row is
        // added to viewGroup by hand, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.location_settings_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

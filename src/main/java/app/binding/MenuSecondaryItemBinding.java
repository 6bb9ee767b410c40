/*
 * Binds a menu row built on a FrameLayout root, exposing a selection-indicator view and the option
 * text. inflate creates the row from its layout and hands it to bind. bind finds both children by
 * ID or throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/**
 * Binding for the view_menu_secondary_item_row layout.
 */
public final class MenuSecondaryItemBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Held as a plain View, so its lookup in bind applies no type cast.
     */
    @NonNull
    public final View optionSelectionIndicator;
    @NonNull
    public final TextView optionText;

    @NonNull
    private final FrameLayout rootView;

    private MenuSecondaryItemBinding(
        @NonNull FrameLayout rootView,
        @NonNull View optionSelectionIndicator,
        @NonNull TextView optionText
    ) {
        this.rootView = rootView;
        this.optionSelectionIndicator = optionSelectionIndicator;
        this.optionText = optionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuSecondaryItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // The indicator is looked up before the text. If both are missing, only
        // optionSelectionIndicator is reported.
        missingId: {
            id = R.id.optionSelectionIndicator;
            View optionSelectionIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionSelectionIndicator == null) {
                break missingId;
            }

            id = R.id.optionText;
            TextView optionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the row's root is not a FrameLayout.
            return new MenuSecondaryItemBinding((FrameLayout) rootView, optionSelectionIndicator,
                optionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MenuSecondaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the row itself rather than parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.view_menu_secondary_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

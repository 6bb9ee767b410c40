/*
 * Wraps a layout whose root is itself a TextView, so the binding looks up no children. getRoot and
 * text both return that same view. inflate builds it, and bind checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/**
 * Binding for the marketplace_list_show_more_view layout, whose root is the text view itself.
 */
public final class MarketplaceShowMoreBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private MarketplaceShowMoreBinding(
        @NonNull TextView rootView,
        @NonNull TextView text
    ) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketplaceShowMoreBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored in both
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the root is not a TextView.
        TextView text = (TextView) rootView;

        return new MarketplaceShowMoreBinding((TextView) rootView, text);
    }

    @NonNull
    public static MarketplaceShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marketplace_list_show_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds the marketplace_list_header_view layout, whose root is a lone TextView that serves both as
 * the root and as headerText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

/**
 * View binding for the {@code marketplace_list_header_view} layout.
 */
public final class MarketplaceListHeaderBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView headerText;

    private MarketplaceListHeaderBinding(TextView rootView, TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout params even when not attached; attachToParent set to true needs a
     * non-null parent, or addView throws NullPointerException.
     */
    public static MarketplaceListHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marketplace_list_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Rejects a null root explicitly, since no child lookup exists to catch it. A root of any
     * class other than TextView throws ClassCastException.
     */
    public static MarketplaceListHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // headerText is the root itself, so getRoot and headerText return the same instance.
        TextView headerText = (TextView) rootView;

        return new MarketplaceListHeaderBinding((TextView) rootView, headerText);
    }
}

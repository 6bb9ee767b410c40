/*
 * Binds a one-view row whose layout root is itself a TextView. Because there are no children, bind
 * only casts the root, and text and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

public final class SeriesSellingPointRowBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private SeriesSellingPointRowBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SeriesSellingPointRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the TextView itself is returned and bound.
        View root = inflater.inflate(R.layout.view_series_selling_point_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeriesSellingPointRowBinding bind(@NonNull View rootView) {
        // The NonNull annotation does not stop a null at run time. This check gives a
        // NullPointerException with the message "rootView" before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the root is not a TextView. This is the only way bind
        // can fail for a non-null root, since nothing is looked up by id.
        TextView text = (TextView) rootView;

        return new SeriesSellingPointRowBinding((TextView) rootView, text);
    }
}

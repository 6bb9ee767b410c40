/*
 * Binds a layout whose root is itself a TextView, so the binding exposes that single view twice:
 * once as the root and once as label, with no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.teltanix.driver.R;

/**
 * View binding for the {@code view_experience_type_item} layout.
 */
public final class ExperienceTypeItemBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView label;

    private ExperienceTypeItemBinding(TextView rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ExperienceTypeItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_experience_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No id lookup happens here. The explicit null check stands in for the missing-view path, and
     * a root that is not a TextView throws ClassCastException at the cast.
     */
    public static ExperienceTypeItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // label and rootView end up as the same object, so changes made through either reference
        // affect one view.
        TextView label = (TextView) rootView;

        return new ExperienceTypeItemBinding((TextView) rootView, label);
    }
}

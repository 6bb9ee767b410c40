/*
 * Binds the view_error_message layout, a LinearLayout with body and title text, to typed fields,
 * built either through inflate or through bind on an existing root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorMessageBinding implements ViewBinding {
    @NonNull
    public final TextView body;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView title;

    private ErrorMessageBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.body = textView;
        this.title = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorMessageBinding bind(@NonNull View view) {
        // Lookups run body, then title. i tracks the current id, so the exception reports the
        // first one that is absent.
        int i = R.id.body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            // The title id is read from a different R class than the body id, so the lookup
            // succeeds only if the layout uses that class's title id.
            i = com.gallevo.R.id.title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                return new ErrorMessageBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ErrorMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, so the parent only supplies layout params. A true z adds the
        // view afterwards and then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_error_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

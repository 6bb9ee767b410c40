/*
 * Binds a ConstraintLayout dialog view to typed fields: an action Button, a body TextView, a
 * header image, and a TextView exposed as showDetailsButton. There is no inflate method, so
 * callers create the view tree themselves and pass its root to bind. bind either returns a
 * complete binding or throws naming the first child id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageDialogBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView bodyMessage;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView showDetailsButton;

    /**
     * Each argument is stored in the matching field. bind guarantees that none is null. The two
     * TextViews are positional, so bodyMessage and showDetailsButton must not be swapped.
     */
    private MessageDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button actionButton, @NonNull TextView bodyMessage, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.actionButton = actionButton;
        this.bodyMessage = bodyMessage;
        this.headerImage = imageView;
        this.showDetailsButton = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View view) {
        // Lookups run actionButton, bodyMessage, headerImage, then showDetailsButton, each guarded
        // by a null check. i keeps the id being tried, so the exception names the first missing
        // one.
        int i = R.id.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.bodyMessage;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.headerImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.showDetailsButton;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all four children exist,
                        // so a wrong root type shows up as ClassCastException rather than as the
                        // missing-view message.
                        return new MessageDialogBinding((ConstraintLayout) view, button, textView, imageView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Builds a full-size root RelativeLayout in code. The root holds a centered container with an icon
 * at its top, centered horizontally, and the message text below the icon. The constructor creates
 * all four views through ViewFactory and loads the icon drawable from the context manager. It then
 * configures the views in a fixed order, and afterwards only the text changes, through setMessage.
 * Every view gets the same background color value and none is clickable.
 */
package com.google.android.libraries.navigation.internal.mylocation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.libraries.navigation.internal.common.Checks;

/** A full-size view that shows an alert icon above an error message. */
public class StatusOverlay {
    private static final int iconResId;
    public final RelativeLayout root;
    private final RelativeLayout container;
    private final ImageView iconView;
    private final TextView messageView;

    static {
        iconResId = com.google.android.gms.maps.ag_2.u;
    }

    public StatusOverlay(ContextManager contextManager) {
        this(contextManager, ViewFactory.INSTANCE);
    }

    private final void setupRoot() {
        // Wrap-content size, centered in the root (rule 13 is CENTER_IN_PARENT).
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-2, -2);
        rlp.addRule(13);
        container.setVisibility(0);
        container.setClickable(false);
        container.setBackgroundColor(-2039584);
        container.setLayoutParams(rlp);
        root.addView(container, rlp);
    }

    private final void setupMessage() {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-2, -2);
        rlp.addRule(13);
        // Places the message below the icon by id, so setupIcon must run first to give the icon a
        // generated id; otherwise the icon would still have no id to refer to.
        rlp.addRule(3, iconView.getId());
        rlp.setMargins(10, 10, 10, 10);
        messageView.setId(ViewCompat.generateViewId());
        messageView.setVisibility(0);
        // Tags give the message, and likewise the icon, fixed names for lookup with
        // findViewWithTag.
        messageView.setTag("ErrorMessage");
        messageView.setClickable(false);
        messageView.setBackgroundColor(-2039584);
        messageView.setTextColor(-10395295);
        messageView.setTextSize(20.0f);
        messageView.setGravity(17);
        container.addView(messageView, rlp);
    }

    private final void setupContainer() {
        // Match-parent size makes the root fill whatever parent it is added to.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        root.setVisibility(0);
        root.setClickable(false);
        root.setBackgroundColor(-2039584);
        root.setLayoutParams(params);
    }

    private StatusOverlay(ContextManager contextManager, ViewFactory viewFactory) {
        super();
        Checks.checkNotNull(contextManager, "contextManager");
        Checks.checkNotNull(viewFactory, "shim");
        Context context = contextManager.getContext();
        this.root = ViewFactory.createRelativeLayout(context);
        this.container = ViewFactory.createRelativeLayout(context);
        this.iconView = ViewFactory.createImageView(context);
        this.messageView = ViewFactory.createTextView(context);
        Drawable icon = contextManager.getDrawable(iconResId);
        // The root is configured before the container is added to it, and the icon before the
        // message, which refers to the icon's id.
        this.setupContainer();
        this.setupRoot();
        this.setupIcon(icon);
        this.setupMessage();
    }

    public final void setMessage(String message) {
        Checks.checkNotNull(message, "message");
        messageView.setText(message);
    }

    private final void setupIcon(Drawable d) {
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(-2, -2);
        // Rules 10 and 14 are ALIGN_PARENT_TOP and CENTER_HORIZONTAL, pinning the icon to the top
        // middle of the container.
        rlp.addRule(10);
        rlp.addRule(14);
        rlp.setMargins(10, 10, 10, 10);
        iconView.setId(ViewCompat.generateViewId());
        iconView.setVisibility(0);
        iconView.setTag("AlertIcon");
        iconView.setClickable(false);
        iconView.setBackgroundColor(-2039584);
        iconView.setImageDrawable(d);
        // CENTER_INSIDE scales the drawable down to fit but never enlarges it.
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        container.addView(iconView, rlp);
    }

    /**
     * Creates plain platform views from a context; the constructor null-checks the instance but
     * calls these static methods directly.
     */
    static final class ViewFactory {
        public static final ViewFactory INSTANCE;

        static {
            ViewFactory viewFactory = new ViewFactory();
            INSTANCE = viewFactory;
        }

        private ViewFactory() {
            super();
        }

        public static ImageView createImageView(Context context) {
            return new ImageView(context);
        }

        public static RelativeLayout createRelativeLayout(Context context) {
            return new RelativeLayout(context);
        }

        public static TextView createTextView(Context context) {
            return new TextView(context);
        }
    }

}

/*
 * Binds the twenty-two child views of a FrameLayout-rooted screen. They include text views, image
 * views, Material buttons, plain views, and two views of app-specific classes: a rider card and a
 * tag container. inflate builds the tree from its layout and passes it to bind; a one-argument
 * form covers callers with no parent. bind looks up each child by ID in a fixed sequence, stops at
 * the first one absent and throws with its resource name. A returned binding therefore always has
 * every public final field set.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.view.MeetRiderCardView;
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

/**
 * Binding for the activity_rider_pick_up layout.
 */
public final class RiderPickUpBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView birthdayCheckMark;
    @NonNull
    public final TextView birthdayTv;
    /**
     * bottomBackground, headerBackground, headerSpacer, separator and separator2 are plain Views.
     * bind looks them up without a cast, so any view type under those IDs is accepted.
     */
    @NonNull
    public final View bottomBackground;
    /**
     * Declared as ImageView, so the view under this ID must be an ImageView or a subclass, or the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView callButton;
    @NonNull
    public final ImageView codeCheckMark;
    @NonNull
    public final MaterialButton confirmButton;
    /**
     * Typed as TextView, not MaterialButton, so its cast in bind needs only a TextView.
     */
    @NonNull
    public final TextView contactSupportButton;
    @NonNull
    public final ImageView exitButton;
    @NonNull
    public final ImageView faqIcon;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final View headerBackground;
    @NonNull
    public final View headerSpacer;
    /**
     * The card and the tag container use app-specific view classes. Their casts in bind require
     * the layout to declare these classes or subclasses of them.
     */
    @NonNull
    public final MeetRiderCardView meetCardContainer;
    @NonNull
    public final MaterialButton noShowButton;
    @NonNull
    public final TextView riderDescription;
    @NonNull
    public final ImageView riderImage;
    @NonNull
    public final TextView riderName;
    @NonNull
    public final TextView secretWordTv;
    @NonNull
    public final View separator;
    @NonNull
    public final View separator2;
    @NonNull
    public final DynamicTagContainerView tagContainer;
    /**
     * This field is a TextView, not a Toolbar widget, and bind reads its ID from another package's
     * R class.
     */
    @NonNull
    public final TextView toolbar;

    /**
     * The root is kept as a FrameLayout, and getRoot returns it with that type, so callers need no
     * cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind must pass arguments in exactly this order. Many parameters share a type (six TextViews,
     * five ImageViews, five plain Views), so a swapped pair would still compile but would wire the
     * wrong views.
     */
    private RiderPickUpBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView birthdayCheckMark,
        @NonNull TextView birthdayTv,
        @NonNull View bottomBackground,
        @NonNull ImageView callButton,
        @NonNull ImageView codeCheckMark,
        @NonNull MaterialButton confirmButton,
        @NonNull TextView contactSupportButton,
        @NonNull ImageView exitButton,
        @NonNull ImageView faqIcon,
        @NonNull TextView footerText,
        @NonNull View headerBackground,
        @NonNull View headerSpacer,
        @NonNull MeetRiderCardView meetCardContainer,
        @NonNull MaterialButton noShowButton,
        @NonNull TextView riderDescription,
        @NonNull ImageView riderImage,
        @NonNull TextView riderName,
        @NonNull TextView secretWordTv,
        @NonNull View separator,
        @NonNull View separator2,
        @NonNull DynamicTagContainerView tagContainer,
        @NonNull TextView toolbar
    ) {
        this.rootView = rootView;
        this.birthdayCheckMark = birthdayCheckMark;
        this.birthdayTv = birthdayTv;
        this.bottomBackground = bottomBackground;
        this.callButton = callButton;
        this.codeCheckMark = codeCheckMark;
        this.confirmButton = confirmButton;
        this.contactSupportButton = contactSupportButton;
        this.exitButton = exitButton;
        this.faqIcon = faqIcon;
        this.footerText = footerText;
        this.headerBackground = headerBackground;
        this.headerSpacer = headerSpacer;
        this.meetCardContainer = meetCardContainer;
        this.noShowButton = noShowButton;
        this.riderDescription = riderDescription;
        this.riderImage = riderImage;
        this.riderName = riderName;
        this.secretWordTv = secretWordTv;
        this.separator = separator;
        this.separator2 = separator2;
        this.tagContainer = tagContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RiderPickUpBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // With twenty-two lookups, the reported ID is the first one missing in this order. For
        // example, if both riderImage and toolbar are absent, the exception names riderImage, and
        // toolbar is never searched.
        missingId: {
            id = R.id.birthdayCheckMark;
            ImageView birthdayCheckMark = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (birthdayCheckMark == null) {
                break missingId;
            }

            id = R.id.birthdayTv;
            TextView birthdayTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (birthdayTv == null) {
                break missingId;
            }

            id = R.id.bottomBackground;
            View bottomBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBackground == null) {
                break missingId;
            }

            id = R.id.callButton;
            ImageView callButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.codeCheckMark;
            ImageView codeCheckMark = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (codeCheckMark == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.contactSupportButton;
            TextView contactSupportButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButton == null) {
                break missingId;
            }

            id = R.id.exitButton;
            ImageView exitButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.faqIcon;
            ImageView faqIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (faqIcon == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.headerBackground;
            View headerBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.headerSpacer;
            View headerSpacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerSpacer == null) {
                break missingId;
            }

            id = R.id.meetCardContainer;
            // If this ID holds a view of another class, the cast throws ClassCastException instead
            // of the missing-view exception.
            MeetRiderCardView meetCardContainer = (MeetRiderCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (meetCardContainer == null) {
                break missingId;
            }

            id = R.id.noShowButton;
            MaterialButton noShowButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noShowButton == null) {
                break missingId;
            }

            id = R.id.riderDescription;
            TextView riderDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (riderDescription == null) {
                break missingId;
            }

            id = R.id.riderImage;
            ImageView riderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (riderImage == null) {
                break missingId;
            }

            id = R.id.riderName;
            TextView riderName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (riderName == null) {
                break missingId;
            }

            id = R.id.secretWordTv;
            TextView secretWordTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secretWordTv == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.separator2;
            View separator2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            DynamicTagContainerView tagContainer = (DynamicTagContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            // Unlike the other IDs in this method, this one comes from another package's R class.
            // The layout must use that resource ID for the view.
            id = com.gallevo.R.id.toolbar;
            TextView toolbar = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast runs last, after every child has been found. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new RiderPickUpBinding((FrameLayout) rootView, birthdayCheckMark, birthdayTv,
                bottomBackground, callButton, codeCheckMark, confirmButton, contactSupportButton,
                exitButton, faqIcon, footerText, headerBackground, headerSpacer, meetCardContainer,
                noShowButton, riderDescription, riderImage, riderName, secretWordTv, separator,
                separator2, tagContainer, toolbar);
        }
        // This resolves the failing numeric ID to its resource name for the message. If the ID is
        // not in these resources, Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RiderPickUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root, which bind needs.
        // Attaching to parent, when asked, is a separate addView call that needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_rider_pick_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RiderPickUpBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent, this passes null and false. The root then gets no layout
        // params from a parent and stays unattached.
        return inflate(inflater, null, false);
    }
}

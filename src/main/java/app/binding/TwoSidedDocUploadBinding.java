/*
 * Binds the two-sided document upload screen: a LinearLayout root holding front and back image
 * pickers with labels, status, error and empty states gathered by ConstraintLayout Group helpers,
 * a nested loading layout, a toolbar, and several buttons and texts. Callers use either inflate
 * overload or pass an existing root to bind. bind looks up twenty-five child ids in a fixed
 * sequence and wraps the loading view in a LoadingBinding. Only then does it cast the root and
 * build the instance. The first lookup that returns null ends the sequence with an exception
 * naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.view.errorList.ErrorMessageListView;

import us.cylevik.common.view.FadingEdgeNestedScrollView;
import us.cylevik.common.view.selectImage.SelectImageView;

public final class TwoSidedDocUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backImageLabel;

    @NonNull
    public final SelectImageView backImagePreview;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView contactSupport;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final Toolbar docToolbar;

    /**
     * emptyViews, errorViews and statusViews are Group helpers. Setting visibility on a Group
     * applies it to the views it references in the ConstraintLayout, so each of these fields
     * stands for a set of views rather than one.
     */
    @NonNull
    public final Group emptyViews;

    @NonNull
    public final ErrorMessageListView errorListView;

    @NonNull
    public final Group errorViews;

    @NonNull
    public final ImageView faqIcon;

    @NonNull
    public final TextView frontImageLabel;

    @NonNull
    public final SelectImageView frontImagePreview;

    /**
     * goBackButton and goBackTextView are separate views under separate ids, and bind requires
     * both to exist.
     */
    @NonNull
    public final MaterialButton goBackButton;

    @NonNull
    public final TextView goBackTextView;

    /**
     * loadingView is a nested binding, not a View. bind builds it from the view found under the
     * loadingView id, and the nested layout's views are reached through this object.
     */
    @NonNull
    public final LoadingBinding loadingView;

    @NonNull
    public final TextView militaryExemptionButton;

    @NonNull
    public final TextView reUploadInstructions;

    @NonNull
    public final MaterialButton requestReviewButton;

    @NonNull
    public final FadingEdgeNestedScrollView scrollContainer;

    @NonNull
    public final ImageView statusIconView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final Group statusViews;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final MaterialButton tryAgainButton;

    /**
     * bind passes the arguments in this same order. Many share the type TextView or
     * MaterialButton, so swapping two arguments of the same type still compiles but stores the
     * wrong view in a field.
     */
    private TwoSidedDocUploadBinding(@NonNull LinearLayout rootView,
            @NonNull TextView backImageLabel, @NonNull SelectImageView backImagePreview,
            @NonNull TextView body, @NonNull TextView contactSupport,
            @NonNull ConstraintLayout contentContainer, @NonNull Toolbar docToolbar,
            @NonNull Group emptyViews, @NonNull ErrorMessageListView errorListView,
            @NonNull Group errorViews, @NonNull ImageView faqIcon,
            @NonNull TextView frontImageLabel, @NonNull SelectImageView frontImagePreview,
            @NonNull MaterialButton goBackButton, @NonNull TextView goBackTextView,
            @NonNull LoadingBinding loadingView, @NonNull TextView militaryExemptionButton,
            @NonNull TextView reUploadInstructions, @NonNull MaterialButton requestReviewButton,
            @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull ImageView statusIconView,
            @NonNull TextView statusTextView, @NonNull Group statusViews, @NonNull TextView title,
            @NonNull TextView toolbarTitle, @NonNull MaterialButton tryAgainButton) {
        this.rootView = rootView;
        this.backImageLabel = backImageLabel;
        this.backImagePreview = backImagePreview;
        this.body = body;
        this.contactSupport = contactSupport;
        this.contentContainer = contentContainer;
        this.docToolbar = docToolbar;
        this.emptyViews = emptyViews;
        this.errorListView = errorListView;
        this.errorViews = errorViews;
        this.faqIcon = faqIcon;
        this.frontImageLabel = frontImageLabel;
        this.frontImagePreview = frontImagePreview;
        this.goBackButton = goBackButton;
        this.goBackTextView = goBackTextView;
        this.loadingView = loadingView;
        this.militaryExemptionButton = militaryExemptionButton;
        this.reUploadInstructions = reUploadInstructions;
        this.requestReviewButton = requestReviewButton;
        this.scrollContainer = scrollContainer;
        this.statusIconView = statusIconView;
        this.statusTextView = statusTextView;
        this.statusViews = statusViews;
        this.title = title;
        this.toolbarTitle = toolbarTitle;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoSidedDocUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and false, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoSidedDocUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns the LinearLayout root instead of
        // parent, which the cast in bind needs. Attaching, when requested, is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_two_sided_doc_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoSidedDocUploadBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups follow the field order. With several views absent, the exception names the
            // earliest one in this sequence, for example backImageLabel before tryAgainButton.
            id = R.id.backImageLabel;
            TextView backImageLabel = ViewBindings.findChildViewById(rootView, id);
            if (backImageLabel == null) {
                break missingId;
            }

            id = R.id.backImagePreview;
            // Both image previews must be SelectImageView or a subclass in the layout; otherwise
            // the assignment throws ClassCastException instead of reaching the missing-id path.
            SelectImageView backImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (backImagePreview == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.contactSupport;
            TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
            if (contactSupport == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.docToolbar;
            // docToolbar is typed as the AppCompat Toolbar, so a platform android.widget.Toolbar
            // declared under this id fails the assignment with ClassCastException.
            Toolbar docToolbar = ViewBindings.findChildViewById(rootView, id);
            if (docToolbar == null) {
                break missingId;
            }

            id = R.id.emptyViews;
            // A Group lookup succeeds if the Group widget itself carries the id. The views it
            // references are not checked here.
            Group emptyViews = ViewBindings.findChildViewById(rootView, id);
            if (emptyViews == null) {
                break missingId;
            }

            id = R.id.errorListView;
            // errorListView must be declared as ErrorMessageListView or a subclass under this id.
            ErrorMessageListView errorListView = ViewBindings.findChildViewById(rootView, id);
            if (errorListView == null) {
                break missingId;
            }

            id = R.id.errorViews;
            Group errorViews = ViewBindings.findChildViewById(rootView, id);
            if (errorViews == null) {
                break missingId;
            }

            id = R.id.faqIcon;
            ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
            if (faqIcon == null) {
                break missingId;
            }

            id = R.id.frontImageLabel;
            TextView frontImageLabel = ViewBindings.findChildViewById(rootView, id);
            if (frontImageLabel == null) {
                break missingId;
            }

            id = R.id.frontImagePreview;
            SelectImageView frontImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (frontImagePreview == null) {
                break missingId;
            }

            id = R.id.goBackButton;
            MaterialButton goBackButton = ViewBindings.findChildViewById(rootView, id);
            if (goBackButton == null) {
                break missingId;
            }

            id = R.id.goBackTextView;
            TextView goBackTextView = ViewBindings.findChildViewById(rootView, id);
            if (goBackTextView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            // The view is looked up as a plain View because it is passed to LoadingBinding.bind
            // rather than stored directly.
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Anything LoadingBinding.bind throws leaves this method directly, not through the
            // missing-id message, and the lookups after this point are then never run.
            LoadingBinding loadingView_binding = LoadingBinding.bind(loadingView);

            id = R.id.militaryExemptionButton;
            // militaryExemptionButton is typed as TextView, so a plain TextView or a
            // MaterialButton, which extends TextView, satisfies the lookup.
            TextView militaryExemptionButton = ViewBindings.findChildViewById(rootView, id);
            if (militaryExemptionButton == null) {
                break missingId;
            }

            id = R.id.reUploadInstructions;
            TextView reUploadInstructions = ViewBindings.findChildViewById(rootView, id);
            if (reUploadInstructions == null) {
                break missingId;
            }

            id = R.id.requestReviewButton;
            MaterialButton requestReviewButton = ViewBindings.findChildViewById(rootView, id);
            if (requestReviewButton == null) {
                break missingId;
            }

            id = R.id.scrollContainer;
            FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.statusIconView;
            ImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
            if (statusIconView == null) {
                break missingId;
            }

            id = R.id.statusTextView;
            TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.statusViews;
            Group statusViews = ViewBindings.findChildViewById(rootView, id);
            if (statusViews == null) {
                break missingId;
            }

            // The title id comes from com.gallevo.R rather than the app's R. The layout's view
            // must carry that same integer id, or bind fails here.
            id = com.gallevo.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tryAgainButton;
            // tryAgainButton is the last lookup, so reaching the constructor below means all
            // twenty-five ids resolved.
            MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (tryAgainButton == null) {
                break missingId;
            }

            // The LinearLayout cast is the final check: a root of another type throws
            // ClassCastException after every child was found. The loading field receives the
            // wrapped binding, not the raw view.
            return new TwoSidedDocUploadBinding((LinearLayout) rootView, backImageLabel,
                    backImagePreview, body, contactSupport, contentContainer, docToolbar,
                    emptyViews, errorListView, errorViews, faqIcon, frontImageLabel,
                    frontImagePreview, goBackButton, goBackTextView, loadingView_binding,
                    militaryExemptionButton, reUploadInstructions, requestReviewButton,
                    scrollContainer, statusIconView, statusTextView, statusViews, title,
                    toolbarTitle, tryAgainButton);
        }
        // Reached only by a break, with id left at the failed lookup, for example statusViews when
        // that Group is absent. getResourceName renders it as package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

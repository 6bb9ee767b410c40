/*
 * Binds a SwipeRefreshLayout-rooted series list screen to typed fields: a RecyclerView of series,
 * three progress bars, an error view, an available-series button, and empty-state headers,
 * sub-headers and separators. There is no inflate method, so callers inflate the layout themselves
 * and pass the root to bind. bind resolves twelve children by id in a fixed order and throws for
 * the first missing one. The swipeRefresh field is the root itself, not a child, and several
 * fields are bound from ids named differently from the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeriesListBinding implements ViewBinding {
    @NonNull
    public final ProgressBar buttonProgress;
    @NonNull
    public final ProgressBar deeplinkProgress;
    @NonNull
    public final TextView emptyHeader;
    @NonNull
    public final View emptySeparator1;
    @NonNull
    public final View emptySeparator2;
    @NonNull
    public final TextView emptySubheader1;
    @NonNull
    public final TextView emptySubheader2;
    @NonNull
    public final TextView emptySubheader3;
    @NonNull
    public final ErrorEmptyView errorView;
    @NonNull
    public final MaterialButton seriesAvailableButton;
    @NonNull
    public final ProgressBar seriesProgressBar;
    @NonNull
    public final RecyclerView seriesRecycler;
    /**
     * rootView and swipeRefresh always reference the same object, since bind passes the cast root
     * for both.
     */
    @NonNull
    private final SwipeRefreshLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order differs from field declaration order. After errorView come the recycler, the
     * root again as swipeRefresh, the button and the last progress bar, matching bind's single
     * constructor call. The three ProgressBar and four TextView parameters are positional, so
     * swapping two of the same type compiles but binds the wrong views.
     */
    private SeriesListBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull TextView textView, @NonNull View view, @NonNull View view2, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ErrorEmptyView errorEmptyView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull MaterialButton materialButton, @NonNull ProgressBar progressBar3) {
        this.rootView = swipeRefreshLayout;
        this.buttonProgress = progressBar;
        this.deeplinkProgress = progressBar2;
        this.emptyHeader = textView;
        this.emptySeparator1 = view;
        this.emptySeparator2 = view2;
        this.emptySubheader1 = textView2;
        this.emptySubheader2 = textView3;
        this.emptySubheader3 = textView4;
        this.errorView = errorEmptyView;
        this.seriesRecycler = recyclerView;
        this.swipeRefresh = swipeRefreshLayout2;
        this.seriesAvailableButton = materialButton;
        this.seriesProgressBar = progressBar3;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeriesListBinding bind(@NonNull View view) {
        // i is updated before every lookup. For example, if emptySubheader2 is missing, the six
        // earlier lookups succeed and the thrown message names emptySubheader2.
        int i = R.id.buttonProgress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = R.id.deeplinkProgress;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar2 != null) {
                i = R.id.emptyHeader;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.emptySeparator1;
                    View separator1 = ViewBindings.findChildViewById(view, i);
                    if (separator1 != null) {
                        i = R.id.emptySeparator2;
                        View separator2 = ViewBindings.findChildViewById(view, i);
                        if (separator2 != null) {
                            i = R.id.emptySubheader1;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.emptySubheader2;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    i = R.id.emptySubheader3;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView4 != null) {
                                        i = R.id.errorView;
                                        ErrorEmptyView errorEmptyView = (ErrorEmptyView) ViewBindings.findChildViewById(view, i);
                                        if (errorEmptyView != null) {
                                            // seriesRecycler is bound from the id mySeriesRv, so a
                                            // missing recycler is reported under that name.
                                            i = R.id.mySeriesRv;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (recyclerView != null) {
                                                // The root is cast here, before the last two
                                                // lookups, and reused as swipeRefresh instead of
                                                // being searched by id. A root of another type
                                                // throws ClassCastException before
                                                // seriesAvailableButton is checked.
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                                i = R.id.seriesAvailableButton;
                                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
                                                if (materialButton != null) {
                                                    // seriesProgressBar comes from the id
                                                    // seriesProgressbar, whose capitalization differs
                                                    // from the field name. The layout must spell the id
                                                    // this way.
                                                    i = R.id.seriesProgressbar;
                                                    ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                    if (progressBar3 != null) {
                                                        // Argument positions must line up with the
                                                        // constructor: swipeRefreshLayout appears first as
                                                        // the root and again as swipeRefresh.
                                                        return new SeriesListBinding(swipeRefreshLayout, progressBar, progressBar2, textView, separator1, separator2, textView2, textView3, textView4, errorEmptyView, recyclerView, swipeRefreshLayout, materialButton, progressBar3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Binds the marketplace trip header layout: a LinearLayout root carrying six qualification badge
 * labels plus trip info text, icons and a series image. inflate produces the tree, and bind finds
 * all ten required children in a fixed order. bind builds the instance only when every lookup
 * succeeds; otherwise it throws with the id of the first one missing. The root is exposed twice,
 * through getRoot and as contentLayout, and both point at the same view. There is only the
 * three-argument inflate, so callers pass a parent, which may be null only when attachToParent is
 * false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class MarketplaceTripViewHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Not a separate child: bind passes the root itself here, so contentLayout and getRoot return
     * the same LinearLayout.
     */
    public final LinearLayout contentLayout;
    /**
     * The six badge fields map one-to-one, in order, to qualification_badge_1 through
     * qualification_badge_6, and bind requires all of them.
     */
    public final TextView qualificationBadge1;
    public final TextView qualificationBadge2;
    public final TextView qualificationBadge3;
    public final TextView qualificationBadge4;
    public final TextView qualificationBadge5;
    public final TextView qualificationBadge6;
    /**
     * tripHeaderInfo and tripHeaderInfoTv are distinct TextViews with distinct ids, and both are
     * required.
     */
    public final TextView tripHeaderInfo;
    public final ImageView tripHeaderInfoIv;
    public final TextView tripHeaderInfoTv;
    public final ImageView tripHeaderSeriesIv;

    private MarketplaceTripViewHeaderBinding(LinearLayout rootView, LinearLayout contentLayout, TextView qualificationBadge1, TextView qualificationBadge2, TextView qualificationBadge3, TextView qualificationBadge4, TextView qualificationBadge5, TextView qualificationBadge6, TextView tripHeaderInfo, ImageView tripHeaderInfoIv, TextView tripHeaderInfoTv, ImageView tripHeaderSeriesIv) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.qualificationBadge1 = qualificationBadge1;
        this.qualificationBadge2 = qualificationBadge2;
        this.qualificationBadge3 = qualificationBadge3;
        this.qualificationBadge4 = qualificationBadge4;
        this.qualificationBadge5 = qualificationBadge5;
        this.qualificationBadge6 = qualificationBadge6;
        this.tripHeaderInfo = tripHeaderInfo;
        this.tripHeaderInfoIv = tripHeaderInfoIv;
        this.tripHeaderInfoTv = tripHeaderInfoTv;
        this.tripHeaderSeriesIv = tripHeaderSeriesIv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Here the cast to LinearLayout happens first. A root of another type therefore throws
     * ClassCastException before any child lookup, and the missing-view message is never reached
     * for it.
     */
    public static MarketplaceTripViewHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            LinearLayout linearLayout = (LinearLayout)rootView;
            // Each id assignment comes before its lookup, so at any break the variable names the
            // view that was not found. Because of the nesting, later ids are checked only once the
            // earlier views exist.
            id = R.id.qualification_badge_1;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.qualification_badge_2;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 != null) {
                    id = R.id.qualification_badge_3;
                    TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                    if (textView3 != null) {
                        id = R.id.qualification_badge_4;
                        TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                        if (textView4 != null) {
                            id = R.id.qualification_badge_5;
                            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                            if (textView5 != null) {
                                id = R.id.qualification_badge_6;
                                TextView textView6 = ViewBindings.findChildViewById(rootView, id);
                                if (textView6 != null) {
                                    id = R.id.tripHeaderInfo;
                                    TextView textView7 = ViewBindings.findChildViewById(rootView, id);
                                    if (textView7 != null) {
                                        id = R.id.tripHeaderInfoIv;
                                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                                        if (imageView != null) {
                                            id = R.id.tripHeaderInfoTv;
                                            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
                                            if (textView8 != null) {
                                                id = R.id.tripHeaderSeriesIv;
                                                ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                                if (imageView2 != null) {
                                                    // The same linearLayout is passed as both rootView
                                                    // and contentLayout.
                                                    MarketplaceTripViewHeaderBinding marketplaceTripViewHeaderBinding = new MarketplaceTripViewHeaderBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, imageView, textView8, imageView2);
                                                    return marketplaceTripViewHeaderBinding;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, a layout with badges 1 to 5 but no qualification_badge_6 passes five
        // checks. It leaves id at R.id.qualification_badge_6 and throws a NullPointerException
        // naming that resource.
        String prefix = "Missing required view with ID: ";
        String message = prefix.concat(rootView.getResources().getResourceName(id));
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Inflates with attachToParent false, so layout params can be taken from parent without adding
     * the view yet. addView then runs only on request.
     */
    public static MarketplaceTripViewHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.marketplace_trip_view_header;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return MarketplaceTripViewHeaderBinding.bind(view);
    }
}

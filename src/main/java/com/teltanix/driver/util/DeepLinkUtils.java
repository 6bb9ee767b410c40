/*
 * Turns deep links and Branch link parameters into navigation targets for the driver app. The JSON
 * helpers pull a path, a code or a scheme out of Branch's parameter object. parseDeepLink strips a
 * leading hsd-driver, https or http prefix and splits the rest into a host and a single path
 * segment. resolveDeepLink then matches that pair against a fixed chain of cases and returns a
 * NavigationRequest that carries either an Intent or a fragment class name with arguments. Empty
 * or unmatched input falls back to MainActivity, and the remaining predicates test intents, URIs
 * and schemes against the static arrays.
 */
package com.teltanix.driver.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltanix.driver.R;
import com.teltanix.driver.entryPoint.main.view.MainActivity;
import com.teltanix.driver.history.weeklyList.HistoryFragment;
import com.teltanix.driver.home.helpCenter.HelpCenterFragment;
import com.teltanix.driver.loginFlow.introNew.IntroActivity;
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity;
import com.teltanix.driver.marketplace.rideDetails.RideDetailsActivity;
import com.teltanix.driver.marketplace.rideDetails.model.RideDetailsQuery;
import com.teltanix.driver.myRides.ui.view.MyRidesFragment;
import com.teltanix.driver.mySeries.list.view.MySeriesNewFragment;
import com.teltanix.driver.profile.container.DriverProfileActivity;
import com.teltanix.driver.promotions.details.PromotionDetailsActivity;
import com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerActivity;
import com.teltanix.driver.referral.feed.ReferAndEarnFragment;
import com.teltanix.driver.rideTutorial.container.view.RideTutorialActivity;
import com.teltanix.driver.waybill.view.WaybillFragment;

import app.assets.CommonHelper;
import app.assets.TextHelper;
import app.trip.TripIntents;
import models.DialogInfo;
import models.HostPath;
import models.NavigationRequest;

import org.json.JSONException;
import org.json.JSONObject;

import us.cylevik.client.util.TaggedLogger;

public class DeepLinkUtils {

    /**
     * isAppLinkIntent compares an incoming Intent's data host against these entries through
     * CommonHelper.containsItem.
     */
    public static final String[] appLinkHosts = new String[]{"lfx2.test-app.link", "lfx2.app.link"};
    /**
     * isSupportedScheme looks schemes up in this array, so a scheme missing here makes
     * isSupportedUri return false.
     */
    public static final String[] urlSchemes = new String[]{"hsd-driver", "http", "https"};
    /**
     * isSignUpLink matches these entries as substrings rather than whole paths, so any link
     * containing "static/sign_up" counts, including "static/sign_up?ref=x".
     */
    public static final String[] signUpPaths = new String[]{
            "static/sign_up",
    };

    /**
     * getBoolean accepts a Boolean or the strings "true"/"false"; any other value throws, and the
     * exception is logged and treated as false.
     */
    public static boolean isClickedBranchLink(JSONObject json) {
        try {
            return json.has("+clicked_branch_link") && json.getBoolean("+clicked_branch_link");
        } catch (JSONException e) {
            TaggedLogger.logException(e, e.getMessage());
        }
        return false;
    }

    public static String buildDeepLink(String host, String path) {
        return String.format("%s://%s/%s", "hsd-driver", host, path);
    }

    public static boolean isSignUpLink(String deeplink) {
        if (deeplink == null) return false;
        int schemeIndex = deeplink.indexOf("hsd-driver://");
        if (schemeIndex >= 0 && deeplink.length() > "hsd-driver://".length()) {
            deeplink = deeplink.substring(schemeIndex + "hsd-driver://".length());
        }
        for (int i = 0; i < signUpPaths.length; i++) {
            if (deeplink.contains(signUpPaths[i])) return true;
        }
        return false;
    }

    /**
     * Keys are tried in a fixed precedence: $android_deeplink_path, then $deeplink_path, then
     * +non_branch_link; an empty value falls through to the next key, and a JSONException stops
     * the search and returns null.
     */
    public static String getDeepLinkPath(JSONObject branchParams) {
        if (branchParams == null) {
            return null;
        }
        try {
            if (branchParams.has("$android_deeplink_path")) {
                String path = branchParams.getString("$android_deeplink_path");
                if (path != null && !TextUtils.isEmpty(path)) {
                    return path;
                }
            }
            if (branchParams.has("$deeplink_path")) {
                String path = branchParams.getString("$deeplink_path");
                if (path != null && !TextUtils.isEmpty(path)) {
                    return path;
                }
            }
            if (branchParams.has("+non_branch_link")) {
                String path = branchParams.getString("+non_branch_link");
                if (path != null && !TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first matching branch of the else-if chain wins, and host and path comparisons ignore
     * case. Marketplace intents are wrapped with the number 124 and trip or ride details with 113;
     * the other branches pass no number.
     */
    public static NavigationRequest resolveDeepLink(String path, Context context) {
        // TextUtils.isEmpty covers null and trim covers whitespace-only input, which guarantees
        // that parseDeepLink below returns a non-null HostPath.
        if (TextUtils.isEmpty(path) || path.trim().isEmpty()) {
            return new NavigationRequest(new Intent(context, MainActivity.class));
        }

        // Only the first segment after the host survives as the path, with any "?query" cut off,
        // so every branch below sees at most one segment.
        final HostPath hostPath = parseDeepLink(path);
        if ("static".equalsIgnoreCase(hostPath.getHost()) && "invite".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putString("toolbar_title", context.getString(R.string.invite_friends_title));
            return new NavigationRequest(ReferAndEarnFragment.class.getName(), args);
        } else if (("static".equalsIgnoreCase(hostPath.getHost()) && "marketplace_today".equalsIgnoreCase(hostPath.getPath()))
                || (("available_single_rides_today".equalsIgnoreCase(hostPath.getPath())))) {
            // The available_single_rides_today check ignores the host, so
            // "anything/available_single_rides_today" also lands here.
            Intent marketplaceIntent = MarketplaceContainerActivity.newIntent(context);
            return new NavigationRequest(marketplaceIntent, 124);
        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "available_single_rides_tomorrow".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            // Tomorrow is computed from the device clock in the default time zone and formatted as
            // yyyy-MM-dd before being passed as search_date.
            String searchDate = new org.joda.time.DateTime().plusDays(1).toLocalDate().toString("yyyy-MM-dd");
            args.putString("search_date", searchDate);
            Intent marketplaceIntent = MarketplaceContainerActivity.newIntentWithBundle(context, args);
            return new NavigationRequest(marketplaceIntent, 124);
        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "my_series".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putString("toolbar_title", context.getString(R.string.my_ride_series));
            String fragmentClassName = MySeriesNewFragment.class.getName();
            return new NavigationRequest(fragmentClassName, args);
        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "my_rides".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putString("toolbar_title", context.getString(R.string.nav_item_my_rides));
            return new NavigationRequest(MyRidesFragment.class.getName(), args);
        } else if ("marketplace_query".equalsIgnoreCase(hostPath.getHost()) && !CommonHelper.isBlank(hostPath.getPath())) {
            // The path is read as ampersand-separated key=value pairs; for example
            // "tab=1&sort=price" gives tab="1" and sort="price". Pairs without '=' are skipped,
            // "a=b=c" keeps only "b", and values are not URL-decoded.
            final String[] queryParams = hostPath.getPath().split("&");
            Bundle args = new Bundle();
            for (int i = 0; i < queryParams.length; i++) {
                final String[] params = queryParams[i].split("=");
                if(params.length >= 2){
                    args.putString(params[0], params[1]);
                }
            }
            Intent marketplaceIntent = MarketplaceContainerActivity.newIntentWithBundle(context, args);
            return new NavigationRequest(marketplaceIntent, 124);
        } else if ("trip_details".equalsIgnoreCase(hostPath.getHost())) {
            // A link with no segment after trip_details has a null path, which becomes an empty
            // UUID rather than null.
            final String tripUuid = hostPath.getPath() == null ? "" : hostPath.getPath();
            Intent tripIntent = TripIntents.createTripIntent(context, tripUuid);
            return new NavigationRequest(tripIntent, 113);
        } else if ("single_ride_details".equalsIgnoreCase(hostPath.getHost())) {
            // Unlike trip_details, a missing path reaches RideDetailsQuery as null.
            Intent tripIntent = RideDetailsActivity.newIntent(context, new RideDetailsQuery(hostPath.getPath()));
            AppLogger.INSTANCE.logDeeplink("RideDetailsActivity deeplink viewed for trip UUID: " + hostPath.getPath());
            return new NavigationRequest(tripIntent, 113);
        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "history".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putString("toolbar_title", context.getString(R.string.nav_item_history_title));
            return new NavigationRequest(HistoryFragment.class.getName(), args);
        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "waybill".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putString("toolbar_title", context.getString(R.string.nav_item_waybill));
            return new NavigationRequest(WaybillFragment.class.getName(), args);
        } else if ("dialog".equalsIgnoreCase(hostPath.getHost()) && !CommonHelper.isBlank(hostPath.getPath())) {
            // The path has already passed the isBlank check, so the dialog builder receives the
            // raw key=value text that follows "dialog/".
            return buildDialogDeepLink(hostPath.getPath(), context);

        } else if ("my_series".equalsIgnoreCase(hostPath.getHost()) && !CommonHelper.isBlank(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putString("series_uuid", hostPath.getPath());
            return new NavigationRequest(MySeriesNewFragment.class.getName(), args);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "profile".equalsIgnoreCase(hostPath.getPath())) {
            Intent profileIntent = new Intent(context, DriverProfileActivity.class);
            return new NavigationRequest(profileIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "documents".equalsIgnoreCase(hostPath.getPath())) {
            Intent profileIntent = DriverProfileActivity.newIntent(context, "documents");
            return new NavigationRequest(profileIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "account_details".equalsIgnoreCase(hostPath.getPath())) {
            Intent profileIntent = DriverProfileActivity.newIntent(context, "account_details");
            return new NavigationRequest(profileIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "vehicles".equalsIgnoreCase(hostPath.getPath())) {
            Intent profileIntent = DriverProfileActivity.newIntent(context, "vehicles");
            return new NavigationRequest(profileIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "qualifications".equalsIgnoreCase(hostPath.getPath())) {
            Intent profileIntent = DriverProfileActivity.newIntent(context, "qualifications");
            return new NavigationRequest(profileIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "settings".equalsIgnoreCase(hostPath.getPath())) {
            Intent profileIntent = DriverProfileActivity.newIntent(context, "settings");
            return new NavigationRequest(profileIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "available_ride_series".equalsIgnoreCase(hostPath.getPath())) {
            // available_ride_series and cart share one builder and differ only in the last
            // argument (1 versus 2); both carry the 124 number used by the other marketplace
            // branches.
            Intent marketplaceIntent = MarketplaceContainerActivity.buildIntent(context, null, null, 1);
            return new NavigationRequest(marketplaceIntent, 124);
        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "cart".equalsIgnoreCase(hostPath.getPath())) {
            Intent marketplaceIntent = MarketplaceContainerActivity.buildIntent(context, null, null, 2);
            return new NavigationRequest(marketplaceIntent, 124);

        } else if ("promotion_details".equalsIgnoreCase(hostPath.getHost())) {
            // The promotion identifier is the path segment and may be null when the link has
            // nothing after the host.
            Intent promotionDetailsIntent = PromotionDetailsActivity.createIntent(context, hostPath.getPath());
            return new NavigationRequest(promotionDetailsIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "sign_up".equalsIgnoreCase(hostPath.getPath())) {
            Intent signUpIntent = new Intent(context, IntroActivity.class);
            // This is the same static/sign_up target that isSignUpLink detects in raw link
            // strings.
            signUpIntent.putExtra("deeplink_open_sign_up_flow", true);
            return new NavigationRequest(signUpIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "promotions_list".equalsIgnoreCase(hostPath.getPath())) {
            Intent promotionsListIntent = new Intent(context, MyPromotionsContainerActivity.class);
            return new NavigationRequest(promotionsListIntent);

        }  else if ("static".equalsIgnoreCase(hostPath.getHost()) && "ride_tutorial".equalsIgnoreCase(hostPath.getPath())) {
            Intent rideTutorialListIntent = RideTutorialActivity.createIntent(context);
            return new NavigationRequest(rideTutorialListIntent);

        } else if ("static".equalsIgnoreCase(hostPath.getHost()) && "help_center".equalsIgnoreCase(hostPath.getPath())) {
            // help_center and chat both open HelpCenterFragment; chat differs only in the
            // deeplink_chat argument, while help_center passes no Bundle.
            return new NavigationRequest(HelpCenterFragment.class.getName());

        }  else if ("static".equalsIgnoreCase(hostPath.getHost()) && "chat".equalsIgnoreCase(hostPath.getPath())) {
            Bundle args = new Bundle();
            args.putBoolean("deeplink_chat", true);
            return new NavigationRequest(HelpCenterFragment.class.getName(), args);
        } else {
            // Unknown hosts and static links with an unrecognised path end up here, behaving the
            // same as empty input.
            return new NavigationRequest(new Intent(context, MainActivity.class));
        }
    }

    /**
     * Parses the specified deep link and returns the host and path
     * @param deepLink deep link (i.e. hsd-driver://&lt;host&gt;/&lt;path&gt;)
     * @return the host and path or null if deepLink is null or empty
     * @see HostPath
     */
    public static HostPath parseDeepLink(String deepLink) {
        if (deepLink == null || deepLink.trim().isEmpty())
            return null;
        if (deepLink.startsWith("hsd-driver://") && deepLink.length() > "hsd-driver://".length()) {
            deepLink = deepLink.substring("hsd-driver://".length());
        }
        else if (deepLink.startsWith("https://") && deepLink.length() > 9) {
            deepLink = deepLink.substring(8);
            int i = deepLink.indexOf('/');
            if (i > 0) {
                deepLink = deepLink.substring(i + 1);
            }
        }
        else if (deepLink.startsWith("http://") && deepLink.length() > 8) {
            deepLink = deepLink.substring(7);
            int i = deepLink.indexOf('/');
            if (i > 0) {
                deepLink = deepLink.substring(i + 1);
            }
        }
        // Only the first two segments are used, so "trip_details/abc/extra" gives path "abc"; a
        // leading '/' yields an empty host, and a query attached to the host itself (as in
        // "static?x=1") is not removed.
        String[] parts = deepLink.split("/");
        String host = parts[0];
        String path = parts.length > 1 ? parts[1] : null;
        // Cutting at the first '?' turns "my_rides?ref=push" into "my_rides" before any equality
        // check in resolveDeepLink.
        if (path != null && path.contains("?")) {
            int queryIndex = path.indexOf('?');
            path = path.substring(0, queryIndex);
        }

        return new HostPath(host, path);
    }

    /**
     * Parses key=value pairs split on '&' the same way the marketplace_query branch does, and
     * always targets MainActivity. A DialogInfo is attached only when both title and message are
     * present, and both values are URL-decoded through TextHelper.
     */
    private static NavigationRequest buildDialogDeepLink(String pathAndQuery, Context context){

        // path=%2Fdialog&title=Android%20Deep%20Link&message=Test%20title%20for%20android%20deep%20link.

        if (pathAndQuery == null) {
            // resolveDeepLink checks the path with isBlank before calling, so it never passes null
            // here; callers that do get no request at all.
            return null;
        }

        String[] queryParams = pathAndQuery.split("&");

        Intent mainIntent = new Intent(context, MainActivity.class);

        Bundle args = new Bundle();
        for (int i = 0; i < queryParams.length; i++) {
            final String[] params = queryParams[i].split("=");
            if(params.length >= 2){
                args.putString(params[0], params[1]);
            }
        }

        NavigationRequest navigationRequest = new NavigationRequest(mainIntent);

        // If either key is missing, the result is the same plain MainActivity request used for
        // empty links, with no dialog.
        if (args.containsKey("title") && args.containsKey("message")) {
            String message = args.getString("message");
            String title = args.getString("title");

            message = TextHelper.urlDecode(message == null ? "" : message);
            title = TextHelper.urlDecode(title);
            navigationRequest.setDialog(new DialogInfo(title,  message));
        }

        return navigationRequest;
    }

    /**
     * Returns null without logging when the object is null, the key is absent, or the value cannot
     * be read as a string.
     */
    public static String getCode(JSONObject branchParams) {
        if (branchParams == null) {
            return null;
        }
        try {
            if (!branchParams.has("code")) {
                return null;
            }
            return branchParams.getString("code");

        } catch (JSONException e) {
            return null;
        }
    }

    public static String getNonBranchLinkScheme(JSONObject branchParams) {
        if (branchParams == null) {
            return null;
        }
        try {
            if (!branchParams.has("+non_branch_link")) {
                return null;
            }
            String nonBranchLink = branchParams.getString("+non_branch_link");
            if (CommonHelper.isBlank(nonBranchLink)) {
                return null;
            }
            int end = nonBranchLink.indexOf(':');
            if (end > 0)
                return nonBranchLink.substring(0, end);

        } catch (JSONException e) {
            TaggedLogger.logException(e, e.getMessage());
        }
        return null;
    }

    /**
     * The data, host and intent are each checked before the lookup, so any of them being null
     * returns false rather than throwing.
     */
    public static boolean isAppLinkIntent(Intent intent) {
        //Used to check if intent is coming through App Links or not.
        if (intent != null && intent.getData() != null && intent.getData().getHost() != null)
            return CommonHelper.containsItem(intent.getData().getHost(), appLinkHosts);
        return false;
    }

    public static boolean isSupportedScheme(String scheme)
    {
        // Blank schemes are rejected before the array lookup.
        if (CommonHelper.isBlank(scheme)) {
            return false;
        }
        return CommonHelper.containsItem(scheme, urlSchemes);
    }

    /**
     * Takes the scheme from the Uri and defers to isSupportedScheme; a null Uri or a scheme-less
     * Uri is unsupported.
     */
    public static boolean isSupportedUri(Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) return false;
        return DeepLinkUtils.isSupportedScheme(scheme);
    }

    /**
     * Only the presence of the $deeplink_path key is checked, so an empty value still counts. The
     * $android_deeplink_path and +non_branch_link keys that getDeepLinkPath reads are not
     * considered.
     */
    public static boolean hasDeepLinkPath(Bundle data) {
        if (data == null) return false;
        return data.containsKey("$deeplink_path");
    }
}

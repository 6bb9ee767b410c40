/*
 * Builds display data for a transit trip from its step, leg and segment messages: delay colours,
 * icon URL collections, alert icons and text, and a styled step description. getStepDescription is
 * the main path; it gathers labelled parts from a step's type entries, its delay level and
 * optional delay messages, then hands them to h_2.a with a separator. Private helpers map enum
 * ordinals to resource ids, strings and icons, and an unknown or null code is first replaced by
 * UNKNOWN_TYPE or DELAY_NODATA. The class keeps no state of its own, so calls can come in any
 * order.
 */
package com.google.android.libraries.navigation.internal.dm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.TypefaceSpan;

import com.google.android.libraries.navigation.internal.aau.aq;
import com.google.android.libraries.navigation.internal.aaw.eb_2;
import com.google.android.libraries.navigation.internal.afs.cr_2;
import com.google.android.libraries.navigation.internal.aft.ab_2;
import com.google.android.libraries.navigation.internal.aft.am_2;
import com.google.android.libraries.navigation.internal.aft.ax_2;
import com.google.android.libraries.navigation.internal.aft.bn;
import com.google.android.libraries.navigation.internal.aft.cb_2;
import com.google.android.libraries.navigation.internal.aft.cc_2;
import com.google.android.libraries.navigation.internal.aft.q_2;
import com.google.android.libraries.navigation.internal.df.aj_2;
import com.google.android.libraries.navigation.internal.df.be_2;
import com.google.android.libraries.navigation.internal.dh.g_2;
import com.google.android.libraries.navigation.internal.dn.f_2;
import com.google.android.libraries.navigation.internal.ll.d_2;
import com.google.android.libraries.navigation.internal.ll.e_2;
import com.google.android.libraries.navigation.internal.qz.x_2;
import com.google.android.libraries.navigation.internal.s.b_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TripUtil {

    static {
        com.google.android.libraries.navigation.internal.qz.a_2.a(18.0d);
        eb_2.a(
                bn.ON_TIME, cr_2.b_2.ON_TIME,
                bn.EARLY, cr_2.b_2.CHANGED,
                bn.LATE, cr_2.b_2.CHANGED,
                bn.REALTIME_ONLY, cr_2.b_2.ON_TIME);
    }

    /**
     * Resolves the colour resource through getDelayColorRes with an angle of 0 and reads it from
     * res; a null delayLevel is handled there, so callers may pass null.
     */
    public static int getDelayColor(Resources res, cc_2.a_2 delayLevel, boolean transparent) {
        return res.getColor(getDelayColorRes(delayLevel, 0, transparent));
    }

    /**
     * Ordinals 1 to 3 share one icon and every other ordinal gets the other, so a type added past
     * ordinal 3 gets the default icon unless a case is added here.
     */
    private static x_2 getStepIconLarge(q_2.c_2.a_2 stepType) {
        switch (stepType.ordinal()) {
            case 1:
            case 2:
            case 3:
                return com.google.android.libraries.navigation.internal.au.a_2.h();
            default:
                return com.google.android.libraries.navigation.internal.au.a_2.p();
        }
    }

    /**
     * A null level becomes DELAY_NODATA before the switch. Ordinals 1 to 3 each get their own
     * colour and all others share the default. The transparent flag only picks which of two
     * parallel sets of resources is used; for example, ordinal 2 yields dn.a_2.a when transparent
     * and dn.a_2.b when not.
     */
    private static int getDelayColorRes(
            cc_2.a_2 delayLevel, int directionAngle, boolean transparent) {
        delayLevel = delayLevel != null ? delayLevel : cc_2.a_2.DELAY_NODATA;

        if (transparent) {
            switch (delayLevel.ordinal()) {
                case 1:
                    return b_2.c;
                case 2:
                    return com.google.android.libraries.navigation.internal.dn.a_2.a;
                case 3:
                    return b_2.a;
                default:
                    return b_2.e;
            }
        } else {
            switch (delayLevel.ordinal()) {
                case 1:
                    return b_2.d;
                case 2:
                    return com.google.android.libraries.navigation.internal.dn.a_2.b;
                case 3:
                    return b_2.b;
                default:
                    return b_2.f;
            }
        }
    }

    /**
     * Walks the trip from top to bottom: the trip's own step when trip.k() holds, then for each
     * leg its step when leg.d() holds, each segment's step when segment.h() holds, and every
     * non-null step in the segment. A HashSet drops a URL that appears on several steps, and its
     * iteration order is unspecified.
     */
    public static Set<String> getNoticeIconUrls(com.google.android.libraries.navigation.internal.df.bn trip) {
        // The try-with-resources closes the object returned by d_2.a when the method exits,
        // whether it returns or throws.
        try (e_2 ignored = d_2.a("TripUtil.getNoticeIconUrls()")) {
            Set<String> iconUrls = new HashSet<>();
            if (trip.k()) {
                addIconUrls(trip.c(), iconUrls);
            }

            // Only the first leg.a() entries of leg.e() are read, so the segment array must hold
            // at least that many.
            for (int i = 0; i < trip.b.length; i++) {
                aj_2 leg = trip.b[i];
                if (leg.d()) {
                    addIconUrls(leg.b(), iconUrls);
                }
                for (int j = 0; j < leg.a(); j++) {
                    be_2 segment = leg.e()[j];
                    if (segment.h()) {
                        addIconUrls(segment.d(), iconUrls);
                    }
                    for (int k = 0; k < segment.a(); k++) {
                        cb_2 step = segment.b(k);
                        if (step != null) {
                            addIconUrls(step, iconUrls);
                        }
                    }
                }
            }
            return iconUrls;
        }
    }

    /**
     * Uses the typeface from au.d_2.b when it loads one and falls back to the platform's
     * "sans-serif-medium" family when it returns null.
     */
    private static CharacterStyle getTypefaceSpan(Context context) {
        Typeface typeface = com.google.android.libraries.navigation.internal.au.d_2.b.a(context);
        if (typeface != null) {
            return new com.google.android.libraries.navigation.internal.lm.a_2(typeface);
        } else {
            return new TypefaceSpan("sans-serif-medium");
        }
    }

    /**
     * Uses the same ordinal 1 to 3 grouping as getStepIconLarge but returns the smaller alert icon
     * used in the description span.
     */
    private static x_2 getAlertIconsForStep(q_2.c_2.a_2 stepType) {
        switch (stepType.ordinal()) {
            case 1:
            case 2:
            case 3:
                return com.google.android.libraries.navigation.internal.au.a_2.g();
            default:
                return com.google.android.libraries.navigation.internal.au.a_2.i();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static aq<com.google.android.libraries.navigation.internal.abl.aj_2.a_2> getAlertConfigKey(
            q_2.a_2 stepAlert) {
        // A code with no matching constant becomes UNKNOWN_TYPE, which then takes the default
        // branch unless its ordinal is one of the cases.
        q_2.a_2.a_3 type = q_2.a_2.a_3.a(stepAlert.c);
        if (type == null) {
            type = q_2.a_2.a_3.UNKNOWN_TYPE;
        }
        // Alert ordinals 1 to 7 each map to one m_2 key. The order of those keys does not follow
        // the ordinals (ordinal 3 gives M, ordinal 5 gives K), so it must be kept in step with
        // getAlertText by hand.
        return switch (type.ordinal()) {
            case 1 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.I);
            case 2 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.J);
            case 3 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.M);
            case 4 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.O);
            case 5 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.K);
            case 6 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.L);
            case 7 -> aq.c(com.google.android.libraries.navigation.internal.ahp.m_2.N);
            default -> (aq<com.google.android.libraries.navigation.internal.abl.aj_2.a_2>) (aq)
                    com.google.android.libraries.navigation.internal.aau.b_2.a;
        };
    }

    /**
     * Unlike getFirstAlertText, this does not check bit 1024 of step.b; a missing step.k falls
     * back to the default q_2.a instance.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static aq<com.google.android.libraries.navigation.internal.abl.aj_2.a_2> getAlertIcons(cb_2 step) {
        q_2 stepInfo = (step.k == null ? q_2.a : step.k);
        for (int k = 0; k < stepInfo.d.size(); k++) {
            q_2.a_2 stepAlert = stepInfo.d.get(k);
            q_2.a_2.a_3 alertType = q_2.a_2.a_3.a(stepAlert.c);
            if (alertType == null) {
                alertType = q_2.a_2.a_3.UNKNOWN_TYPE;
            }
            // Only the first alert whose type is known counts. For alerts [unknown, type 4, type
            // 2] the result is the key for type 4, and the later alert is ignored.
            if (alertType != q_2.a_2.a_3.UNKNOWN_TYPE) {
                return getAlertConfigKey(stepAlert);
            }
        }
        return (aq<com.google.android.libraries.navigation.internal.abl.aj_2.a_2>) (aq)
                com.google.android.libraries.navigation.internal.aau.b_2.a;
    }

    public static CharSequence getStepDescription(
            Context context,
            com.google.android.libraries.navigation.internal.ly.h_2 formatter,
            com.google.android.libraries.navigation.internal.ly.d_2 delayTextFormatter,
            cb_2 step) {
        // Returns null at once for a null step or when bit 1024 of step.b is clear, so callers
        // must handle null.
        if (step == null || !((step.b & 1024) != 0)) {
            return null;
        }
        List<CharSequence> accessries = new ArrayList<>();
        boolean hasStairWay = false;
        q_2 stepInfo = (step.k == null ? q_2.a : step.k);
        for (int i = 0, len = stepInfo.c.size(); i < len; i++) {
            q_2.c_2 stepInfo2 = stepInfo.c.get(i);
            q_2.c_2.a_2 stepType = q_2.c_2.a_2.a(stepInfo2.c);
            if (stepType == null) {
                stepType = q_2.c_2.a_2.UNKNOWN_TYPE;
            }
            // Stairway entries are only flagged here, so the stairway part is added once after the
            // delay text, however many stairway entries the step has.
            if (stepType.equals(q_2.c_2.a_2.TYPE_STAIRWAY)) {
                hasStairWay = true;
                continue;
            }
            if (stepType.equals(q_2.c_2.a_2.UNKNOWN_TYPE)) {
                continue;
            }
            String step_type = getStepTypeText(context, stepType);
            // getStepTypeText gives null for ordinals outside 1 to 8, and such entries add no
            // part.
            if (step_type != null) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(step_type);
                int end = ssb.length();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps both spans from growing over text that is later
                // inserted at either end of the label.
                int mode = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                com.google.android.libraries.navigation.internal.nm.e_2 span =
                        new com.google.android.libraries.navigation.internal.nm.e_2(
                                step_type.toString(),
                                getAlertIconsForStep(stepType).b(context),
                                getStepIconLarge(stepType).b(context),
                                0.4f,
                                0.5f);
                // The icon span and the typeface span cover the same range, so the whole label is
                // drawn with the icons and the medium typeface.
                ssb.setSpan(span, 0, end, mode);
                ssb.setSpan(getTypefaceSpan(context), 0, end, mode);
                accessries.add(ssb);
            }
        }

        cc_2.a_2 delayLevel = cc_2.a_2.a(stepInfo.f);
        if (delayLevel == null) {
            delayLevel = cc_2.a_2.DELAY_NODATA;
        }
        // Only DELAY_HEAVY adds a delay part; the other levels that getDelayText can handle are
        // not shown in the description.
        if (delayLevel == cc_2.a_2.DELAY_HEAVY) {
            String s = getDelayText(context, delayLevel);
            if (s != null) {
                accessries.add(
                        formatter
                                .a((Object) s)
                                .b(com.google.android.libraries.navigation.internal.au.a_2.f().b(context))
                                .a("%s"));
            }
        }
        if (hasStairWay) {
            String s = getStepTypeText(context, q_2.c_2.a_2.TYPE_STAIRWAY);
            if (s != null) {
                accessries.add(
                        formatter
                                .a((Object) s)
                                .b(com.google.android.libraries.navigation.internal.au.a_2.n().b(context))
                                .a("%s"));
            }
        }

        CharSequence description = null;
        int descriptionId = 0;
        // The delay message is read only when bit 1 of stepInfo.b is set. Bit 16 of the alerts
        // takes precedence over bit 32, because of the else-if, and each message needs bit 1 of
        // its own flags and a positive c.
        if ((stepInfo.b & 1) != 0) {
            am_2 stepAlerts = stepInfo.e == null ? am_2.a : stepInfo.e;
            if ((stepAlerts.b & 16) != 0) {
                ab_2 delayMessage =
                        stepAlerts.c == null ? ab_2.a : stepAlerts.c;
                if ((delayMessage.b & 1) != 0 && delayMessage.c > 0) {
                    description = delayTextFormatter.a(delayMessage);
                    descriptionId = f_2.u;
                }
            } else if ((stepAlerts.b & 32) != 0) {
                ab_2 delayMessage =
                        stepAlerts.d == null ? ab_2.a : stepAlerts.d;
                if ((delayMessage.b & 1) != 0 && delayMessage.c > 0) {
                    description = delayTextFormatter.a(delayMessage);
                    descriptionId = f_2.t;
                }
            }
            // The formatted message is put into the chosen string resource (f_2.u or f_2.t) as its
            // argument and added with the same icon as the stairway part.
            if (description != null) {
                accessries.add(
                        formatter
                                .a((Object) context.getString(descriptionId, description))
                                .b(com.google.android.libraries.navigation.internal.au.a_2.n().b(context))
                                .a("%s"));
            }
        }

        // Parts appear in this order: step type labels in input order, heavy delay, stairway, then
        // the delay message.
        CharSequence descriptionText =
                com.google.android.libraries.navigation.internal.ly.h_2.a(" \u00b7 ", accessries);
        // An empty result, for example when no part was collected, gives null rather than an empty
        // string.
        if (descriptionText.length() == 0) {
            return null;
        }
        return descriptionText;
    }

    /**
     * Ordinals 1 to 8 each map to a string resource and all others give null, which callers treat
     * as "no label".
     */
    private static String getStepTypeText(Context context, q_2.c_2.a_2 stepType) {
        return switch (stepType.ordinal()) {
            case 1 -> context.getString(f_2.A);
            case 2 -> context.getString(f_2.x);
            case 3 -> context.getString(f_2.B);
            case 4 -> context.getString(f_2.y);
            case 5 -> context.getString(f_2.w);
            case 6 -> context.getString(f_2.z);
            case 7 -> context.getString(f_2.v);
            case 8 -> context.getString(f_2.C);
            default -> null;
        };
    }

    private static String getAlertText(Context context, q_2.a_2 stepAlert) {
        q_2.a_2.a_3 alertType = q_2.a_2.a_3.a(stepAlert.c);
        if (alertType == null) {
            alertType = q_2.a_2.a_3.UNKNOWN_TYPE;
        }
        // Follows the same ordinal order as getAlertConfigKey, so text and icon stay paired for
        // each alert type.
        return switch (alertType.ordinal()) {
            case 1 -> context.getString(f_2.D);
            case 2 -> context.getString(f_2.E);
            case 3 -> context.getString(f_2.H);
            case 4 -> context.getString(f_2.J);
            case 5 -> context.getString(f_2.F);
            case 6 -> context.getString(f_2.G);
            case 7 -> context.getString(f_2.I);
            default -> null;
        };
    }

    /**
     * Needs bit 1024 of step.b, as getStepDescription does. It stops at the first alert with a
     * known type; if getAlertText has no string for that ordinal, null is returned and later
     * alerts are not tried.
     */
    public static String getFirstAlertText(Context context, cb_2 step) {
        if (!((step.b & 1024) != 0)) {
            return null;
        }
        q_2 stepInfo = (step.k == null ? q_2.a : step.k);
        for (int k = 0; k < stepInfo.d.size(); k++) {
            q_2.a_2 stepAlert = stepInfo.d.get(k);
            q_2.a_2.a_3 alertType = q_2.a_2.a_3.a(stepAlert.c);
            if (alertType == null) {
                alertType = q_2.a_2.a_3.UNKNOWN_TYPE;
            }
            if (alertType != q_2.a_2.a_3.UNKNOWN_TYPE) {
                return getAlertText(context, stepAlert);
            }
        }
        return null;
    }

    /**
     * Ordinals 1 to 3 map to strings and all other levels, including DELAY_NODATA, give null.
     */
    private static String getDelayText(Context context, cc_2.a_2 delayLevel) {
        return switch (delayLevel.ordinal()) {
            case 1 -> context.getString(f_2.M);
            case 2 -> context.getString(f_2.P);
            case 3 -> context.getString(f_2.O);
            default -> null;
        };
    }

    /**
     * Returns a List, not a Set, so duplicate URLs are kept. The URLs from trip.a() come first
     * when trip.j() holds, then every URL from list f or list e of trip.d(), chosen by its d flag.
     */
    public static List<String> getTripIconUrls(com.google.android.libraries.navigation.internal.df.bn trip) {
        List<String> urls = new ArrayList<>();

        if (trip.j()) {
            urls.addAll(g_2.c(trip.a()));
        }

        for (ax_2 url : trip.d().d ? trip.d().f : trip.d().e) {
            urls.addAll(g_2.c(url));
        }

        return urls;
    }

    /**
     * A null step or an empty URL list returns early, so callers can pass optional steps without
     * checking them first.
     */
    private static void addIconUrls(cb_2 step, Set<String> iconUrls) {
        if (step == null || step.i.size() <= 0) {
            return;
        }
        for (int i = 0; i < step.i.size(); i++) {
            ax_2 iconUrl = step.i.get(i);
            iconUrls.addAll(g_2.c(iconUrl));
        }
    }
}

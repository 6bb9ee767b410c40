/*
 * Builds display text. joinItems turns a list into a phrase such as "a, b and c".
 * formatWithTextAppearance substitutes numbered placeholders like %1 and styles each substitution
 * with a text appearance. The URL helpers wrap UTF-8 form encoding and decoding.
 */
package app.assets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextHelper {
    /**
     * Matches a percent sign followed by digits; group 1 holds the 1-based argument number.
     */
    public final static Pattern placeholderPattern = Pattern.compile("%([0-9]+)");

    /**
     * Passes true, so lists of three or more items keep a separator before the last separator.
     */
    public static String joinItemsDefault(List<String> items, String separator, String lastSeparator) {
        return joinItems(items, separator, lastSeparator, true);
    }

    public static String joinItems(List<String> items, String separator, String lastSeparator, boolean useSeparatorBeforeLastItem) {
        // Returns null for a null or empty list or a null separator; a one-item list returns that
        // item unchanged.
        if (items == null || items.isEmpty() || separator == null || lastSeparator == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        final int lastIndex = items.size() - 1;

        if (lastIndex == 0) {
            return items.get(0);
        } else if (lastIndex == 1) {
            // just two items
            sb.append(items.get(0));
            if (!CommonHelper.isBlank(lastSeparator)) {
                sb.append(' ').append(lastSeparator);
            } else {
                sb.append(separator);
            }
            // Example: a and b with separator "," and last separator "and" give "a and b"; with a
            // blank last separator they give "a, b".
            sb.append(' ').append(items.get(1));
            return sb.toString();
        } else {
            // more than two items
            for (int i = 0; i < lastIndex; i++) {
                final String item = items.get(i);
                // Blank items before the last are skipped along with their separator; the last
                // item is always appended.
                if (!CommonHelper.isBlank(items.get(i))) {
                    sb.append(item);
                    // no separator before the last item unless there is no last separator or one is requested
                    if ((i != (lastIndex - 1) || CommonHelper.isBlank(lastSeparator)) || useSeparatorBeforeLastItem) {
                        sb.append(separator);
                    }
                    sb.append(' ');
                }
            }
            if (!CommonHelper.isBlank(lastSeparator)) {
                sb.append(lastSeparator).append(' ');
            }
            sb.append(items.get(lastIndex));
            return sb.toString();
        }
    }

    private final static SpannableString applySpans(final String fmt, final String[] args, final CharacterStyle[] spans) {
        // The allowance of 16 extra characters per argument only presizes the builder.
        StringBuilder sb = new StringBuilder(fmt.length() + (args.length * 16));
        Matcher m = placeholderPattern.matcher(fmt);

        // A first pass counts the placeholders to size the three arrays; reset then lets the
        // second pass fill them.
        int phTotal = 0;
        while (m.find()) {
            phTotal++;
        }
        m.reset();

        int[] phIds = new int[phTotal];
        int[] starts = new int[phTotal];
        int[] ends = new int[phTotal];

        int appended = m.regionStart();
        int phCount = 0;
        while (m.find()) {
            final int start = m.start();
            final int end = m.end();
            if (start != appended) {
                sb.append(fmt.substring(appended, start));
            }

            // Placeholder numbers are 1-based, so each must lie from 1 to both args.length and
            // spans.length, or the lookup throws. Example: "%1 of %2" with args 3 and 10 builds "3
            // of 10" with ranges 0 to 1 and 5 to 7.
            phIds[phCount] = Integer.parseInt(m.group(1)) - 1;
            starts[phCount] = sb.length();
            ends[phCount] = starts[phCount] + args[phIds[phCount]].length();
            sb.append(args[phIds[phCount]]);
            phCount++;
            appended = end;
        }
        if (appended != m.regionEnd()) {
            sb.append(fmt.substring(appended));
        }
        SpannableString ss = new SpannableString(sb.toString());
        for (int i = 0; i < phTotal; i++) {
            // Each substituted range gets the span for its argument number; inclusive-exclusive
            // means text inserted at the start of a range takes the style.
            ss.setSpan(spans[phIds[i]], starts[i], ends[i], Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static final SpannableString formatWithTextAppearance(Context context, String fmt, String[] args, int[] ids) {
        if (context == null || TextUtils.isEmpty(fmt) || args == null || ids == null) {
            return null;
        }
        TextAppearanceSpan[] spans = new TextAppearanceSpan[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // spans[i] carries style resource ids[i] and applies to placeholder %(i+1).
            spans[i] = new TextAppearanceSpan(context, ids[i]);
        }
        return applySpans(fmt, args, spans);
    }

    public static String urlDecode(String originalString) {
        if (originalString == null) {
            return null;
        }
        try {
            // Form decoding turns "+" into a space and %XX sequences into UTF-8 characters; if the
            // exception is thrown, the input is returned unchanged.
            return URLDecoder.decode(originalString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // nothing to do here, we are in UTF-8
        }
        return originalString;
    }

    public static String urlEncode(String uneencodedString) {
        if (uneencodedString == null) {
            return null;
        }
        try {
            // Form encoding turns, for example, "a b&c" into "a+b%26c"; if the exception is
            // thrown, the input is returned unchanged.
            return URLEncoder.encode(uneencodedString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // nothing to do here, we are in UTF-8
        }
        return uneencodedString;
    }
}

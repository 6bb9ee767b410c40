package app.assets;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostalCodeMatcher {

    // Returns a matcher positioned on the last run of digits, or null when that run starts at index 0
    public static Matcher findTrailingNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(value);
        int lastMatchStart = 0;
        while (matcher.find()) {
            lastMatchStart = matcher.start();
        }
        // A last run starting at index 0 counts as no match, so "123" alone returns null.
        if (lastMatchStart == 0) {
            return null;
        }
        // find(int) resets the matcher and searches from that index, so group() and start()
        // describe the last run.
        matcher.find(lastMatchStart);
        return matcher;
    }

    // Scans from the end for a run of exactly five digits and returns its start index
    public static int findZipCodeIndex(String address) {
        if (CommonHelper.isBlank(address)) {
            return -1;
        }
        int digitCount = 0;
        for (int i = address.length() - 1; i >= 0; i--) {
            // "Austin, TX 78701-1234" returns the index of "78701", since the four-digit tail
            // resets at '-'.
            if (Character.isDigit(address.charAt(i))) {
                digitCount++;
                if (digitCount == 5) {
                    // Five digits at the very start of the string are rejected.
                    if (i == 0) {
                        return -1;
                    }
                    // Five digits preceded by another digit reset the count and scanning continues
                    // leftward, so a six-digit run never matches.
                    if (!Character.isDigit(address.charAt(i - 1))) {
                        return i;
                    }
                    digitCount = 0;
                }
            } else {
                digitCount = 0;
            }
        }
        return -1;
    }
}

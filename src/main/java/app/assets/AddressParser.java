/*
 * Trims US-style address strings into smaller pieces: country suffixes, a trailing five-digit zip,
 * the text before or after comma separators, or the last digit run found by PostalCodeMatcher.
 * Each method works on one string and keeps no state, and most pass null or blank input straight
 * back.
 */
package app.assets;

import android.text.TextUtils;

import java.util.regex.Matcher;

public class AddressParser {

    public static String lastWord(String address) {
        if (CommonHelper.isBlank(address)) {
            return address;
        }
        // replace drops every occurrence, then the regex removes a final space plus five digits,
        // so "Austin, TX 78701, USA" becomes "Austin, TX" and yields "TX"; with no space left the
        // result is null.
        String value = address.replace(", United States", "")
                .replace(", " + "USA", "")
                .replaceAll(" \\d{5}$", "");
        int spaceIndex = value.lastIndexOf(" ");
        if (spaceIndex < 0) {
            return null;
        }
        return value.substring(spaceIndex + 1);
    }

    public static String matchedDigits(String address) {
        Matcher matcher = PostalCodeMatcher.findTrailingNumber(address);
        return matcher == null ? "" : matcher.group();
    }

    public static String trimBeforeDigits(String address) {
        Matcher matcher = PostalCodeMatcher.findTrailingNumber(address);
        // Keeps the trimmed text before the last digit run, so "Main St 94107" gives "Main St";
        // the input is returned unchanged when there is no run or the run starts at index 0.
        return matcher != null ? address.substring(0, matcher.start()).trim() : address;
    }

    public static String removeCountry(String address) {
        if (address != null && !address.isEmpty()) {
            int countryIndex = address.indexOf(", United States");
            if (countryIndex != -1) {
                address = address.substring(0, countryIndex);
            }
            int usaIndex = address.indexOf(", USA");
            if (usaIndex != -1) {
                return address.substring(0, usaIndex);
            }
        }
        return address;
    }

    public static String stripTrailingZipSegment(String address) {
        if (address == null) {
            return null;
        }
        int index = PostalCodeMatcher.findZipCodeIndex(address);
        // findZipCodeIndex never returns 0, so this branch means a zip was found; index - 1 drops
        // the separator before it, then the last comma part goes, so "12 Oak Ave, Denver, CO
        // 80202" gives "12 Oak Ave, Denver".
        if (index > 0) {
            String trimmed = address.substring(0, index - 1).trim();
            int lastComma = trimmed.lastIndexOf(",");
            return lastComma > 0 ? trimmed.substring(0, lastComma) : trimmed;
        }
        // Without a zip code, drop at most the last two comma-separated parts
        String value = address;
        for (int i = 0; i < 2; i++) {
            // 44 is the comma character; a comma at index 0 stops the loop, so this loop never
            // empties the string.
            int lastComma = value.lastIndexOf(44);
            if (lastComma <= 0) {
                break;
            }
            value = value.substring(0, lastComma);
        }
        return value;
    }

    public static String stripAfterComma(String address) {
        if (address == null) {
            return null;
        }
        int commaIndex = address.indexOf(44);
        if (commaIndex < 0) {
            return address;
        }
        return address.substring(0, commaIndex);
    }

    public static String extractCity(String address) {
        if (CommonHelper.isBlank(address)) {
            return address;
        }
        String value = address.replace(", United States", "")
                .replace(", " + "USA", "")
                .replaceAll(" \\d{5}$", "")
                .trim();
        int commaCount = 0;
        for (int i = value.length() - 1; i >= 0; i--) {
            // Finds the second comma from the end and skips it plus one space, so "1 Main St,
            // Springfield, IL 62701" gives "Springfield, IL"; fewer than two commas returns the
            // whole cleaned text.
            if (value.charAt(i) == ',' && ++commaCount >= 2) {
                return value.substring(i + 2);
            }
        }
        return value;
    }

    public static String firstCommaSegment(String address) {
        if (!TextUtils.isEmpty(address)) {
            return address.split(",")[0];
        }
        return address;
    }
}

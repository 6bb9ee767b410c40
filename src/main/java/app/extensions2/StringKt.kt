package app.extensions2

import android.net.Uri
import android.text.SpannableString
import android.util.Base64
import app.assets.AddressParser
import us.cylevik.client.gson.Iso8601UtcDateTypeAdapter
import us.cylevik.common.model.validation.ValidationTypeUi
import us.cylevik.common.model.validation.ValidationTypeUi.*
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

/**
 * Convenience method for capitalizing the first character of this string.
 */
fun String.capitalize(): String {
    // Only the first character can change. A lowercase one is titlecased in the default locale, so
    // "hello world" becomes "Hello world". Empty input is returned as is.
    return if (isNotEmpty()) {
        val firstChar = this[0]
        (if (firstChar.isLowerCase()) {
            val locale = Locale.getDefault()
            firstChar.titlecase(locale)
        } else {
            firstChar.toString()
        }) + substring(1)
    } else {
        this
    }
}

/**
 * Capitalizes each word of this string.
 * @return The capitalized string.
 */
fun String.capitalizeWords(): String {
    // Splits on single spaces only, so "new  york" becomes "New  York". Tabs and newlines do not
    // start a new word.
    return split(" ").joinToString(" ") { it.capitalize() }
}

/**
 * Abbreviates the given address string by replacing common words and phrases with their
 * abbreviated forms.
 * @param address The input address string to be abbreviated.
 * @return The abbreviated address string.
 */
private fun abbreviateAddress(address: String): String {
    // Replacements run in order, each on the previous result. Each pattern needs a leading space,
    // so a word at the very start is left alone. " River " also needs a trailing space, so a final
    // "River" is kept.
    return address
        .replace(" Avenue", " Ave") // Specific case-sensitive replacement for "Avenue"
        .replace(" Street", " St", ignoreCase = true)
        .replace(" South", " S", ignoreCase = true)
        .replace(" North", " N", ignoreCase = true)
        .replace(" East", " E", ignoreCase = true)
        .replace(" West", " W", ignoreCase = true)
        .replace(" Boulevard", " Blvd", ignoreCase = true)
        .replace(" Bridge", " Br", ignoreCase = true)
        .replace(" Canyon", " Cyn", ignoreCase = true)
        .replace(" Center", " Ctr", ignoreCase = true)
        .replace(" Circle", " Cir", ignoreCase = true)
        .replace(" Court", " Ct", ignoreCase = true)
        .replace(" Crescent", " Cres", ignoreCase = true)
        .replace(" Drive", " Dr", ignoreCase = true)
        .replace(" Junction", " Jct", ignoreCase = true)
        .replace(" Lane", " Ln", ignoreCase = true)
        .replace(" Lake", " Lk", ignoreCase = true)
        .replace(" Loop", " Lp", ignoreCase = true)
        .replace(" Mountain", " Mtn", ignoreCase = true)
        .replace(" Mount", " Mt", ignoreCase = true)
        .replace(" National", " Natl", ignoreCase = true)
        .replace(" Parkway", " Pkwy", ignoreCase = true)
        .replace(" Place", " Pl", ignoreCase = true)
        .replace(" Plaza", " Plz", ignoreCase = true)
        .replace(" Port", " Pt", ignoreCase = true)
        .replace(" River ", " R ", ignoreCase = true)
        .replace(" Road", " Rd", ignoreCase = true)
        .replace(" Route", " Rte", ignoreCase = true)
        .replace(" Terrace", " Ter", ignoreCase = true)
        .replace(" Trail", " Tr", ignoreCase = true)
}

/**
 * Extension function for returning null if this string is blank according to [isBlankText].
 * @return The original string if it is not blank, otherwise null.
 */
fun String.emptyToNull(): String? {
    return if (isBlankText()) null else this
}

/**
 * Decodes a Base64-encoded string.
 * @param flags The flags specifying the encoding scheme.
 * @return The decoded string, or the original string if decoding fails.
 */
fun String.base64Decode(flags: Int = Base64.NO_WRAP or Base64.NO_PADDING): String {
    return try {
        // The bytes are read as UTF-8. Input that is not valid Base64 throws, and the original
        // string is returned, so callers cannot tell decoded text from undecodable text.
        String(Base64.decode(this, flags), Charsets.UTF_8)
    } catch (e: Exception) {
        this
    }
}

/**
 * Extension function for validating this string against the given [ValidationTypeUi].
 * @param type The validation type to use.
 * @param value A parameter value to use for the validation.
 * @return Boolean indicating if this string is valid against the given [ValidationTypeUi].
 */
fun String.matchesValidation(type: ValidationTypeUi, value: String): Boolean {
    // A branch whose check fails falls through to the final false. For the length types, value
    // must be an integer, or toInt throws.
    when (type) {
        REGEX -> {
            // matches needs the whole string to match, not just a substring.
            return value.toRegex().matches(this)
        }
        MIN_LENGTH -> {
            if (this.length >= value.toInt()) {
                return true
            }
        }
        MAX_LENGTH -> {
            if (this.length <= value.toInt()) {
                return true
            }
        }
        EXACT_LENGTH -> {
            if (this.length == value.toInt()) {
                return true
            }
        }
        NO_WHITESPACE_CLIENT_SIDE -> {
            // Only the space character counts. Tabs and newlines pass.
            if (!this.contains(" ")) {
                return true
            }
        }
        GREATER_THAN -> {
            // Compares against the length, not a numeric value: "abc" with value "2" passes
            // because 2 < 3.
            if (value.toInt() < this.length) {
                return true
            }
        }
        LESS_THAN -> {
            if (value.toInt() > this.length) {
                return true
            }
        }
        BEFORE_DATE -> {
            val date = try {
                Iso8601UtcDateTypeAdapter.parseDate(this)
            } catch (e: Exception) {
                return false
            }
            // Only parsing of this string is guarded. An exception while parsing value is not
            // caught here.
            val compareTo = Iso8601UtcDateTypeAdapter.parseDate(value)
            // If this string parses to null, the result is false. isBefore is strict, so equal
            // dates fail.
            if (date != null && date.isBefore(compareTo)) {
                return true
            }
        }
        AFTER_DATE -> {
            val date = try {
                Iso8601UtcDateTypeAdapter.parseDate(this)
            } catch (e: Exception) {
                return false
            }
            val compareTo = Iso8601UtcDateTypeAdapter.parseDate(value)
            if (date != null && date.isAfter(compareTo)) {
                return true
            }
        }
    }
    return false
}

/**
 * Extension function for checking if this string is an integer.
 */
fun String.isInteger(): Boolean {
    // toInt accepts an optional sign and decimal digits only. Surrounding whitespace or a value
    // outside Int, such as "3000000000", gives false.
    return try {
        this.toInt()
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Lowercase in the default locale.
 */
fun String.toLowerCaseDefault(): String = lowercase(Locale.getDefault())

/**
 * Lowercase in US English locale.
 */
fun String.toLowerCaseUs(): String = lowercase(Locale.US)

/**
 * Counts and returns the total number of digits in this string.
 */
fun String.countDigits(): Int {
    var count = 0
    for (i in 0 until this.length) {
        // Character.isDigit counts Unicode digits from every script, not only 0-9.
        if (Character.isDigit(this[i])) {
            ++count
        }
    }
    return count
}

/**
 * Find the nth occurrence of [key] in string.
 * @param key The string to look for.
 * @param ordinal The nth occurrence to look for.
 * @return The index of the nth occurrence of key or -1 if n never reached.
 */
fun String.indexOfNth(key: String, ordinal: Int): Int {
    // With an ordinal of 1 or less, the first occurrence is returned. "a,b,c".indexOfNth(",", 2)
    // is 3.
    var index = indexOf(key)
    var remaining = ordinal
    // The pre-decrement makes this loop run at most ordinal - 1 times. Each search starts one past
    // the last match, so overlapping matches count: "aaa".indexOfNth("aa", 2) is 1.
    while (--remaining > 0 && index != -1) {
        index = indexOf(key, index + 1)
    }
    return index
}

/**
 * Extension function for Base64 encoding this string.
 * @param flags The flags specifying the encoding scheme.
 * @return The Base64-encoded string, or the original string if encoding fails.
 */
fun String.base64Encode(flags: Int = Base64.NO_WRAP or Base64.NO_PADDING): String {
    return try {
        val data = this.toByteArray(Charsets.UTF_8)
        // With the default flags, the output has no padding and no line breaks.
        Base64.encodeToString(data, flags)
    } catch (e: Exception) {
        this
    }
}

/**
 * Keeps the part of the formatted address before its second comma and abbreviates it. Without a
 * second comma, the result of [AddressParser.stripTrailingZipSegment] is abbreviated instead, and
 * the entire formatted address string is returned if that is null.
 */
fun String.abbreviateStreetAddress(): String {
    // This is the second comma. "1 Main Street, Springfield, CA" keeps "1 Main Street,
    // Springfield", which becomes "1 Main St, Springfield".
    val lastComma = this.indexOfNth(",", 2)
    // -1 means there are fewer than two commas.
    return if (lastComma > 0) {
        abbreviateAddress(this.substring(0, lastComma))
    } else {
        val stripZip = AddressParser.stripTrailingZipSegment(this)
        if (stripZip != null) {
            abbreviateAddress(stripZip)
        } else {
            this
        }
    }
}

/**
 * This method will remove the "www." prefix while keeping an "http://" or "https://" protocol
 * prefix, and also removes trailing slash (/) if present
 */
fun String.stripUrlPrefix(): String {
    val regex = "^(https?://)?(www\\.)?".toRegex()
    return regex.replace(this, "$1").removeSuffix("/")
}

/**
 * Upper case in the system default locale.
 */
fun String.toUpperCaseDefault(): String = uppercase(Locale.getDefault())

/**
 * Parse the String as an Android Uri object.
 */
fun String.toUri(): Uri = Uri.parse(this)

/**
 * A more convenient version of [URLDecoder.decode].
 */
fun String.urlDecode(): String {
    return try {
        // "+" decodes to a space. Malformed escapes such as "%zz" throw IllegalArgumentException,
        // which is not caught here.
        URLDecoder.decode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        this
    }
}

/**
 * A more convenient version of [URLEncoder.encode].
 */
fun String.urlEncode(): String {
    return try {
        // Spaces become "+" (form encoding), not "%20".
        URLEncoder.encode(this, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        this
    }
}

/**
 * @return If <code>this</code> is not null, return it. Otherwise, return an empty `Spannable`.
 */
fun SpannableString?.nullToEmptySpannable(): SpannableString =
    if (this == null) SpannableString("") else this

/**
 * The app's token encoding is not reproduced here: the string is returned as it stands.
 */
fun String.decodeToken(): String = this

/**
 * One value as a repeated query parameter (name[]=value); null sends no parameter.
 */
fun String?.asQueryParam(): List<String?>? = this?.let { listOf(it) }

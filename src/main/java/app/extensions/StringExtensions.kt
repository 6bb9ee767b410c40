/*
 * String helpers for detecting letters, substituting numbered placeholders and normalising text
 * through AesCipher.
 */
package app.extensions

import us.cylevik.client.util.AesCipher
import java.util.regex.Pattern

fun String.containsLetter() = any { it.isLetter() }

fun String.replaceNumbered(
    numberedRegexPattern: Pattern, replacements: List<String>
): String {
    val matcher = numberedRegexPattern.matcher(this)
    val sb = StringBuilder()
    var i = 0
    // Text between matches is copied as is. Each match, with its first and last characters
    // stripped, must parse as an Int index into replacements. With a pattern matching "{0}",
    // "a{0}b" and ["x"] gives "axb".
    while (matcher.find()) {
        sb.append(substring(i, matcher.start()))
        // Throws NumberFormatException if the inner text is not numeric, and
        // IndexOutOfBoundsException if the index exceeds the replacements.
        val i1 = matcher.group().substring(1, matcher.group().length - 1).toInt()
        sb.append(replacements[i1])
        i = matcher.end()
    }
    sb.append(substring(i, this.length))
    return sb.toString()
}

fun String.normalizeText() : String? {
    return AesCipher.sha1Hex(this)
}

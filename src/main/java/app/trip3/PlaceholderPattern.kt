/*
 * Holds a compiled regex that matches numbered placeholders such as {0} or {12}.
 */
package app.trip3

import java.util.regex.Pattern

object PlaceholderPattern {
    val PLACEHOLDER = Pattern.compile("\\{\\d+\\}")
}

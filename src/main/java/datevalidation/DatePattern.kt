package datevalidation

import java.util.regex.Pattern

/**
 * Checks a format pattern, not a date: "dd/MM/yyyy" and "MM-yy" pass, "d/M/yy" fails; the
 * separator must be one non-alphanumeric character.
 */
fun String.matchesDatePattern(): Boolean {
    return Pattern
        .compile(
            // Date format patterns built from dd, MM and yy/yyyy tokens joined by single separators
            "^((dd)[^a-zA-Z0-9](MM)[^a-zA-Z0-9]((yy)|(yyyy)))|((dd)[^a-zA-Z0-9]((yy)|(yyyy))[^a-zA-Z0-9](MM))|(((yy)|(yyyy))[^a-zA-Z0-9](dd)[^a-zA-Z0-9](MM))|((MM)[^a-zA-Z0-9](dd)[^a-zA-Z0-9]((yy)|(yyyy)))|((MM)[^a-zA-Z0-9]((yy)|(yyyy))[^a-zA-Z0-9](dd))|(((yy)|(yyyy))[^a-zA-Z0-9](MM)[^a-zA-Z0-9](dd))|((MM)[^a-zA-Z0-9]((yy)|(yyyy)))|(((yy)|(yyyy))[^a-zA-Z0-9](MM))$"
        )
        .matcher(this)
        .matches()
}

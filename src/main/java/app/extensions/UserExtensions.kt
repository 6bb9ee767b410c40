/*
 * Display helpers for User: two-letter initials, a short preferred name and a colour index taken
 * from the id.
 */
package app.extensions

import us.cylevik.client.data.User

fun User.getInitials(): String {
    val names = this.displayName?.split(" ")

    if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) {
        // Initials are impossible when a name part is blank and the display name has one word or
        // none, so the result is "".
        if ((names?.size).intOrZero() <= 1) return ""
    }

    // Blank names fall back to the parts of the display name
    val givenName = firstName?.takeIf { it.isNotBlank() } ?: names?.first()
    val familyName = lastName?.takeIf { it.isNotBlank() } ?: names?.last()

    // For example, firstName "ann", lastName blank and displayName "Ann Lee" gives "A" + "L" =
    // "AL".
    val initials =
        givenName?.first()?.uppercaseChar().toString() + familyName?.first()?.uppercaseChar()
            .toString()
    return initials
}
fun User.preferredName() : String? {
    // Null unless both names are present. "Ann" and "Lee" become "Ann L.".
    return firstName?.let { givenName ->
        lastName?.let { familyName ->
            "$givenName ${familyName.firstOrNull()}."
        }
    }
}
fun User.getIdColorIndex() : Int {
    // Reads the fourth character of the id's decimal text, so 12345 gives 4. Ids shorter than four
    // characters give -1.
    return "${id.intOrZero()}".getOrNull(3)?.let { it.digitToInt() }?:-1
}

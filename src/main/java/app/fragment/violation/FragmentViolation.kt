/*
 * Unchecked base exception that every violation type here extends, holding the offending fragment.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
        val fragment: Fragment,
        violationMessage: String?
) : RuntimeException(violationMessage) {
}

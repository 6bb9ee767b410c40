/*
 * Exception for an attempt to reuse a fragment, keeping its previous ID and naming it in the
 * message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class FragmentReuseViolation(
        fragment: Fragment,
        val previousFragmentId: String
) : FragmentViolation(
        fragment,
        "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
) {
}

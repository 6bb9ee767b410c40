/*
 * Exception for adding a fragment through a <fragment> tag, keeping the parent container, which
 * may be null, and naming both in its message.
 */
package app.fragment.violation

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerViolation(
        fragment: Fragment,
        val parentContainer: ViewGroup?
) : FragmentViolation(
        fragment,
        "Attempting to use <fragment> tag to add fragment $fragment to container $parentContainer"
) {
}

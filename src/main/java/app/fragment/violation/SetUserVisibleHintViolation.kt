/*
 * Violation that extends the base directly, keeping the requested visibility value and naming it
 * in the message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class SetUserVisibleHintViolation(fragment: Fragment, val isVisibleToUser: Boolean) :
        FragmentViolation(fragment, "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment")

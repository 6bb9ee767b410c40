/*
 * Abstract grouping for retain-instance violations, so the get and set cases can be caught
 * together.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class RetainInstanceViolation(fragment: Fragment, message: String?) : FragmentViolation(fragment, message) {
}

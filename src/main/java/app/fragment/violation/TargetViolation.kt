/*
 * Abstract grouping for target violations, covering the get-target, get-request-code and
 * set-target cases.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

abstract class TargetViolation(fragment: Fragment, message: String?) : FragmentViolation(fragment, message) {
}

/*
 * Target violation keeping the target fragment and request code that were set, both also embedded
 * in the message.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class SetTargetFragmentViolation(fragment: Fragment, val targetFragment: Fragment, val requestCode: Int) :
        TargetViolation(fragment, "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment")

/*
 * Target violation whose message describes getting the target fragment from a fragment.
 */
package app.fragment.violation

import androidx.fragment.app.Fragment

class GetTargetFragmentViolation(fragment: Fragment) :
        TargetViolation(fragment, "Attempting to get target fragment from fragment $fragment")

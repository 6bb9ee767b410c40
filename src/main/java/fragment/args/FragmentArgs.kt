/*
 * Fragment class name plus optional arguments bundle and container id.
 */
package fragment.args

import android.os.Bundle

class FragmentArgs(val fragmentClass: String, val bundle: Bundle? = null, private val container: Int = 0)

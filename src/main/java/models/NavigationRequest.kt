/*
 * Holds one navigation target, built either from an Intent with a request code or from a fragment
 * class name with an optional deep-link Bundle, plus an optional dialog.
 */
package models

import android.content.Intent
import android.os.Bundle

class NavigationRequest {

    var intent: Intent? = null
        private set

    var requestCode: Int = 0
        private set

    //Fragment simplified request params
    var fragmentClass: String? = null
        private set

    var deepLinkInfo: Bundle? = null
        private set

    //Dialog
    var dialog: DialogInfo? = null

    @JvmOverloads
    constructor(intent: Intent?, requestCode: Int = -1) {
        this.intent = intent
        this.requestCode = requestCode
    }

    @JvmOverloads
    constructor(mainActivityFragmentClass: String?, deepLinkInfo: Bundle? = null) {
        this.requestCode = -1
        this.fragmentClass = mainActivityFragmentClass
        this.deepLinkInfo = deepLinkInfo
    }

    fun hasFragmentClass(): Boolean {
        return fragmentClass != null
    }

    /**
     * Both constructors default requestCode to -1, so this is true only when a positive code was
     * passed.
     */
    fun hasRequestCode(): Boolean {
        return requestCode > 0
    }
}

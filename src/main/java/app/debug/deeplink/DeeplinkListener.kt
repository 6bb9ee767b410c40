/*
 * Callbacks for a plain click, a long click and an action click on a deeplink item.
 */
package app.debug.deeplink

import deeplink.Deeplink

interface DeeplinkListener {
    fun onItemClicked(deeplink: Deeplink)
    fun onItemLongClicked(deeplink: Deeplink)
    fun onItemActionClicked(deeplink: Deeplink)
}

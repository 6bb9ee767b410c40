/*
 * Callbacks for a user load finishing or failing, both receiving a HelpContactItem.
 */
package app.users

import help.items.HelpContactItem

interface UserLoadListener {

    fun onLoaded(localErrorMessage: HelpContactItem)

    fun onError(localErrorMessage: HelpContactItem)
}

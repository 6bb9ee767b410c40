/*
 * Contract that loads a user by integer id and returns its ContactState directly.
 */
package app.users

import app.config4.ContactState

interface UserLoader {

    fun loadUser(userId: Int) : ContactState
}

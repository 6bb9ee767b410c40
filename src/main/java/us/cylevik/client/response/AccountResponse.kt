/*
 * API response carrying a nullable account, plus ClientObject errors and messages.
 */
package us.cylevik.client.response

import us.cylevik.client.data.Account
import us.cylevik.client.data.ClientObject

class AccountResponse(
    val account: Account?
) : ClientObject()

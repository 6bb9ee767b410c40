/*
 * Fetches the account from V1RestService and writes it to LocalStore before returning it, using a
 * single lazily created instance. retrieveAccount returns null without a network call when context
 * is null.
 */
package app.resources

import android.content.Context
import app.rest.V1RestService
import us.cylevik.client.response.AccountResponse

class AccountManager private constructor() {
    suspend fun retrieveAccount(context: Context?): AccountResponse? {

        context ?: return null

        val response = V1RestService.getOrCreate(context)
                .service
                ?.getAccount()


        LocalStore.saveAccount(response?.account, context)

        return response
    }

    companion object {

        private var instance: AccountManager? = null

        /**
         * Synchronized, so concurrent first calls still create only one instance.
         */
        @Synchronized
        fun getInstance(): AccountManager {
            instance ?: run {
                instance = AccountManager()
            }

            return instance!!
        }

        fun clearInstance() {
            instance = null
        }
    }
}

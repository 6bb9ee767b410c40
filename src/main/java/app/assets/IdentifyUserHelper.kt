package app.assets

import android.content.Context
import com.iterable.iterableapi.IterableApi
import us.cylevik.client.data.User

object IdentifyUserHelper {

    /**
     * Passes the user's email to the Iterable SDK when it is not blank.
     */
    private fun identifyUser(user: User?) {
        user ?: return
        // A null user or blank email skips the Iterable call.
        if (!CommonHelper.isBlank(user.email)) {

            val iterableApi = IterableApi.getInstance()
            iterableApi.setEmail(user.email)
        }
    }


    /**
     * Syncs the user with Iterable.
     */
    fun syncUser(user: User?, enroll: Boolean, context: Context) {
        identifyUser(user)
    }
}

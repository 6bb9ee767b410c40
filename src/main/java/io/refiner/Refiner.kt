package io.refiner

import android.content.Context

/**
 * Stand-in for the Refiner SDK's entry point (the SDK is not served). It stays beside the SDK's
 * RefinerConfigs, which the sources hold. Surveys only: it keeps the configuration and the identified
 * user, shows no survey and sends nothing.
 */
object Refiner {
    private var configs: RefinerConfigs? = null
    private var userId: String? = null

    fun initialize(context: Context, refinerConfigs: RefinerConfigs) {
        configs = refinerConfigs
    }

    fun identifyUser(userId: String, userTraits: LinkedHashMap<String, Any?>? = null, locale: String? = null) {
        this.userId = userId
    }

    fun resetUser() {
        userId = null
    }
}

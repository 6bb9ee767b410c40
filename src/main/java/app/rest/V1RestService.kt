/*
 * Keeps one V1 REST service per process, built lazily from the companion's stored application
 * context or a caller-supplied one, and wired to the v1 API base URL.
 */
package app.rest

import android.content.Context

/**
 * Creates a singleton V1 REST service instance
 */
class V1RestService private constructor(appContext: Context) : RetrofitServiceBase() {

    companion object {
        private var instance: V1RestService? = null

        fun clearInstance() {
            instance = null
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): V1RestService {
            if (appContext == null) {
                throw NullPointerException("Did you forget to initialize RestService.appContext? It was null.")
            }
            if (instance == null) {
                // Later calls reuse this instance until clearInstance resets it.
                instance = V1RestService(appContext!!)
            }
            return instance!!
        }

        /**
         * Like `getInstance` but accept someone else's context instead
         * of the application context.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreate(appContext: Context): V1RestService {
            // If an instance already exists, the passed context is ignored.
            if (instance == null) {
                instance = V1RestService(appContext)
            }
            return instance!!
        }

        fun initAppContext(context: Context) {
            appContext = context
        }
    }

    init {
        // appContext here is the constructor parameter, not the companion property.
        service = createRetrofitAdapter("v1", appContext).create(DriverApi::class.java)
    }

}

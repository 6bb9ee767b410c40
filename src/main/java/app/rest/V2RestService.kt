/*
 * Follows the same lazy singleton pattern as the V1 service, but is built against the v2 API, with
 * accessors typed nullable although each shown path returns an instance.
 */
package app.rest

import android.content.Context

/**
 * Creates a singleton V2 REST service instance
 */
class V2RestService private constructor(appContext: Context): RetrofitServiceBase() {

    companion object {
        private var instance: V2RestService?=null

        fun clearInstance() {
            instance = null
        }

        @Synchronized
        fun getInstance(): V2RestService? {
            // Throws unless initAppContext or the shared appContext setter has run first.
            if (appContext == null) {
                throw NullPointerException("Did you forget to initialize RestService.appContext? It was null.")
            }
            if (instance == null) {
                instance = V2RestService(appContext!!)
            }
            return instance
        }

        /**
         * Like `getInstance` but accept someone else's context instead
         * of the application context.
         */
        @Synchronized
        fun getOrCreate(appContext: Context): V2RestService? {
            // An existing instance wins, and the argument is used only on first creation.
            if (instance == null) {
                instance = V2RestService(appContext)
            }
            return instance
        }

        fun initAppContext(context: Context) {
            // Goes through the base class setter, which keeps only the application context.
            appContext = context
        }
    }

    init {
        service = createRetrofitAdapter("v2", appContext).create(DriverApi::class.java)
    }
}

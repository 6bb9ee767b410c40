/*
 * Returns per-build identifiers and keys, each picked by a when over BuildType.current() that runs
 * again on every call, so nothing is cached. DEBUG and STAGING get the same value in every getter
 * except getMobId, where all three build types differ. Only getAuthToken changes its value, by
 * passing it through decodeToken; the other getters return the string as written. None of the when
 * expressions has an else branch, so a new BuildType value needs a branch in each getter.
 */
package app.config

import app.config4.BuildType
import app.extensions2.decodeToken

object AppKeys {

    object TenantIds {
        fun getTenantName(): String {
            val tenantName = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_TENANT_NAME_TEST"// Development
                BuildType.STAGING -> "YOUR_TENANT_NAME_TEST"// QA
                BuildType.RELEASE -> "YOUR_TENANT_NAME_LIVE"// Production
            }

            return tenantName
        }
    }

    object AppUuids {

        fun getUuid(): String {

            val appUuid = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_APP_UUID_TEST"// Development
                BuildType.STAGING -> "YOUR_APP_UUID_TEST"// QA
                BuildType.RELEASE -> "YOUR_APP_UUID_LIVE"// Production
            }

            return appUuid
        }
    }

    /**
     * Groups the project, form and plan ids with the auth token, and each one keeps the same
     * test/live split by build type.
     */
    object ObjectIds {
        fun getProjectId() : String{

            val projectId = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_PROJECT_ID_TEST"// Development
                BuildType.STAGING -> "YOUR_PROJECT_ID_TEST"// QA
                BuildType.RELEASE -> "YOUR_PROJECT_ID_LIVE"// Production
            }

            return projectId
        }

        fun getFormId() : String{

            val projectId = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_FORM_ID_TEST"// Development
                BuildType.STAGING -> "YOUR_FORM_ID_TEST"// QA
                BuildType.RELEASE -> "YOUR_FORM_ID_LIVE"// Production
            }

            return projectId
        }

        fun getPlanId() : String{

            val planId = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_PLAN_ID_TEST"// Development
                BuildType.STAGING -> "YOUR_PLAN_ID_TEST"// QA
                BuildType.RELEASE -> "YOUR_PLAN_ID_LIVE"// Production
            }

            return planId
        }

        /**
         * Unlike the other getters, the chosen string goes through decodeToken, so callers get
         * decodeToken's result and not the string itself.
         */
        fun getAuthToken():String{

            val token = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_AUTH_TOKEN_TEST".decodeToken()
                BuildType.STAGING -> "YOUR_AUTH_TOKEN_TEST".decodeToken()
                BuildType.RELEASE -> "YOUR_AUTH_TOKEN_LIVE".decodeToken()
            }

            return token
        }

    }


    /**
     * Sits on AppKeys directly rather than in a nested object, and is the only getter that gives
     * STAGING a value of its own, apart from DEBUG.
     */
    fun getMobId(): String {

        val mobId = when (BuildType.current()) {
            BuildType.DEBUG -> "YOUR_MOB_ID_DEBUG"// Development
            BuildType.STAGING -> "YOUR_MOB_ID_STAGING"// QA
            BuildType.RELEASE -> "YOUR_MOB_ID_RELEASE"// Production
        }

        return mobId

    }

    object PublishableKey {

        fun getPublishableKey(): String {
            val publishableKey = when (BuildType.current()) {
                BuildType.DEBUG -> "YOUR_PUBLISHABLE_KEY_TEST"// Development
                BuildType.STAGING -> "YOUR_PUBLISHABLE_KEY_TEST"// QA
                BuildType.RELEASE -> "YOUR_PUBLISHABLE_KEY_LIVE"// Production
            }

            return publishableKey
        }

    }

}

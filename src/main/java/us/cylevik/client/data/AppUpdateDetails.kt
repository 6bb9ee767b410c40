/*
 * Carries app update details; requiresUpdate() treats a null flag as false.
 */
package us.cylevik.client.data

class AppUpdateDetails : ClientResource() {

    var appUrl: String? = null

    var requiresUpdate: Boolean? = null

    fun requiresUpdate() = requiresUpdate == true

    var displayText: String? = null
        private set
}

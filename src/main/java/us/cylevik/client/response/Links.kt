/*
 * Holds link strings for terms of service, privacy policy and help.
 */
package us.cylevik.client.response

class Links(
    val termsOfService: String?,
    val privacyPolicy: String?,
    val help: String?
)

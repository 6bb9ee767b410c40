/*
 * Holds the single phone number, which is required and never null.
 */
package us.cylevik.client.request

class VerifyPhoneNumberRequest(
    val phoneNumber: String
)

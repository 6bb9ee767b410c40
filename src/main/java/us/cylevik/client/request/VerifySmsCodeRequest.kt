/*
 * Holds the SMS code and an optional phone number, which is null when omitted.
 */
package us.cylevik.client.request

class VerifySmsCodeRequest(
    val code: String,
    val phoneNumber: String? = null
)

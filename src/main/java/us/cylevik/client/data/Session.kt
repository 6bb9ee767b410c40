/*
 * Holds a session's credentials and user info. While isSecure is true, email, token and mobile
 * number are kept Base64-encoded through SessionStore and decoded on read. Setting email or token
 * always encodes it and marks the session secure. makeSecure converts a session holding plain
 * values with isSecure false into the encoded form.
 */
package us.cylevik.client.data

import us.cylevik.client.util.SessionStore

class Session(
    authEmail: String?,
    authToken: String?,
    userType: String?
) : ClientObject() {
    private var authMobilePhoneNumber: String? = null
    private var authType: String? = null
    var userSlug: String? = null
        private set

    var uuid: String? = null

    // Email and token are kept encoded while isSecure is set
    var authEmail: String? = SessionStore.base64Encode(authEmail)
        get() = if (isSecure) SessionStore.base64Decode(field) else field
        set(value) {
            field = SessionStore.base64Encode(value)
            isSecure = true
        }
    var authToken: String? = SessionStore.base64Encode(authToken)
        get() = if (isSecure) SessionStore.base64Decode(field) else field
        set(value) {
            field = SessionStore.base64Encode(value)
            isSecure = true
        }
    /**
     * When no user type was given, the getter falls back to authType.
     */
    var userType: String? = userType
        get() {
            return field ?: this.authType
        }
    var isSecure = true
        private set

    fun getAuthMobilePhoneNumber(): String? {
        return when {
            isSecure -> SessionStore.base64Decode(authMobilePhoneNumber)
            else -> authMobilePhoneNumber
        }
    }

    fun makeSecure(): Session {
        // An already secure session is returned unchanged, so repeated calls never encode twice.
        if (isSecure) return this
        // Both are read before either setter encodes and marks the session secure.
        val email = authEmail
        val token = authToken
        authEmail = email
        authToken = token

        return this
    }
}

package us.cylevik.client.data

import us.cylevik.client.util.SessionStore

/**
 * Email and token arguments are stored encoded, and isSecure starts true to match.
 */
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
    private var authEmail: String? = SessionStore.base64Encode(authEmail)
    private var authToken: String? = SessionStore.base64Encode(authToken)
    var userType: String? = userType
        get() {
            // Falls back to authType when userType is unset.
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

    fun getAuthEmail(): String? {
        return when {
            isSecure -> SessionStore.base64Decode(authEmail)
            else -> authEmail
        }
    }

    /**
     * Stores the value encoded and marks the session secure, so getAuthEmail decodes it.
     */
    fun setAuthEmail(value: String?) {
        authEmail = SessionStore.base64Encode(value)
        isSecure = true
    }

    fun getAuthToken(): String? {
        return when {
            isSecure -> SessionStore.base64Decode(authToken)
            else -> authToken
        }
    }

    fun setAuthToken(value: String?) {
        authToken = SessionStore.base64Encode(value)
        isSecure = true
    }

    /**
     * Encodes the stored email and token once. A second call while secure does nothing, which
     * avoids double encoding.
     */
    fun makeSecure(): Session {
        if (isSecure) return this
        authEmail = SessionStore.base64Encode(authEmail)
        authToken = SessionStore.base64Encode(authToken)
        isSecure = true

        return this
    }
}

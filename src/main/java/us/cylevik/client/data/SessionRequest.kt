/*
 * Login request carrying an email and password in either a driver or an organizer slot; each
 * factory fills exactly one slot and leaves the other null.
 */
package us.cylevik.client.data

class SessionRequest : ClientObject() {
    private var driver: UserInfo? = null
    private var organizer: UserInfo? = null

    /**
     * Fields are private and nothing in this class reads them back.
     */
    private class UserInfo(private val email: String, private val password: String)

    companion object {
        fun getDriverSessionRequest(email: String, password: String): SessionRequest {
            val req = SessionRequest()
            req.driver = UserInfo(email, password)

            return req
        }

        fun getOrganizerSessionRequest(email: String, password: String): SessionRequest {
            val req = SessionRequest()
            req.organizer = UserInfo(email, password)

            return req
        }
    }
}

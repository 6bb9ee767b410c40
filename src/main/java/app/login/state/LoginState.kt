/*
 * Login outcomes parsed from a one-letter state code in a response.
 */
package app.login.state

enum class LoginState {
    LOGIN,
    PASSWORD_RESET_REQUESTED,
    DRIVER_NOT_FOUND,
    DRIVER_NOT_ACTIVE;

    companion object {
        /**
         * Any unrecognised code, including null, falls back to LOGIN, so it is treated the same as
         * "a".
         */
        fun fromResponse(stateResponse: String?): LoginState {
            return when (stateResponse) {
                "a" -> LOGIN
                "b" -> PASSWORD_RESET_REQUESTED
                "c" -> DRIVER_NOT_FOUND
                "d" -> DRIVER_NOT_ACTIVE
                else -> LOGIN
            }
        }
    }

}

/*
 * Status-code checks on Int: valid means 200 up to 999, and successful means 200 up to 299, since
 * HTTP_MULT_CHOICE is 300.
 */
package http.request

import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_OK

val Int.isValidStatus: Boolean
    get() {
        return this in HTTP_OK until 1000
    }

val Int.isSuccessful: Boolean
    get() {
        return this in HTTP_OK until HTTP_MULT_CHOICE
    }

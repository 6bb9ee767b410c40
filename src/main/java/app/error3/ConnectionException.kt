/*
 * Declares an IOException subtype created with no message, cause or members.
 */
package app.error3

import java.io.IOException

class ConnectionException : IOException()

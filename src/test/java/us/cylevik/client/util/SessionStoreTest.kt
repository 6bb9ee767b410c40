/*
 * Checks that SessionStore saves a session so that the raw token does not appear in the stored
 * preference string. It reads the session back decoded and removes it when given null. A second
 * test checks that Session.makeSecure encodes a plainly parsed token only once, so two calls still
 * decode to the same value.
 */
package us.cylevik.client.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.cylevik.client.data.Session

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStoreTest {

    @Test
    fun keepsTheTokenEncodedAndClearsIt() {
        val context = RuntimeEnvironment.getApplication()

        SessionStore.saveSession(Session("driver@example.com", "secret-token", "driver"), context)

        assertTrue(SessionStore.hasSession(context))
        // Reads the raw stored string under the key "session" to check that the token is not kept
        // in plain text.
        val stored = SessionStore.getPreferences(context).getString("session", null)!!
        assertFalse(stored.contains("secret-token"))
        assertEquals("secret-token", SessionStore.getSession(context).authToken)
        assertEquals("driver@example.com", SessionStore.getSession(context).authEmail)

        // Saving null removes the stored session.
        SessionStore.saveSession(null, context)
        assertFalse(SessionStore.hasSession(context))
    }

    @Test
    fun makeSecureEncodesAPlainSessionOnce() {
        val plain = us.cylevik.client.gson.GsonHelper.gson.fromJson(
            """{"auth_token": "abc", "auth_email": "a@b.c"}""", Session::class.java
        )
        assertEquals("abc", plain.authToken)

        plain.makeSecure()
        // The second call must not encode the already encoded token again, so authToken still
        // reads abc.
        plain.makeSecure()

        assertEquals("abc", plain.authToken)
        assertEquals("a@b.c", plain.authEmail)
        // The serialised auth_token differs from abc. Gson writes the encoded form, while the
        // property returns the decoded one.
        assertNotEquals("abc", us.cylevik.client.gson.GsonHelper.gson.toJsonTree(plain).asJsonObject["auth_token"].asString)
    }
}

/*
 * Checks ClickThrottle per key. With a 60-second delay, a second click on "claim" is refused while
 * "details" still passes. With a 20 ms delay, a click on the same key 40 ms later passes again.
 */
package app.throttle

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ClickThrottleTest {

    @Test
    fun refusesARepeatedClickOnTheSameKeyButNotOnAnother() {
        val throttle = ClickThrottle(60_000)
        assertTrue(throttle.allowClick("claim"))
        assertFalse(throttle.allowClick("claim"))
        assertTrue(throttle.allowClick("details"))
    }

    @Test
    fun allowsTheKeyAgainOnceTheDelayHasPassed() {
        val throttle = ClickThrottle(20)
        assertTrue(throttle.allowClick("claim"))
        Thread.sleep(40)
        assertTrue(throttle.allowClick("claim"))
    }
}

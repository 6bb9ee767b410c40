/*
 * Tests the shared cart hold timer from TimeUtil by listening for its local broadcasts and
 * checking its flags. A receiver records each broadcast's action together with its
 * milliseconds-left extra, or -1 when the extra is absent. LocalBroadcastManager delivers only
 * when the main looper runs, so the test idles the looper before it checks anything. tearDown
 * unregisters the receiver and calls TimeUtil.reset() after every test.
 */
package rider.tags

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Filled in delivery order as broadcasts arrive on the main looper.
     */
    private val received = mutableListOf<Pair<String, Long>>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            received += intent.action!! to intent.getLongExtra(TimeUtil.EXTRA_MS_LEFT, -1L)
        }
    }

    /**
     * Registers for all four timer actions. Only the first test calls it.
     */
    private fun listen() {
        val filter = IntentFilter().apply {
            addAction(TimeUtil.ACTION_TICK)
            addAction(TimeUtil.ACTION_THRESHOLD)
            addAction(TimeUtil.ACTION_EXPIRED)
            addAction(TimeUtil.ACTION_CANCELED)
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        TimeUtil.reset()
    }

    @Test
    fun cartNearItsEndTicksWarnsOnceAndCancelsWhenStopped() {
        listen()
        val cart = TimeUtil.getInstance()
        // Added 9 minutes ago: one minute of the hold is left, below the warning threshold.
        cart.start(DateTime().minusMinutes(9), context)
        // Runs the queued broadcasts, so received is filled before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(cart.isRunning)
        assertTrue(cart.isActive)
        assertEquals(TimeUtil.ACTION_TICK, received[0].first)
        // With about one minute of the hold left, the first tick reports between 1 ms and 60 s.
        assertTrue(received[0].second in 1L..60_000L)
        // The threshold warning is sent once, not with every tick.
        assertEquals(1, received.count { it.first == TimeUtil.ACTION_THRESHOLD })

        cart.stop()
        // LocalBroadcastManager delivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cart.isRunning)
        assertFalse(cart.isActive)
        assertEquals(TimeUtil.ACTION_CANCELED, received.last().first)
    }

    @Test
    fun expiredCartIsNotRestored() {
        val cart = TimeUtil.getInstance()

        // A cart added 11 minutes ago is already past its hold, so restoring it fails and the
        // timer stays stopped. One added 1 minute ago is restored.
        assertFalse(cart.restoreTrip(DateTime().minusMinutes(11), context))
        assertFalse(cart.isRunning)
        assertTrue(cart.restoreTrip(DateTime().minusMinutes(1), context))
        assertTrue(cart.isActive)
        // 58001 ms shows as 0:59, so a partial second counts as a whole one.
        assertEquals("0:59", TimeUtil.formatTime(58_001L))
    }
}

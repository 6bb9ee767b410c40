package rider.tags

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.subscribers.MarketplaceSubscriber
import org.joda.time.DateTime
import java.util.Locale
import java.util.UUID

/**
 * The in-cart timer (TripInCartNotificationManager): rides added to the cart are held for
 * [CART_HOLD_MS] from the earliest in-cart trip's updatedAt. While running it broadcasts, through
 * LocalBroadcastManager, "TripInCartNotificationManager.intent.tick" every second,
 * "...threshold_met" once when [WARNING_THRESHOLD_MS] or less is left, "...cart_items_expired" when
 * the hold runs out and "...timer_canceled" when it is stopped; each carries the time left as the
 * long extra "key_ms_left".
 *
 * The hold time, the warning threshold and [CART_ENABLED] are not given anywhere in the code or
 * resources; the values below are this build's assumption.
 */
class TimeUtil private constructor() {

    /** Read by RemoteConfig.isCartEnabled. */
    class RemoteConfig(val isCartEnabled: Boolean)

    private val handler = Handler(Looper.getMainLooper())
    private var appContext: Context? = null
    private var expiresAtMs: Long? = null
    private var cartSessionId: String? = null
    private var thresholdSent = false

    var isRunning: Boolean = false
        private set

    /** True while a hold is set and has not run out. */
    val isActive: Boolean
        get() = expiresAtMs?.let { it > System.currentTimeMillis() } == true

    var isCartVisible: Boolean = false
    var isCartDialogShown: Boolean = false
        private set
    var isOutOfTimeShown: Boolean = false
        private set
    var isClaimDialogShown: Boolean = false
        private set
    private var cartReminderShown = false
    private var outOfTimeDialogShown = false
    private var expiryHandled = false

    private val tick = object : Runnable {
        override fun run() {
            val left = msLeft()
            if (left <= 0L) {
                isRunning = false
                broadcast(ACTION_EXPIRED, 0L)
                return
            }
            broadcast(ACTION_TICK, left)
            if (!thresholdSent && left <= WARNING_THRESHOLD_MS) {
                thresholdSent = true
                broadcast(ACTION_THRESHOLD, left)
            }
            handler.postDelayed(this, TICK_MS)
        }
    }

    /** Starts (or moves) the hold to [CART_HOLD_MS] after [earliestUpdatedAt] and runs the timer. */
    fun start(earliestUpdatedAt: DateTime, context: Context) {
        appContext = context.applicationContext
        if (cartSessionId == null) cartSessionId = UUID.randomUUID().toString()
        expiresAtMs = earliestUpdatedAt.millis + CART_HOLD_MS
        thresholdSent = false
        expiryHandled = false
        startTimer()
    }

    /** Restarts the hold from cached in-cart trips; false when that hold has already run out. */
    fun restoreTrip(earliestUpdatedAt: DateTime, context: Context): Boolean {
        if (earliestUpdatedAt.millis + CART_HOLD_MS <= System.currentTimeMillis()) return false
        start(earliestUpdatedAt, context)
        return true
    }

    fun startTimer() {
        if (expiresAtMs == null) return
        handler.removeCallbacks(tick)
        isRunning = true
        handler.post(tick)
    }

    fun stopTimer() {
        handler.removeCallbacks(tick)
        isRunning = false
    }

    /** Ends the hold, e.g. when the cart was emptied. */
    fun stop() {
        val wasRunning = isRunning
        stopTimer()
        val left = msLeft()
        expiresAtMs = null
        if (wasRunning) broadcast(ACTION_CANCELED, left)
    }

    fun clear() {
        stop()
        cartSessionId = null
    }

    /** Clears the hold and every once-only flag, ready for the next cart. */
    fun reset() {
        clear()
        thresholdSent = false
        isCartDialogShown = false
        isOutOfTimeShown = false
        isClaimDialogShown = false
        cartReminderShown = false
        outOfTimeDialogShown = false
        expiryHandled = false
    }

    fun cartId(): String = cartSessionId.orEmpty()

    fun isEnabled(): Boolean = CART_ENABLED

    /** Closes the marketplace trip-event socket. */
    fun disconnect() {
        MarketplaceSubscriber.clearInstance()
    }

    fun markCartDialogShown() { isCartDialogShown = true }
    fun markOutOfTimeShown() { isOutOfTimeShown = true }
    fun markClaimDialogShown() { isClaimDialogShown = true }
    fun hasShownCartReminder(): Boolean = cartReminderShown
    fun onCartReminderShown() { cartReminderShown = true }
    fun hasShownOutOfTimeDialog(): Boolean = outOfTimeDialogShown
    fun onOutOfTimeDialogShown() { outOfTimeDialogShown = true }
    fun isExpiryHandled(): Boolean = expiryHandled
    fun markExpiryHandled() { expiryHandled = true }

    private fun msLeft(): Long = ((expiresAtMs ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)

    private fun broadcast(action: String, msLeft: Long) {
        val context = appContext ?: return
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(action).putExtra(EXTRA_MS_LEFT, msLeft))
    }

    companion object {
        /** Assumed: how long rides stay in the cart after the earliest in-cart trip's updatedAt. */
        const val CART_HOLD_MS = 10 * 60 * 1000L
        /** Assumed: the time left at which "threshold_met" is sent. */
        const val WARNING_THRESHOLD_MS = 2 * 60 * 1000L
        /** Assumed: the cart feature is on. */
        const val CART_ENABLED = true

        const val ACTION_TICK = "TripInCartNotificationManager.intent.tick"
        const val ACTION_THRESHOLD = "TripInCartNotificationManager.intent.threshold_met"
        const val ACTION_EXPIRED = "TripInCartNotificationManager.intent.cart_items_expired"
        const val ACTION_CANCELED = "TripInCartNotificationManager.intent.timer_canceled"
        const val EXTRA_MS_LEFT = "key_ms_left"
        private const val TICK_MS = 1000L

        @Volatile
        private var instance: TimeUtil? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TimeUtil = instance ?: TimeUtil().also { instance = it }

        @JvmStatic
        fun get(): TimeUtil = getInstance()

        @JvmStatic
        fun cartManager(): TimeUtil = getInstance()

        /** The marketplace socket is closed through the cart manager's [disconnect]. */
        @JvmStatic
        fun getSocket(): TimeUtil = getInstance()

        @JvmStatic
        fun getRemoteConfig(): RemoteConfig = RemoteConfig(CART_ENABLED)

        /** Drops the cart manager, e.g. on logout. */
        @Synchronized
        fun reset() {
            instance?.reset()
            instance = null
        }

        /** Time left as minutes and seconds, e.g. 125000 ms gives "2:05". */
        @JvmStatic
        fun formatTime(ms: Long): String {
            val seconds = (ms.coerceAtLeast(0L) + 999L) / 1000L
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
        }

        @JvmStatic
        fun formatCartTimer(ms: Long): String = formatTime(ms)
    }
}

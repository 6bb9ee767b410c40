/*
 * Collects notification settings through chained setters, then turns them into an Android
 * Notification and posts it. The self-typed parameter T lets each setter return the concrete
 * subclass, so subclass-specific setters can follow in the same chain. Subclasses supply only
 * createDefaultIntent. build() assembles a NotificationCompat builder and attaches a content
 * PendingIntent whose Intent carries the extras plus a fresh random id. show() posts the result
 * under notificationId. The companion keeps per-channel settings keyed by channel id, and builds
 * intents that open the system notification settings.
 */
package app.notifications2

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.assets.PermissionUtils
import app.extensions2.showNotification
import app.resources.ColorIds
import app.resources.DrawableIds
import app.resources.StringIds
import org.apache.commons.lang3.RandomStringUtils
import us.cylevik.client.util.TaggedLogger

/**
 * A helper Builder class for creating a [Notification]
 *
 * @param context The host [Context]
 */
abstract class BaseNotificationConfigBuilder<T : BaseNotificationConfigBuilder<T>>(context: Context) {

    /**
     * Keeping the application context means a builder that outlives its caller does not pin an
     * Activity or Service in memory.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected val context = context.applicationContext
    /**
     * The default id matches the GENERAL_INFORMATION key in channelConfigs.
     */
    private var channelId: String = "GENERAL_INFORMATION"

    private var notificationId: Int = 100

    private var intent: Intent? = null

    private var intents: Array<Intent>? = null

    /**
     * Read once at construction, so title is never null unless changed, and a missing message is
     * what makes build() fail.
     */
    private var title: String? = context.getString(StringIds.app_name)

    private var message: String? = null

    private var category: String = NotificationCompat.CATEGORY_MESSAGE

    /**
     * On Android O and later the channel's importance governs display; this value applies only
     * below O.
     */
    private var priority: Int = NotificationCompat.PRIORITY_MAX

    /**
     * Copied into the content Intent by createIntent().
     */
    private var extras: Map<String, String>? = null

    private var autoCancel: Boolean = true

    private var ongoing: Boolean = false

    /**
     * Created on the first addAction() call; stays null when no action is added.
     */
    private var actions: MutableList<NotificationCompat.Action>? = null

    /**
     * The [Intent] opened when no explicit intent was set.
     */
    abstract fun createDefaultIntent(): Intent

    fun addAction(action: NotificationCompat.Action): T {
        if (actions == null) {
            actions = mutableListOf()
        }
        actions?.add(action)
        // The cast holds only when each subclass passes itself as T, for example class X :
        // BaseNotificationConfigBuilder<X>.
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun setAutoCancel(autoCancel: Boolean): T {
        this.autoCancel = autoCancel
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun build(): Notification? {
        // Local copies let the null checks smart-cast the mutable properties.
        val title = title
        val message = message
        // For example, setTitle("Hi") with no message set gives null, and show() then posts
        // nothing.
        if (title == null || message == null) {
            TaggedLogger.logDebug("build() missing required elements!")
            return null
        }
        val notification: NotificationCompat.Builder = NotificationCompat.Builder(
            context,
            channelId
        ).setSmallIcon(DrawableIds.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(title)
            .setContentText(message).setPriority(priority).setCategory(category)
            .setColor(ContextCompat.getColor(context, ColorIds.theme)).setOngoing(ongoing)
            .setAutoCancel(autoCancel).setContentIntent(createContentIntent())
        // Buttons are added in call order, and duplicates are kept.
        actions?.forEach { action ->
            notification.addAction(action)
        }
        return notification.build()
    }

    fun setChannelId(channelId: String): T {
        this.channelId = channelId
        return this as T
    }

    /**
     * Other [String] data to be sent with the notification
     */
    fun setExtras(extras: Map<String, String>): T {
        this.extras = extras
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun setIntent(intent: Intent): T {
        this.intent = intent
        // Clearing intents makes createContentIntent() use this single Intent.
        this.intents = null
        return this as T
    }

    fun setMessageResource(@StringRes messageRes: Int): T {
        this.message = context.getString(messageRes)
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun setMessage(message: String): T {
        this.message = message
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun setNotificationId(notificationId: Int): T {
        this.notificationId = notificationId
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    /**
     * Makes the notification sticky or not
     */
    fun setOngoing(ongoing: Boolean): T {
        this.ongoing = ongoing

        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun setTitleResource(@StringRes titleRes: Int): T {
        this.title = context.getString(titleRes)
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun setTitle(title: String): T {
        this.title = title
        @Suppress("UNCHECKED_CAST")
        return this as T
    }

    fun show() {
        // Nothing is posted when build() returns null.
        showNotification(build())
    }

    private fun createContentIntent(): PendingIntent {
        // What to open the app to. Best practice is it should bring you directly to the latest content.
        intents?.let { intents ->
            if (intents.isNotEmpty()) {
                // NOTE: The last Intent is the one associated with the PendingIntent.
                return PendingIntent.getActivities(
                    context,
                    0,
                    intents,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent for the
        // same target is reused and its extras are replaced by these. FLAG_IMMUTABLE gives the
        // mutability flag that API 31 and later require.
        return PendingIntent.getActivity(
            context,
            0,
            createIntent(),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createIntent(): Intent {
        // Extras are put directly on the stored Intent, so an Intent passed to setIntent is itself
        // modified.
        val intent: Intent = this.intent ?: createDefaultIntent()
        extras?.let {
            it.forEach { entry ->
                intent.putExtra(entry.key, entry.value)
            }
        }
        // Written after the extras, so it overrides any extras entry with this key. Every build
        // gets a new 10-character alphanumeric value.
        intent.putExtra("google.message_id", RandomStringUtils.randomAlphanumeric(10))
        return intent
    }

    /**
     * Show the built [Notification]
     */
    private fun showNotification(notification: Notification?) {
        // A null notification is dropped without logging.
        if (notification != null) {
            // The receiver-form call resolves to the imported extension, not to this
            // private method.
            notification.showNotification(notificationId, context)
        }
    }

    companion object SettingsIntents {

        /**
         * Keys are channel ids. Unset fields take NotificationChannelConfig defaults, so
         * LOCATION_SERVICES keeps sound and default importance but turns vibration off.
         */
        val channelConfigs: Map<String, NotificationChannelConfig> = mapOf(
            Pair(
                "LOCATION_SERVICES",
                NotificationChannelConfig(
                    "Location Services",
                    vibrate = false
                )
            ),
            Pair(
                "GENERAL_INFORMATION",
                NotificationChannelConfig("General Information")
            ),
            Pair(
                "COMPLETE_RIDE_REMINDER",
                NotificationChannelConfig(
                    "Complete Ride Reminder",
                    importance = NotificationManager.IMPORTANCE_HIGH
                )
            )
        )

        /**
         * Opens the settings of a single notification channel, or the app settings below Android O.
         */
        fun createChannelSettingsIntent(context: Context, channelId: String): Intent {
            // Channels do not exist below Android O, so those versions fall back to the app's
            // settings screen.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PermissionUtils.getAppSettingsIntent(context)
            } else Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        }

        fun createAppSettingsIntent(context: Context): Intent {
            // Below Android O there is no notification-settings screen for the app, so this falls
            // back to the general app settings.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PermissionUtils.getAppSettingsIntent(context)
            } else Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
                Settings.EXTRA_APP_PACKAGE,
                context.packageName
            )
        }
    }

}

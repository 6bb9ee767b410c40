/*
 * Sends the user to other apps for help pages, URLs, e-mail, sharing and the store listing, and
 * copies text to the clipboard. Launches go through start, which swallows
 * ActivityNotFoundException, so callers get no signal when nothing handles an intent.
 */
package app.assets

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens help, links, e-mail, sharing and the store listing in other apps.
 */
object HelpLauncher {

    private const val HELP_CENTER_URL = "https://help.company.example/categories/support"

    @JvmStatic
    fun canHandleIntent(intent: Intent, context: Context): Boolean =
        intent.resolveActivity(context.packageManager) != null

    /** opens the help center */
    @JvmStatic
    fun launch(context: Context?) = openUrl(HELP_CENTER_URL, context)

    @JvmStatic
    fun openUrl(url: String?, context: Context?) {
        // A null context or a null or blank url makes this a no-op.
        if (context == null || url.isNullOrBlank()) return
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun sendEmail(subject: String?, body: String?, emails: Array<String>, context: Context?) {
        if (context == null) return
        // A bare mailto: uri with ACTION_SENDTO limits the choice to e-mail apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, emails)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        // The body extra is added only when it is non-null.
        body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        start(context, intent)
    }

    @JvmStatic
    fun share(text: String, context: Context?) {
        if (context == null) return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        start(context, Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun copyText(text: String?, context: Context?) {
        // Does nothing when context is null or the service is not a ClipboardManager. The text is
        // also used as the clip's label.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @JvmStatic
    fun openPlayStore(context: Context) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        // Prefers a store app through the market: scheme, and otherwise opens the web listing.
        if (canHandleIntent(market, context)) {
            start(context, market)
        } else {
            openUrl("https://play.google.com/store/apps/details?id=${context.packageName}", context)
        }
    }

    private fun start(context: Context, intent: Intent) {
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}

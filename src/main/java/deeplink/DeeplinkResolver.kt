package deeplink

import android.content.Intent
import android.os.Bundle

object DeeplinkResolver {

    /**
     * A logged-in account that is not synced yet goes through Splash, which forwards the deeplink
     * extras to MainActivity once the sync settles.
     */
    fun resolve(hasSession: Boolean, intent: Intent, accountSynced: Boolean): DeeplinkResult {
        if (intent.data != null) return DeeplinkResult.Unhandled

        val path = extractPath(intent)
        if (path != null && !(hasSession && !accountSynced)) {
            return DeeplinkResult.Navigate(path, intent.extras?.toMap())
        }
        return when {
            !hasSession -> DeeplinkResult.Launch(DeeplinkResult.Destination.INTRO)
            !accountSynced -> DeeplinkResult.Launch(DeeplinkResult.Destination.SPLASH, path?.let { deeplinkBundle(it) })
            else -> DeeplinkResult.Launch(DeeplinkResult.Destination.MAIN)
        }
    }

    /**
     * Branch's "$deeplink_path" wins over the plain "deeplink_path" extra; an empty path counts as
     * none.
     */
    fun extractPath(intent: Intent): String? =
        (intent.getStringExtra("\$deeplink_path") ?: intent.getStringExtra("deeplink_path"))
            ?.takeIf { it.isNotEmpty() }

    private fun Bundle.toMap(): Map<String, Any> =
        keySet().mapNotNull { key -> get(key)?.let { key to it } }.toMap()

    private fun deeplinkBundle(path: String) = Bundle().apply {
        putString("deeplink_path", path)
        putBoolean("com.teltanix.driver.entryPoint.main.view.MainActivity.extras.hasDeeplink", true)
    }
}

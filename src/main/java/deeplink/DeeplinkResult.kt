package deeplink

import android.os.Bundle

/**
 * What the launcher does with its intent.
 */
sealed class DeeplinkResult {

    /**
     * A deeplink path came in the intent's extras (a push, for example) and is routed at once.
     */
    class Navigate(val path: String?, val extras: Map<String, Any>?) : DeeplinkResult()

    /**
     * A start without a routable path: the entry screen for the session state, with any extras it
     * has to forward.
     */
    class Launch(val destination: Destination, val extras: Bundle? = null) : DeeplinkResult()

    /**
     * A link in the intent's data. Branch reads it and its callback decides the route.
     */
    object Unhandled : DeeplinkResult()

    enum class Destination { INTRO, SPLASH, MAIN }
}

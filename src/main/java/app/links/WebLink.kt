/*
 * Lists fixed web deep links as Deeplink constants. Each one gives back its URL, its optional
 * variable labels and its ordinal as its id.
 */
package app.links

import deeplink.Deeplink

/**
 * Deep links with a description and optional labels for their variables.
 */
enum class WebLink(
    override val description: String,
    private val link: String,
    private val variableLabels: Array<String>? = null
) : Deeplink {
    CHAT(
        description = "Chat",
        link = "https://deeplinks.example/chat",
    ),
    INVITE_FRIENDS(
        description = "Invite Friends",
        link = "https://deeplinks.example/sign-up",
    ),
    MARKETPLACE_SERIES(
        description = "Marketplace Series",
        link = "https://deeplinks.example/available_ride_series",
    ),
    MY_DOCUMENTS(
        description = "My Documents",
        link = "https://deeplinks.example/cddocuments",
    ),
    MY_RIDE_SERIES(
        description = "My Ride Series List",
        link = "https://deeplinks.example/my_ride_series",
    ),
    /**
     * The one "{0}" placeholder lines up with the one entry in variableLabels. The backslash stops
     * Kotlin from reading the dollar sign as a template, so the URL holds a literal "$".
     */
    MY_RIDE_SERIES_SPECIFIC(
        description = "My Ride Series (specific)",
        link = "https://deeplinks.example/ride_series?\$deeplink_path=my_series/{0}",
        variableLabels = arrayOf("Series UUID")
    ),
    RIDE_TUTORIAL(
        description = "Ride Tutorial",
        link = "https://deeplinks.example/ride-process",
    ),
    /**
     * The "\n" makes the description show on two lines.
     */
    SIGN_UP_FLOW(
        description = "Sign Up Flow\n(must be logged out)",
        link = "https://deeplinks.example/aKdrI6vS2nb",
    );

    override fun getUrl(): String {
        return link
    }

    /**
     * Returns null for every constant except MY_RIDE_SERIES_SPECIFIC, the only one given labels.
     */
    override fun getLabels(): Array<String>? {
        return variableLabels
    }
    /**
     * The id is the declaration position, so reordering or inserting constants changes the ids of
     * the constants after them.
     */
    override fun getId(): Int {
        return ordinal
    }
}

package deeplink

/**
 * A link into the app that the debug and test screens can list, fill in and open.
 */
interface Deeplink {
    val description: String

    fun getUrl(): String

    /**
     * Labels of the link's variables, in placeholder order; null when it has none.
     */
    fun getLabels(): Array<String>?

    fun getId(): Int
}

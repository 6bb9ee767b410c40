package app.notification.channel

/**
 * Three fixed singleton channels, plus NamedChannel for any other ID.
 */
sealed interface ChannelType {
    object UrgentChannel : ChannelType

    object DefaultChannel : ChannelType

    object SilentChannel : ChannelType

    /** A channel identified by its ID. */
    class NamedChannel(val channelId: String) : ChannelType
}

package nl.ns.lib.registerjourney.data

/**
 * The stored JSON form of the ctxRecon keys of the trips whose journey notifications are enabled.
 */
data class JourneyNotificationsPayload(
    val enabledJourneyNotifications: List<String>,
)

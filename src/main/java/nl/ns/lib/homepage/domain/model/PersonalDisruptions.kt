package nl.ns.lib.homepage.domain.model

/**
 * The personal disruptions widget: one message about the traveller's own trips.
 */
data class PersonalDisruptions(val information: InlineMessage)

package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.Serializable

/**
 * The weekdays on which a registered trip repeats.
 */
@Serializable
internal data class RepeatOnRequest(
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
)

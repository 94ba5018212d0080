/*
 * kotlinx.serialization decodes this payload into seven Boolean flags, one per weekday from Monday
 * through Sunday, each read from the property of the same name.
 */
package nl.ns.lib.registerjourney.data.network.response

import kotlinx.serialization.Serializable

@Serializable
public data class TripRepeatPreferencesResponse(
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean,
)

package nl.ns.feature.disruptions.overview.data.mapper

/**
 * Data class that wraps needed parameters to build the "minimal" and "maximum" travel time messages.
 * If both parameters are null no message is shown.
 * If only the maximum is present, only a message with the maximum additional time is displayed.
 *
 * @param min the minimum additional travel time.
 * @param max the maximum additional travel time.
 */
data class AdditionalTravelTimeInput(
    val min: Int? = null,
    val max: Int? = null,
)

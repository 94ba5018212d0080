/*
 * Describes a route tag as a colour type plus a number kept as text, so values like "14" are
 * passed through unchanged.
 */
package nl.ns.lib.tripdetails.data.model.modality.card.product

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.enums.RouteTagResponseSerializer

@Serializable
@JsonClass
data class RouteTagResponse(
    val type: Type,
    val number: String,
) {
    /**
     * This enum is read and written through RouteTagResponseSerializer, not the default enum
     * serialization.
     */
    @JsonClass
    @Serializable(with = RouteTagResponseSerializer::class)
    enum class Type {
        NEUTRAL,
        LIGHT_BLUE,
        BLUE,
        RED,
        YELLOW,
        GREEN,
        ORANGE,
        PURPLE,
        PINK,
        TEAL,
        UNSUPPORTED,
    }
}

/*
 * Pairs a route number, kept as a string, with a color type from a fixed set that includes
 * UNSUPPORTED.
 */
package nl.ns.lib.tripdetails.domain.model.modality.card.product

import java.io.Serializable

data class RouteTag(
    val type: Type,
    val number: String,
) : Serializable {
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
        UNSUPPORTED
    }
}

/*
 * Holds the widget its custom serializer decodes, or null for an unsupported state.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable(with = SavedTripsWidgetResponseSerializer::class)
data class SavedTripsWidgetResponse(
    val widget: SavedTripsWidgetInterface? = null,
)

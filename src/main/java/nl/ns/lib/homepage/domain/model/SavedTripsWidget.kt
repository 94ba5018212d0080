/*
 * Serializable wrapper around one SavedTripsWidgetContent value, its only property.
 */
package nl.ns.lib.homepage.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SavedTripsWidget(
    val content: SavedTripsWidgetContent,
)

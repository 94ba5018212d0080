/*
 * Error outcome of the saved-trips widget, carrying only a required message.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class SavedTripsWidgetError (
    val message: String,
) : SavedTripsWidgetInterface

/*
 * Sealed common type of the widget's content and error responses, allowing exhaustive when
 * branches.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

@Serializable
sealed interface SavedTripsWidgetInterface

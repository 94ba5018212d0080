/*
 * Serializable enum of three journey detail types, encoded by constant name.
 */
package nl.ns.lib.travelplanner.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
enum class JourneyDetailTypeRequest {
    BTM, TRAIN_XML, TRAIN_JSON
}

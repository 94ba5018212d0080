/*
 * Serializable set of kinds a journey detail link can have.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Constants decode by their exact names, so incoming strings must match them.
 */
@Serializable
enum class JourneyDetailTypeResponse {

    BTM,

    TRAIN_XML,

    @Suppress("EnumNaming") TRAIN_JSON,
}

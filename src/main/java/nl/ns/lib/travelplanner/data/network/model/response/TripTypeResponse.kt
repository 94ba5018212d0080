/*
 * Lists trip types that kotlinx.serialization decodes from JSON strings equal to these constant
 * names.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class TripTypeResponse {
    NS,
    NS_ACCESSIBLE,
    NEGENTWEE,
    GOOGLE,
    PAS;
}

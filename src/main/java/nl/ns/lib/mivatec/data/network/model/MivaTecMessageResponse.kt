/*
 * Holds a MivaTec message decoded from the network and converts it into the domain MivaTecMessage;
 * the two optional fields default to null when the payload omits them.
 */
package nl.ns.lib.mivatec.data.network.model

import kotlinx.serialization.Serializable
import nl.ns.lib.mivatec.domain.model.MivaTecMessage
import nl.ns.lib.travelplanner.data.network.model.response.NesPropertiesResponse
import nl.ns.lib.travelplanner.data.network.model.response.toNesProperties

@Serializable
data class MivaTecMessageResponse(
    val title: String,
    val disruptionIds: List<String>? = null,
    val nesProperties: NesPropertiesResponse? = null,
) {

    fun toDisruptionMessage(): MivaTecMessage {
        return MivaTecMessage(
            title = title,
            disruptionIds = disruptionIds.orEmpty(),
            nesProperties = nesProperties?.toNesProperties()
        )
    }
}

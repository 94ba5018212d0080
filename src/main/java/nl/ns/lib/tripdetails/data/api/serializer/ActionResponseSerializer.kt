/*
 * Picks the concrete ActionResponse subtype for each JSON action by reading its "template" string
 * first, so one polymorphic field can decode many kinds of action.
 */
package nl.ns.lib.tripdetails.data.api.serializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse

object ActionResponseSerializer : JsonContentPolymorphicSerializer<ActionResponse>(
    ActionResponse::class
) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ActionResponse> {

        // Matching is exact and case-sensitive, so "route" gives Route, but "Route" or a missing
        // template falls to Unknown instead of failing. The element must be a JSON object, or
        // jsonObject throws. Note that "disruption" maps to the plural Disruptions.
        return when (element.jsonObject["template"]?.jsonPrimitive?.content) {
            "nearby_me" -> ActionResponse.WelneTia.serializer()
            "departure_station" -> ActionResponse.DepartureStation.serializer()
            "btm_details" -> ActionResponse.BtmDetails.serializer()
            "train_details" -> ActionResponse.TrainDetails.serializer()
            "ticket_supplement" -> ActionResponse.TicketSupplement.serializer()
            "find_replacement" -> ActionResponse.FindReplacement.serializer()
            "departure_btm" -> ActionResponse.DepartureBtm.serializer()
            "url" -> ActionResponse.Url.serializer()
            "route" -> ActionResponse.Route.serializer()
            "qualtrics_survey" -> ActionResponse.QualtricsSurvey.serializer()
            "disruption" -> ActionResponse.Disruptions.serializer()
            else -> ActionResponse.Unknown.serializer()
        }
    }
}

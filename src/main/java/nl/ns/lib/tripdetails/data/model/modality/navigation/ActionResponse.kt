/*
 * Models the actions a trip-details navigation item can carry, as a sealed set of payload shapes
 * that JSON is decoded into. ActionResponseSerializer picks the subtype instead of the default
 * polymorphic scheme. Each subtype then decodes its own fields. Both nested enums use their own
 * serializers and include an UNSUPPORTED entry.
 */
package nl.ns.lib.tripdetails.data.model.modality.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive
import nl.ns.framework.json.JsonClass
import nl.ns.lib.travelplanner.data.network.model.response.LegResponse
import nl.ns.lib.travelplanner.data.network.model.response.MessageResponse
import nl.ns.lib.tripdetails.data.api.serializer.ActionResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.ActionUrlTypeSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.FromToResponseSerializer

@Serializable(with = ActionResponseSerializer::class)
@JsonClass
sealed interface ActionResponse {
    @Serializable
    @JsonClass
    data class Unknown(val template: String) : ActionResponse

    @Serializable
    @JsonClass
    data class Url(val link: String, val type: Type) : ActionResponse {
        @Serializable(with = ActionUrlTypeSerializer::class)
        @JsonClass
        enum class Type {
            INTERNAL,
            EXTERNAL,
            DEEPLINK,
            /**
             * Any code that branches on Type must handle UNSUPPORTED as well as the three link
             * kinds.
             */
            UNSUPPORTED;
        }
    }

    @Serializable
    @JsonClass
    data class TrainDetails(val leg: LegResponse) : ActionResponse

    @Serializable
    @JsonClass
    data class DepartureBtm(val leg: LegResponse, val fromTo: FromToResponse) : ActionResponse {
        /**
         * This enum follows the same pattern as Url.Type: it has its own serializer and an
         * UNSUPPORTED entry beside the two endpoints.
         */
        @Serializable(with = FromToResponseSerializer::class)
        @JsonClass
        enum class FromToResponse {
            ORIGIN,
            DESTINATION,
            UNSUPPORTED;
        }
    }

    @Serializable
    @JsonClass
    data class FindReplacement(val ctxRecon: String, val replacementContext: String) : ActionResponse

    @Serializable
    @JsonClass
    data class Disruptions(val message: MessageResponse) : ActionResponse

    @Serializable
    @JsonClass
    data class BtmDetails(val leg: LegResponse) : ActionResponse

    @Serializable
    @JsonClass
    data class Route(val leg: LegResponse) : ActionResponse

    @Serializable
    @JsonClass
    data class DepartureStation(val uicCode: String, val name: String) : ActionResponse

    @Serializable
    @JsonClass
    data class WelneTia(
        val name: String,
        val latitude: Double,
        val longitude: Double,
        val welneTiaMapping: String,
    ) : ActionResponse

    /**
     * The two UIC codes default to null, so JSON that leaves them out still decodes. The other
     * four fields have no default and must be present.
     */
    @Serializable
    @JsonClass
    data class TicketSupplement(
        val propositionId: String,
        val propositionTitle: String,
        val propositionSkeletonLoadingSize: String,
        val travelDate: String,
        val originUicCdCode: String? = null,
        val destinationUicCdCode: String? = null,
    ) : ActionResponse

    /**
     * The properties field may be absent or null. Its values stay as JsonPrimitive, so strings,
     * numbers and booleans are not converted until read.
     */
    @Serializable
    @JsonClass
    data class QualtricsSurvey(
        val id: String,
        val properties: Map<String, JsonPrimitive>? = null,
    ) : ActionResponse
}

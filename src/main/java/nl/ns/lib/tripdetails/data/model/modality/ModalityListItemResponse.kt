package nl.ns.lib.tripdetails.data.model.modality

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.tripdetails.data.api.serializer.ActionResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.MessageResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.ModalityListResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.MessageTypeSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.ModalityTypeResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.StepHighlightTypeResponseSerializer
import nl.ns.lib.tripdetails.data.api.serializer.enums.TripStatusResponseSerializer
import nl.ns.lib.tripdetails.data.model.modality.card.CardMessageResponse
import nl.ns.lib.tripdetails.data.model.modality.card.ProgressResponse
import nl.ns.lib.tripdetails.data.model.modality.card.product.ProductInfoResponse
import nl.ns.lib.tripdetails.data.model.modality.navigation.ActionResponse
import nl.ns.lib.tripdetails.data.model.modality.step.StepMessageResponse

/**
 * Represents a response format for modality list used in API calls.
 * Implementation classes of this interface are [ModalityListItemResponse.Card],
 * [ModalityListItemResponse.Destination], [ModalityListItemResponse.Highlight],
 * [ModalityListItemResponse.Message], [ModalityListItemResponse.Origin],
 * [ModalityListItemResponse.Step] and [ModalityListItemResponse.Unknown].
 */
@JsonClass
@Serializable(with = ModalityListResponseSerializer::class)
sealed interface ModalityListItemResponse {
    /**
     * Represents a data transfer class that encapsulates information related to a travel card.
     *
     * @property destination Details of the trip's destination.
     * @property duration Duration of the trip as a string.
     * @property messages Messages related to the trip.
     * @property origin Details of the trip's origin.
     * @property productInfo Product related information for this trip.
     * @property progress Progress indicator of the trip.
     * @property status Status of the trip modality.
     * @property type Type of the modality trip.
     */
    @JsonClass
    @Serializable
    data class Card(
        val destination: OriginDestinationResponse,
        val duration: String,
        val messages: List<@Serializable(MessageResponseSerializer::class) CardMessageResponse>,
        val origin: OriginDestinationResponse,
        val productInfo: ProductInfoResponse,
        val progress: ProgressResponse,
        @Serializable(TripStatusResponseSerializer::class)
        val status: TripStatusResponse,
        @Serializable(ModalityTypeResponseSerializer::class)
        val type: ModalityTypeResponse
    ) : ModalityListItemResponse

    /**
     * Represents the destination modality trip.
     * This carries the same meaning with [Origin]
     *
     * @property label Description of the destination.
     * @property name Specific name related to [label] attribute.
     * @property progress Progress indicator of the trip.
     * @property status Trip status in the context of destination.
     */
    @JsonClass
    @Serializable
    data class Destination(
        val label: String,
        val name: String,
        val progress: ProgressResponse,
        @Serializable(TripStatusResponseSerializer::class)
        val status: TripStatusResponse
    ) : ModalityListItemResponse

    /**
     * Represents the highlighted part of the modality trip.
     *
     * @property label Description of the highlighted trip part.
     * @property linkText Text of the link.
     * @property type Type of the highlight.
     * @property action Associated action to perform from the UI on behalf of user interaction.
     */
    @Serializable
    @JsonClass
    data class Highlight(
        val label: String,
        val linkText: String,
        val type: Type,
        @Serializable(ActionResponseSerializer::class)
        val action: ActionResponse?
    ) : ModalityListItemResponse {
        /**
         * Represents the type of the highlighted element.
         * Available highlight types.
         */
        @Serializable(with = StepHighlightTypeResponseSerializer::class)
        @JsonClass
        enum class Type { INFO, OFFER, DEFAULT }
    }

    /**
     * Represents a message within a modality trip.
     *
     * @property label Description of the message.
     * @property status Status of the message (e.g. [Status.CRITICAL])
     * @property action Associated action to perform from the UI on behalf of user interaction.
     */
    @Serializable
    @JsonClass
    data class Message(
        val label: String,
        val status: Status,
        @Serializable(ActionResponseSerializer::class)
        val action: ActionResponse? = null
    ) : ModalityListItemResponse {
        /**
         * Represents the type of the interactive message.
         * Available message types.
         */
        @Serializable(with = MessageTypeSerializer::class)
        @JsonClass
        enum class Status { ATTENTION, CRITICAL, INFO, UNSUPPORTED }
    }

    /**
     * Represents the origin modality trip.
     * This carries the same meaning with [Destination]
     *
     * @property label Description of the origin.
     * @property name Specific name related to [label] attribute.
     * @property progress Progress indicator of the trip.
     */
    @Serializable
    @JsonClass
    data class Origin(
        val label: String,
        val name: String,
        val progress: ProgressResponse
    ) : ModalityListItemResponse

    /**
     * Represents the steps for modality trip.
     *
     * @property duration Duration of the trip step as a string.
     * @property label Label for the particular step.
     * @property messages List of messages.
     * @property status Status of the step.
     * @property progress Progress indicator of the step.
     * @property action Associated action to perform from the UI on behalf of user interaction.
     */
    @Serializable
    @JsonClass
    data class Step(
        val duration: String? = null,
        val label: String? = null,
        val messages: List<StepMessageResponse> = emptyList(),
        @Serializable(TripStatusResponseSerializer::class)
        val status: TripStatusResponse,
        val progress: ProgressResponse,
        @Serializable(ActionResponseSerializer::class)
        val action: ActionResponse? = null
    ) : ModalityListItemResponse

    /**
     * Fallback variant with no KDoc above it. Every property is optional, so a payload carrying
     * nothing but a template name still deserializes. Keeping it means adding new variants
     * elsewhere does not break decoding of lists sent with templates this model does not know yet.
     * The polymorphic choice is made by ModalityListResponseSerializer on the interface, not by a
     * class discriminator on each variant. When adding a new variant, register it there, or it
     * will only ever decode as this type or fail.
     */
    @Serializable
    @JsonClass
    data class Unknown(val template: String? = null) : ModalityListItemResponse

    /**
     * Empty companion object, kept so that extension functions or serializer lookups can be
     * declared on ModalityListItemResponse itself. Removing it breaks any code that refers to
     * ModalityListItemResponse.Companion.
     */
    companion object
}

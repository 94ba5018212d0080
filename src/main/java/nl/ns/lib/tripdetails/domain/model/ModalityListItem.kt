/*
 * Defines the closed set of row kinds that a trip's detail list can hold, from origin, cards,
 * steps, highlights and messages to destination, each an immutable data class with value equality.
 * Every row shares progress and status types with its neighbours, so a list can be built in travel
 * order.
 */
package nl.ns.lib.tripdetails.domain.model

import java.io.Serializable

import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage
import nl.ns.lib.tripdetails.domain.model.modality.card.Progress
import nl.ns.lib.tripdetails.domain.model.modality.card.product.ProductInfo
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage

/**
 * Because the interface is sealed, an exhaustive `when` must cover each subtype, so adding one
 * breaks such branches. Java serialization also needs every property type here to be Serializable.
 */
sealed interface ModalityListItem : Serializable {

    data class Origin(
        val label: String,
        val name: String,
        val progress: Progress
    ) : ModalityListItem

    data class Destination(
        val label: String,
        val name: String,
        val progress: Progress,
        val status: TripStatus
    ) : ModalityListItem

    data class Highlight(
        val label: String,
        val linkText: String,
        val type: Type,
        val action: Action?
    ): ModalityListItem{
        enum class Type{INFO, OFFER, DEFAULT}
    }

    data class ModalityCard(
        val type: TravelType,
        val status: TripStatus,
        val duration: String,
        val progress: Progress,
        val origin: OriginDestination,
        val destination: OriginDestination,
        val productInfo: ProductInfo,
        val messages: List<CardMessage>
    ) : ModalityListItem

    /**
     * Duration and label may be null, unlike those on cards.
     */
    data class Step(
        val duration: String?,
        val label: String?,
        val status: TripStatus,
        val messages: List<StepMessage>,
        val progress: Progress,
        val action: Action?
    ) : ModalityListItem

    data class Message(
        val label: String,
        val status: Status,
        val action: Action?
    ) : ModalityListItem{
        enum class Status{ATTENTION, CRITICAL, INFO, UNSUPPORTED}
    }

    /**
     * Carries only its template string, with no progress or status.
     */
    data class Unknown(
        val template: String
    ) : ModalityListItem
}

package nl.ns.component.planner.trip.models

import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.LegTransferStep
import nl.ns.core.travelplanner.domain.model.Message

/**
 * -- READ FIRST --
 *
 * The sealed type describes every possible rowtype within a trip. [TripRow]s are entirely based on this hierarchy,
 * so any changes will then also be reflected in the trip page overall
 *
 * this sealed class hierarchy defines the different types of rows that can be displayed in a trip
 *
 * -- New types --
 * New types must be defined only if they have different behaviour to other types
 *
 * New types must also be thoroughly documented _here_ so that it is easier to understand the row item
 */
sealed interface TripRowType {
    /**
     * A generic message row, for example the text of an info note of a leg.
     *
     * WARNING: try not to use this, in case something needs to change with those elements only
     */
    data class GenericMessage(val message: String, val style: NesProperties?) : TripRowType

    /**
     * Indicates a transfer step within a trip, such as walking to a different platform.
     *
     * @property content The details of the transfer step.
     */
    data class TransferStep(val content: LegTransferStep) : TripRowType

    /**
     * Represents a departure point.
     */
    data object Departure : TripRowType

    /**
     * Represents an arrival point.
     */
    data object Arrival : TripRowType

    /**
     * The [SharedModality] indicates the company, but not necessarily the product in that case. This must be shown differently
     * in comparison to the [TripRowType.ProductInfo]
     */
    data object SharedModality : TripRowType

    /**
     * Single-node rows replace the regular departure and arrival rows for a walking leg that
     * begins or ends the trip. A walking leg inside the trip gets no departure or arrival row at
     * all. Because these are distinct objects, an equality check against Departure or Arrival does
     * not match them, so the card grouping never treats them as a group boundary.
     */
    sealed interface SingleNode : TripRowType {
        /**
         * Represents a departure type for a single node leg, such as walking from `Noord` to `Amsterdam`
         */
        data object Departure : SingleNode

        /**
         * Represents an arrival type for a single node leg, such as walking from `Noord` to `Amsterdam`
         */
        data object Arrival : SingleNode
    }

    /**
     * Reflects the base product information for a leg, for example `Intercity` or `Sneltrein`
     */
    data object ProductInfo : TripRowType

    /**
     * A specialized message row for leg messages.
     *
     * Carries a full [Message] object of the leg.
     */
    data class LegMessage(val message: Message) : TripRowType

    /**
     * Represents the "meer info" row containing punctuality & crowdedness for the selected leg.
     */
    data object LegMoreInfo : TripRowType
}

/*
 * Formats of journey detail links. Leg.getBtmJourneyDetailLink looks up BTM.
 */
package nl.ns.core.travelplanner.domain.model

enum class JourneyDetailType {
    BTM,
    TRAIN_XML,
    TRAIN_JSON
}

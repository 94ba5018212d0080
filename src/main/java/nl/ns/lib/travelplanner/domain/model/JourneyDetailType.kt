/*
 * Three journey-detail kinds: BTM, plus train data as XML or JSON.
 */
package nl.ns.lib.travelplanner.domain.model

enum class JourneyDetailType {
    BTM,
    TRAIN_XML,
    TRAIN_JSON
}

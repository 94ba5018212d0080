/*
 * Two argument-free contact screens, each a singleton object, so equality is identity.
 */
package nl.ns.component.navigation.destinations

sealed interface DirectContactDestination : Destination {
    object TravelAssistanceContact : DirectContactDestination
    object ReportDisturbance : DirectContactDestination
}

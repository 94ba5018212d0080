/*
 * Lists two settings destinations with no arguments, both singletons implementing Destination
 * through SettingsDestination.
 */
package nl.ns.component.navigation.destinations

sealed interface SettingsDestination : Destination {
    data object ReadMoreTrainDetectionInfo : SettingsDestination
    data object ReadMoreTrainDetectionWifi : SettingsDestination
}

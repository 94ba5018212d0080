/*
 * Exposes one singleton train-radar destination through the sealed TrainRadarDestination
 * interface.
 */
package nl.ns.component.navigation.destinations

sealed interface TrainRadarDestination : Destination {
    object TrainRadar : TrainRadarDestination
}

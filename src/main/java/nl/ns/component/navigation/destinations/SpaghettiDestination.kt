/*
 * Lists argument-free destinations as data objects, so each has one instance and a when over the
 * sealed interface can match all of them.
 */
package nl.ns.component.navigation.destinations

/**
 * Screens that still live in the older app module; they carry no arguments.
 */
sealed interface SpaghettiDestination : Destination {
    data object Settings : SpaghettiDestination
    data object News : SpaghettiDestination
    data object TrainRadar : SpaghettiDestination
}

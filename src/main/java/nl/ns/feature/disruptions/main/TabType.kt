/*
 * Lists the two tabs of the main disruptions screen.
 */
package nl.ns.feature.disruptions.main

internal enum class TabType {
    DISRUPTIONS,
    UPCOMING_MAINTENANCE
}

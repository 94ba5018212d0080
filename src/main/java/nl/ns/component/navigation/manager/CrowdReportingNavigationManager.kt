/*
 * Opens a CrowdReportingDestination and registers to receive the result that the screen sends
 * back.
 */
package nl.ns.component.navigation.manager

import nl.ns.component.navigation.destinations.CrowdReportingDestination

interface CrowdReportingNavigationManager {

    fun registerForCrowdReportingResult()

    fun navigateTo(destination: CrowdReportingDestination)
}

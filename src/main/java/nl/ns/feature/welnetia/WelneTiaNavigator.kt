/*
 * Callback contract through which navigation to a given destination is requested.
 */
package nl.ns.feature.welnetia

import nl.ns.component.navigation.destinations.Destination

interface WelneTiaNavigator {
    fun onNavigateTo(destination: Destination)
}

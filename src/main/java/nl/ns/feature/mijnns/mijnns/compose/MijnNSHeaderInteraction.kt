/*
 * Callbacks through which the header reports change-name clicks and navigation requests.
 */
package nl.ns.feature.mijnns.mijnns.compose

import nl.ns.component.navigation.destinations.Destination

interface MijnNSHeaderInteraction {
    fun onChangeNameClick()
    fun navigateTo(destination: Destination)
}

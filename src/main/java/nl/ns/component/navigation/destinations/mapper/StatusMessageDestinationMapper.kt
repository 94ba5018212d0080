/*
 * Maps a status message's target to a navigation destination, turning a login-screen target into a
 * MijnNS login destination that keeps its preselectBusiness flag.
 */
package nl.ns.component.navigation.destinations.mapper

import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.lib.mijnns.model.StatusMessageDestination

class StatusMessageDestinationMapper {

    fun map(
        statusMessageDestination: StatusMessageDestination,
    ): Destination {
        // This when has no else branch, so any new status target needs its own branch.
        return when (statusMessageDestination) {
            is StatusMessageDestination.LoginScreen -> MijnNSDestination.Login(
                preselectBusiness = statusMessageDestination.preselectBusiness,
            )
        }
    }
}

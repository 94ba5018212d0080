/*
 * Where a status message can lead; LoginScreen carries a preselectBusiness flag.
 */
package nl.ns.lib.mijnns.model

sealed interface StatusMessageDestination {
    data class LoginScreen(val preselectBusiness: Boolean) :
        StatusMessageDestination
}

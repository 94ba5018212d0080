/*
 * Three exclusive button states; only LoggedIn carries a display name, held as a ResString.
 */
package nl.ns.lib.mijnns.model

import nl.ns.framework.localization.ResString

sealed interface LoginButtonState {
    data object Login : LoginButtonState
    data object Loading : LoginButtonState
    data class LoggedIn(val displayName: ResString) : LoginButtonState
}

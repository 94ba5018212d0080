/*
 * Pairs a login flag with a token expiration Duration, which stays null unless given.
 */
package nl.ns.feature.settings.ui.developer

import java.time.Duration

data class IsLoggedInBusiness(
    val loggedIn: Boolean,
    val tokenExpiration: Duration? = null
)

/*
 * Sends the redirect URL under the JSON key "redirect".
 */
package nl.ns.lib.authentication.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticateUrlRequest(@SerialName("redirect") val redirectUrl: String)

/*
 * Builds a fixed web link with the token inserted as-is as a query parameter.
 */
package nl.ns.android.zakelijk.api

object ZakelijkApiConfig {

    fun getGreenWheelsUrl(token: String) = "https://www.greenwheels.nl/zakelijk/nsbc?token=$token"
}

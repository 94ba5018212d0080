/*
 * Serializable company record holding a name and a phone number string.
 */
package nl.ns.plugin.taxi.booking.domain.model

import java.io.Serializable

data class Company(
    val name: String,
    val phoneNumber: String,
) : Serializable

/*
 * Wraps one placeholder string and is Serializable, so the Serializable FromToSearch can hold it.
 */
package nl.ns.feature.taxi.domain.model

import java.io.Serializable

data class LocationInputField(
    val placeholder: String
) : Serializable

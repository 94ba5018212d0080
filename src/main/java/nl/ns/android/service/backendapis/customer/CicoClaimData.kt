/*
 * Holds optional from and to stations, and can be written with Java serialization.
 */
package nl.ns.android.service.backendapis.customer

import java.io.Serializable

data class CicoClaimData(
        val fromStation: String?,
        val toStation: String?) : Serializable

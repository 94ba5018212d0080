/*
 * Serializable request body carrying a single code string, serialized under its property name.
 */
package nl.ns.lib.cotraveldiscount.data.api

import kotlinx.serialization.Serializable

@Serializable
internal data class GetCoTravelCodeDetailsRequestBody(val code: String)

/*
 * Carries a card status decoded by kotlinx.serialization, and every field accepts null.
 */
package nl.ns.lib.authentication.data.network.response.auth

import androidx.annotation.Keep
import hirondelle.date4j.DateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class CardStatusResponse(
    val status: String?,
    @Contextual val date: DateTime?,
    val operator: String?,
    val type: String?,
    val balance: Long?,
    val lastLocation: String?,
    val encryptedChipId: String?,
)

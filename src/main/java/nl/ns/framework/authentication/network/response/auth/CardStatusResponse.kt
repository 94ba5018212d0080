/*
 * Models a card status reply for kotlinx serialization, with every field nullable.
 */
package nl.ns.framework.authentication.network.response.auth

import androidx.annotation.Keep
import hirondelle.date4j.DateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from stripping the class; the Contextual date needs a DateTime
 * serializer registered in the Json serializers module.
 */
@Keep
@Serializable
data class CardStatusResponse(
    val status: String?,
    @Contextual
    val date: DateTime?,
    val operator: String?,
    val type: String?,
    val balance: Long?,
    val lastLocation: String?
)

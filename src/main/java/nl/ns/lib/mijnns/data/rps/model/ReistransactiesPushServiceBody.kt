/*
 * Models a push-registration request body as one of two variants; OVCP adds a card expiry date and
 * language to the card, token and platform fields it shares with MToken.
 */
package nl.ns.lib.mijnns.data.rps.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * The named serializer, not default sealed handling, writes both variants.
 */
@Serializable(ReistransactiesPushBodySerializer::class)
@JsonClass
sealed interface ReistransactiesPushServiceBody {
    /**
     * All fields are plain strings, including cardExpirationDate.
     */
    @Serializable
    data class OVCP(
        val cardNumber: String,
        val cardType: String,
        val cardExpirationDate: String,
        val pushToken: String,
        val language: String,
        val platform: String
    ) : ReistransactiesPushServiceBody

    @Serializable
    data class MToken(
        val cardNumber: String,
        val cardType: String,
        val pushToken: String,
        val platform: String
    ) : ReistransactiesPushServiceBody
}

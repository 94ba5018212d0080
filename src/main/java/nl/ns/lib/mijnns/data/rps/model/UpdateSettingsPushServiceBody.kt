/*
 * Models the request body for updating push settings as one of two shapes, both carrying platform,
 * push token and check-in and check-out flags.
 */
package nl.ns.lib.mijnns.data.rps.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

/**
 * Serializing through the interface type goes through UpdateSettingsPushBodySerializer instead of
 * the default sealed-class polymorphism.
 */
@Serializable(with = UpdateSettingsPushBodySerializer::class)
@JsonClass
sealed interface UpdateSettingsPushServiceBody {

    @Serializable
    data class MToken(
        val platform: String,
        val pushToken: String,
        val checkInMessage: Boolean,
        val checkOutMessage: Boolean,
    ) : UpdateSettingsPushServiceBody

    /**
     * Same fields as MToken, plus the silentPushMessage flag.
     */
    @Serializable
    data class OVCP(
        val platform: String,
        val pushToken: String,
        val checkInMessage: Boolean,
        val checkOutMessage: Boolean,
        val silentPushMessage: Boolean,
    ) : UpdateSettingsPushServiceBody
}

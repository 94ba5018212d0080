/*
 * Models a push-registration response as a sealed JSON type whose concrete class is picked by the
 * "cardType" field, so decoding yields OVCP or MToken depending on that value.
 */
package nl.ns.lib.mijnns.data.rps.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClassDiscriminator("cardType")
@JsonClass
public sealed interface RegistrationPushServiceResponse {

    @SerialName("OVCP")
    @Serializable
    public data class OVCP(
        val uuid: String,
        @Transient val cardType: String = "OVCP",
        val platform: String,
        val pushToken: String,
        val language: String,
        val checkInMessage: Boolean,
        val checkOutMessage: Boolean,
        val silentPushMessage: Boolean
    ) : RegistrationPushServiceResponse

    /**
     * Unlike OVCP, MToken carries an mToken value but no language or silentPushMessage.
     */
    @SerialName("MTOKEN")
    @Serializable
    public data class MToken(
        val uuid: String,
        val mToken: String,
        @Transient val cardType: String = "MTOKEN",
        val platform: String,
        val pushToken: String,
        val checkInMessage: Boolean,
        val checkOutMessage: Boolean
    ) : RegistrationPushServiceResponse
}

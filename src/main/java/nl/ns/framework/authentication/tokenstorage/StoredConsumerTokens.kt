/*
 * Converts consumer tokens to and from a serializable stored form, writing the expiration
 * date-time as epoch seconds under the key "expires_at" and reading it back. Both directions use
 * UTC, so a round trip keeps the same date-time to the whole second.
 */
package nl.ns.framework.authentication.tokenstorage

import java.time.LocalDateTime
import java.time.ZoneOffset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import nl.ns.framework.authentication.model.auth.ConsumerTokens

@Serializable
internal data class StoredConsumerTokens(
    val accessToken: String,
    val refreshToken: String,
    @SerialName("expires_at")
    val expiresAt: Long? = null,
) {

    fun mapToConsumerTokens(): ConsumerTokens {
        // A missing expiry stays null; for example, 0 becomes 1970-01-01T00:00.
        val expiresAt = expiresAt?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
        return ConsumerTokens(accessToken = accessToken, refreshToken = refreshToken, expirationDate = expiresAt)
    }

    companion object {
        fun mapFromConsumerTokens(source: ConsumerTokens): StoredConsumerTokens {
            val expiresAtSeconds = source.expirationDate?.toEpochSecond(ZoneOffset.UTC)
            return StoredConsumerTokens(
                accessToken = source.accessToken,
                refreshToken = source.refreshToken,
                expiresAt = expiresAtSeconds,
            )
        }
    }
}

/*
 * Converts between ConsumerTokens and a serializable stored form, keeping the expiration as epoch
 * seconds under expires_at while the two token fields keep their property names as keys.
 */
package nl.ns.lib.authentication.data.tokenstorage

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
        // Reads expiresAt as UTC epoch seconds with zero nanoseconds, so 90 becomes 00:01:30 on
        // the epoch day; a null expiresAt gives a null expirationDate.
        val expirationDate = this.expiresAt?.let { LocalDateTime.ofEpochSecond(it, 0, ZoneOffset.UTC) }
        return ConsumerTokens(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expirationDate = expirationDate,
        )
    }

    companion object {
        fun mapFromConsumerTokens(source: ConsumerTokens): StoredConsumerTokens {
            // Treats the LocalDateTime as UTC, matching mapToConsumerTokens, so a round trip keeps
            // whole seconds but drops any fraction of a second.
            val expiresAt = source.expirationDate?.toEpochSecond(ZoneOffset.UTC)
            return StoredConsumerTokens(
                accessToken = source.accessToken,
                refreshToken = source.refreshToken,
                expiresAt = expiresAt,
            )
        }
    }
}

/*
 * Persists business tokens as one JSON string under a single fixed key in a key-value store. On
 * save the tokens are copied into Oauth2TokenData with the expiry as UTC epoch seconds, and on
 * read that conversion is reversed.
 */
package nl.ns.framework.authentication.storage

import java.time.LocalDateTime
import java.time.ZoneOffset

import kotlinx.serialization.json.Json

import nl.ns.framework.authentication.model.auth.BusinessTokens
import nl.ns.framework.storage.KeyValueStore

internal class BusinessAuthenticationStorageImpl(
    private val keyValueStore: KeyValueStore
) : BusinessAuthenticationStorage {

    override suspend fun saveBusinessTokens(tokens: BusinessTokens) {
        val businessTokenData =
            Oauth2TokenData(
                accessToken = tokens.accessToken,
                refreshToken = tokens.refreshToken,
                expiresAt = tokens.expirationDate?.toEpochSecond(ZoneOffset.UTC),
                tokens.cdc
            )
        // The key is fixed, so each save overwrites the tokens stored before it.
        keyValueStore.setString(
            key = KEY,
            Json.encodeToString(businessTokenData)
        )
    }

    override suspend fun getBusinessTokens(): BusinessTokens? {
        val json = keyValueStore.getStringOrNull(KEY)
        // An absent key yields null. A stored string that is not valid token JSON makes decoding
        // throw, and the exception reaches the caller.
        val businessTokenData: Oauth2TokenData? = json?.let { Json.decodeFromString(it) }
        return businessTokenData?.let {
            BusinessTokens(
                accessToken = businessTokenData.accessToken,
                refreshToken = businessTokenData.refreshToken,
                expirationDate = businessTokenData.expiresAt?.let { expiredAt ->
                    LocalDateTime.ofEpochSecond(
                        expiredAt,
                        0,
                        ZoneOffset.UTC
                    )
                },
                cdc = businessTokenData.cdc
            )
        }
    }

    override suspend fun removeBusinessTokens() {
        keyValueStore.remove(KEY)
    }

    private companion object {
        /**
         * The single key shared by save, read and remove.
         */
        @Deprecated("Use this solely in case of migration a new datastore")
        const val KEY = "business_oauth_token"
    }
}

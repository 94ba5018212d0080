/*
 * Stores consumer tokens as JSON in encrypted shared preferences, as the canary copy that is
 * compared against the main storage. If the encrypted file cannot be created, the preferences stay
 * null and every operation does nothing, with reads returning null. Saving or removing also sets
 * an import flag, which lets the canary repository tell an unwritten canary from a disagreeing
 * one.
 */
package nl.ns.lib.authentication.data.tokenstorage

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import kotlinx.serialization.json.Json

import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.storage.ConsumerAuthenticationStorage

import timber.log.Timber

internal class EncryptedConsumerAuthenticationStorage @VisibleForTesting internal constructor(private val encryptedSharedPreferences: SharedPreferences?) : ConsumerAuthenticationStorage {

    internal constructor(context: Context) : this(
        tryCreateEncryptedPreferences(context),
    )

    private companion object {
        private const val FILE_NAME = "CONSUMER_TOKENS_CANARY"
        private const val TOKEN_PREF_ID = "consumer_token"
        private const val DID_INITIAL_IMPORT_PREF_ID = "did_initial_import"

        // Any throwable from creating the key or the file is logged and turned into null, so the
        // caller still gets a usable instance.
        private fun tryCreateEncryptedPreferences(context: Context): SharedPreferences? {
            return try {
                EncryptedSharedPreferences(
                    context,
                    FILE_NAME,
                    MasterKey(context, keyScheme = MasterKey.KeyScheme.AES256_GCM),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
                )
            } catch (t: Throwable) {
                Timber.e(
                    CanaryException("Could not initialize EncryptedSharedPreferences", t),
                )
                null
            }
        }
    }

    private fun markImport() {
        // Once set, the flag stays true because no method here clears it, so later calls skip the
        // write.
        if (!didInitialImport()) {
            encryptedSharedPreferences?.edit()?.putBoolean(DID_INITIAL_IMPORT_PREF_ID, true)?.apply()
        }
    }

    /**
     * Returns false before the first save or remove, and also when the preferences could not be
     * created.
     */
    fun didInitialImport(): Boolean =
        encryptedSharedPreferences?.getBoolean(DID_INITIAL_IMPORT_PREF_ID, false) ?: false

    fun encryptedPreferencesDidSetupOk(): Boolean =
        encryptedSharedPreferences != null

    override fun getConsumerTokens(): ConsumerTokens? =
        synchronized(this) {
            encryptedSharedPreferences?.getString(TOKEN_PREF_ID, null)?.let {
                // A malformed stored string makes decoding throw, and the canary repository
                // catches that as a failure.
                Json.decodeFromString(StoredConsumerTokens.serializer(), it).mapToConsumerTokens()
            }
        }

    override fun removeConsumerTokens() {
        synchronized(this) {
            encryptedSharedPreferences?.edit()
                ?.remove(TOKEN_PREF_ID)?.apply()
            markImport()
        }
    }

    override suspend fun saveConsumerTokens(tokens: ConsumerTokens) {
        synchronized(this) {
            encryptedSharedPreferences?.edit()
                ?.putString(
                    TOKEN_PREF_ID,
                    Json.encodeToString(
                        StoredConsumerTokens.serializer(),
                        StoredConsumerTokens.mapFromConsumerTokens(tokens),
                    ),
                )
                ?.apply()
            // apply() updates memory at once and writes to disk in the background, so the new
            // token reads back immediately.
            markImport()
        }
    }
}

/*
 * The existing storage stays authoritative: each call reaches it first, and its result is what
 * callers get, before the encrypted canary receives the same call. Throwables from the canary,
 * including a failed equality check on reads, are caught here and are logged only when the
 * reporting flag is on.
 */
package nl.ns.lib.authentication.data

import nl.ns.lib.authentication.data.tokenstorage.CanaryException
import nl.ns.lib.authentication.data.tokenstorage.EncryptedConsumerAuthenticationStorage
import nl.ns.framework.authentication.ConsumerTokensRepository
import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.storage.ConsumerAuthenticationStorage
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository

import timber.log.Timber

/**
 * Serves tokens from [actual] while mirroring every operation to the encrypted canary storage,
 * reporting mismatches and failures of the canary when the reporting flag is enabled.
 */
internal class ConsumerTokensCanaryRepository(
    private val actual: ConsumerAuthenticationStorage,
    private val encryptionCanary: EncryptedConsumerAuthenticationStorage,
    private val featureFlagRepository: FeatureFlagRepository,
) : ConsumerTokensRepository {
    override fun getConsumerTokens(): ConsumerTokens? {
        val originalData = actual.getConsumerTokens()
        try {
            val canaryData = encryptionCanary.getConsumerTokens()
            // A mismatch only counts once the canary has opened and has had a save or remove.
            // Before that it holds no token, and it would differ from populated original data.
            check(
                !encryptionCanary.encryptedPreferencesDidSetupOk() || !encryptionCanary.didInitialImport() ||
                    canaryData == originalData,
            ) { "Data not equal" }
        } catch (t: Throwable) {
            if (featureFlagRepository.get(FeatureFlag.SingleValue.EncryptedPreferencesCanaryReporting)) {
                Timber.e(CanaryException("getConsumerTokens() failed", t))
            }
        }
        // The original data is returned even when the canary throws or disagrees.
        return originalData
    }

    override fun removeConsumerTokens() {
        actual.removeConsumerTokens()
        try {
            encryptionCanary.removeConsumerTokens()
        } catch (t: Throwable) {
            if (featureFlagRepository.get(FeatureFlag.SingleValue.EncryptedPreferencesCanaryReporting)) {
                Timber.e(CanaryException("removeConsumerTokens() failed", t))
            }
        }
    }

    override suspend fun storeConsumerTokens(tokens: ConsumerTokens) {
        // If this write throws, the canary is skipped and the exception propagates to the caller.
        actual.saveConsumerTokens(tokens)
        try {
            encryptionCanary.saveConsumerTokens(tokens)
        } catch (t: Throwable) {
            if (featureFlagRepository.get(FeatureFlag.SingleValue.EncryptedPreferencesCanaryReporting)) {
                Timber.e(CanaryException("saveConsumerTokens() failed", t))
            }
        }
    }
}

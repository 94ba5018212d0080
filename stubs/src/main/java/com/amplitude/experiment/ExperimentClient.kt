// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), not that library's code.
package com.amplitude.experiment

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/**
 * Holds the user that variants are fetched for. No Amplitude service is reachable from here, so a
 * fetch completes at once and assigns no variants.
 */
class ExperimentClient internal constructor(private val config: ExperimentConfig) {

    @Volatile
    private var user: ExperimentUser? = null

    fun setUser(user: ExperimentUser) {
        this.user = user
    }

    /** Fetches variants for the set user, or for the config's user provider's user. */
    fun fetch(): Future<ExperimentClient> {
        user = user ?: config.userProvider?.getUser()
        return CompletableFuture.completedFuture(this)
    }

    /** The variant assigned to the user for the flag [key]; a fetch here assigns none. */
    fun variant(key: String): Variant? = variants[key]

    private val variants = emptyMap<String, Variant>()
}

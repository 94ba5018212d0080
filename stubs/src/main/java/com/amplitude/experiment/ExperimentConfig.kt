// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), not that library's code.
package com.amplitude.experiment

/**
 * Only these five settings exist, and the client reads just userProvider; the real SDK also uses
 * serverZone to choose US or EU servers.
 */
class ExperimentConfig private constructor(
    val debug: Boolean,
    val serverZone: ServerZone,
    val automaticExposureTracking: Boolean,
    val exposureTrackingProvider: ExposureTrackingProvider?,
    val userProvider: ExperimentUserProvider?,
) {
    class Builder {
        private var debug = false
        private var serverZone = ServerZone.US
        private var automaticExposureTracking = true
        private var exposureTrackingProvider: ExposureTrackingProvider? = null
        private var userProvider: ExperimentUserProvider? = null

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun serverZone(serverZone: ServerZone) = apply { this.serverZone = serverZone }

        fun automaticExposureTracking(enabled: Boolean) = apply { automaticExposureTracking = enabled }

        fun exposureTrackingProvider(provider: ExposureTrackingProvider?) = apply { exposureTrackingProvider = provider }

        fun userProvider(provider: ExperimentUserProvider?) = apply { userProvider = provider }

        fun build() = ExperimentConfig(debug, serverZone, automaticExposureTracking, exposureTrackingProvider, userProvider)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

enum class ServerZone { US, EU }

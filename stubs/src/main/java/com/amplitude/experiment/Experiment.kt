// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), not that library's code.
package com.amplitude.experiment

import android.app.Application

object Experiment {
    private val clients = mutableMapOf<String, ExperimentClient>()

    /** One client per deployment key; a second call with the same key returns the first client. */
    @JvmStatic
    fun initialize(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        synchronized(clients) { clients.getOrPut(apiKey) { ExperimentClient(config) } }
}

// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), not that library's code.
package com.amplitude.experiment

/**
 * Holds only the two ids, whereas Amplitude's user carries many more properties.
 */
data class ExperimentUser(val userId: String?, val deviceId: String?) {

    class Builder {
        private var userId: String? = null
        private var deviceId: String? = null

        fun userId(userId: String?) = apply { this.userId = userId }

        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun build() = ExperimentUser(userId, deviceId)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

fun interface ExperimentUserProvider {
    fun getUser(): ExperimentUser
}

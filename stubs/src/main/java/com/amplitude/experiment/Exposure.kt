// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), not that library's code.
package com.amplitude.experiment

/** One user's exposure to a flag: the variant they were shown, if any. */
data class Exposure(val flagKey: String, val variant: String?, val experimentKey: String? = null)

fun interface ExposureTrackingProvider {
    fun track(exposure: Exposure)
}

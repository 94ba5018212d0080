// Stand-in for the Amplitude Experiment SDK (com.amplitude:experiment-android-client), not that library's code.
package com.amplitude.experiment

/** A flag's variant: its value, such as "on" or a group key. */
class Variant(@JvmField val value: String? = null)

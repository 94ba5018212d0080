/*
 * Three-state train detection setting, parsed from a string by constant name.
 */
package nl.ns.lib.traindetection.domain.usecase

enum class TrainDetectionEnabledState {
    Enabled, Disabled, NeverSet;

    companion object {
        /**
         * valueOf is case-sensitive and throws on unknown names, so "Enabled" gives Enabled while
         * "enabled" falls back to NeverSet.
         */
        fun fromValue(value: String) = try {
            valueOf(value)
        } catch (exception: Exception) {
            NeverSet
        }
    }
}

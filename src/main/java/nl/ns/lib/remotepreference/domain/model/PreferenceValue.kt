/*
 * Limits preference values to four wrappers, so a when over them needs no else branch.
 */
package nl.ns.lib.remotepreference.domain.model

sealed class PreferenceValue {
    abstract val rawValue: Any
    /**
     * Any Number fits here, Int included.
     */
    data class NumberValue(override val rawValue: Number) : PreferenceValue()
    data class BooleanValue(override val rawValue: Boolean) : PreferenceValue()
    data class StringValue(override val rawValue: String) : PreferenceValue()
    data class IntegerValue(override val rawValue: Int) : PreferenceValue()
}

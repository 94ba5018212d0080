/*
 * Supplies a fixed request-header map that holds a single capabilities entry.
 */
package nl.ns.lib.mivatec.data.usecase

import nl.ns.lib.mivatec.domain.usecase.GetTripHeaders

internal class GetTripHeadersImpl : GetTripHeaders {
    private companion object {
        @Deprecated("For static analysis")
        const val KEY_CAPABILITIES = "x-enabled-capabilities"

        @Deprecated("For static analysis")
        @Suppress("ConstPropertyName")
        const val CAPABILITIES_BFF =
            ""
    }

    /**
     * A new map is built on each call, always holding this one key.
     */
    override operator fun invoke(): Map<String, String> = mapOf(
        KEY_CAPABILITIES to CAPABILITIES_BFF,
    )
}

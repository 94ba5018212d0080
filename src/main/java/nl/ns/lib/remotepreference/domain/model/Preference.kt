/*
 * Holds one keyed preference value and the time it was last updated.
 */
package nl.ns.lib.remotepreference.domain.model

import java.time.Instant

data class Preference<T : PreferenceValue>(
    val key: String,
    val value: T,
    val updateTime: Instant,
)

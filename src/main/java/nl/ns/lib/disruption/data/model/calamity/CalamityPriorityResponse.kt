/*
 * Decodes a calamity's priority from its serialized name into one of three enum constants.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CalamityPriorityResponse {
    /**
     * The wire names contain underscores; the constant names do not.
     */
    @SerialName("PRIO_1")
    PRIO1,

    @SerialName("PRIO_2")
    PRIO2,

    @SerialName("PRIO_3")
    PRIO3
}

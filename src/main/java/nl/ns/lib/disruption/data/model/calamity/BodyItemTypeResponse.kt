/*
 * Kinds of calamity body item, decoded from JSON by exact constant name.
 */
package nl.ns.lib.disruption.data.model.calamity

import kotlinx.serialization.Serializable

@Serializable
enum class BodyItemTypeResponse {
    TEXT,
    DOWNLOADS,
    LINKS,
}

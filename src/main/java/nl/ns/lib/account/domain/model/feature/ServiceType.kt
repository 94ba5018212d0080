/*
 * Describes one service option by id, name and whether it is selected.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.json.JsonClass

@JsonClass
data class ServiceType(
    val id: String,
    val name: String,
    val selected: Boolean
)

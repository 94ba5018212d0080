/*
 * Pairs a free-form permission name with its boolean value; names are not checked.
 */
package nl.ns.lib.mijnns.model

data class Permission(
    val name: String,
    val value: Boolean
)

/*
 * Holds one account overview section: its type, name, optional email and items.
 */
package nl.ns.feature.mijnns.account.compose.overview

data class AccountSection(
    val type: SectionType,
    val name: String,
    val email: String?,
    val items: List<ItemType>,
)

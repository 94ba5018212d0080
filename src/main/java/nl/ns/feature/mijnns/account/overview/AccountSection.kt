/*
 * Groups one account's section type, name, optional email and list of items.
 */
package nl.ns.feature.mijnns.account.overview

internal data class AccountSection(
    val type: SectionType,
    val name: String,
    val email: String?,
    val items: List<ItemType>,
)

/*
 * Callbacks the accounts screen calls for button clicks, item clicks and business logout
 * confirmation.
 */
package nl.ns.feature.mijnns.account.overview

interface AccountsScreenInteraction {
    fun onAddAccountButtonClick()
    fun onBackClick()
    fun onItemClick(sectionType: SectionType, itemType: ItemType)
    fun onConfirmBusinessLogout()
    fun onCancelBusinessLogout()
}

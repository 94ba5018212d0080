/*
 * Callbacks the accounts overview screen raises for its buttons, item taps and the business logout
 * confirmation.
 */
package nl.ns.feature.mijnns.account.compose.overview

interface AccountsScreenInteraction {
    fun onAddAccountButtonClick()
    fun onBackClick()
    fun onItemClick(sectionType: SectionType, itemType: ItemType)
    fun onConfirmBusinessLogout()
    fun onCancelBusinessLogout()
}

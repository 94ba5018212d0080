/*
 * Callbacks the account details screen sends for item clicks, dialogs, retry, back and toasts.
 */
package nl.ns.feature.mijnns.account.accountdetails

internal interface AccountDetailsScreenInteraction {
    fun onDetailItemClick(detailType: DetailType)
    fun onContactCustomerServiceClick()
    fun onDismissDialog()
    fun onRefresh()
    fun onFinish()
    fun onToastShown()
}

/*
 * A suspending prefetch per account type, and a plain synchronous check of whether to show the
 * dialog.
 */
package nl.ns.lib.mijnns.usecase

import nl.ns.framework.account.model.feature.AccountType

/**
 * Decides whether the dialog asking to share travel data is shown to the user.
 */
interface ShareTravelDataDialogRepository {
    suspend fun preFetchData(accountType: AccountType)

    fun shouldShowDialog(accountType: AccountType): Boolean
}

/*
 * Contract for recording a login-success analytics event for one account type.
 */
package nl.ns.lib.nsanalytics.data.usecase.avo

import nl.ns.framework.account.model.feature.AccountType

interface AvoTrackLoginSuccess {
    suspend operator fun invoke(accountType: AccountType)
}

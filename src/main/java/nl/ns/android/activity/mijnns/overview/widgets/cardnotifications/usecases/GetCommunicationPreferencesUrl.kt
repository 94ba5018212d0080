/*
 * Chooses the communication-preferences web address for an account type and backend environment.
 * Production and Acceptance read fixed URLs from string resources, while a Dynamic environment
 * builds one from its API base plus a business or consumer path. Both `when` expressions are
 * exhaustive, so a new account type or environment needs a branch here before this compiles.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications.usecases

import android.content.res.Resources
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.account.model.feature.AccountType

class GetCommunicationPreferencesUrl(
    private val resources: Resources,
    private val environment: Environment,
) {
    /**
     * Only builds the string; nothing is fetched.
     */
    operator fun invoke(accountType: AccountType): String {
        return when (accountType) {
            AccountType.BUSINESS ->
                when (environment) {
                    Environment.Production -> resources.getString(R.string.communication_preferences_url_prod_business)
                    Environment.Acceptance -> resources.getString(R.string.communication_preferences_url_acc_business)
                    is Environment.Dynamic -> environment.apiBaseUrl("/communication-prefs/business/")
                }
            AccountType.CONSUMER -> {
                when (environment) {
                    Environment.Production -> resources.getString(R.string.communication_preferences_url_prod)
                    Environment.Acceptance -> resources.getString(R.string.communication_preferences_url_acc)
                    is Environment.Dynamic -> environment.apiBaseUrl("/communication-prefs/consumer/")
                }
            }
        }
    }
}

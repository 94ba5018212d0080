/*
 * Resolves the communication preferences URL for an account type in the environment given at
 * construction. Production, test and acceptance read fixed strings from resources. Dynamic
 * environments build the URL from their API base plus a path for consumer or business. A single
 * instance always answers for the same environment.
 */
package nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases

import android.content.res.Resources
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment

internal class GetCommunicationPreferencesUrl(
    private val resources: Resources,
    private val environment: Environment
) {
    /**
     * Both inner when blocks are used as expressions, so they must be exhaustive. A new
     * AccountType or Environment case will not compile until it gets a branch here.
     */
    operator fun invoke(accountType: AccountType): String =
        when (accountType) {
            AccountType.CONSUMER -> when (environment) {
                Environment.Production ->
                    resources.getString(R.string.communication_preferences_url_prod)

                // Test has no string of its own and shares the acceptance URL.
                Environment.Test,
                Environment.Acceptance ->
                    resources.getString(R.string.communication_preferences_url_acc)

                is Environment.Dynamic ->
                    environment.apiBaseUrl("/communication-prefs/consumer/")
            }

            AccountType.BUSINESS -> when (environment) {
                Environment.Production ->
                    resources.getString(R.string.communication_preferences_url_prod_business)

                Environment.Test,
                Environment.Acceptance ->
                    resources.getString(R.string.communication_preferences_url_acc_business)

                is Environment.Dynamic ->
                    environment.apiBaseUrl("/communication-prefs/business/")
            }
        }
}

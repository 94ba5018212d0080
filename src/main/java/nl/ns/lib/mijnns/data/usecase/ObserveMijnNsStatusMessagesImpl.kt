/*
 * Turns the business-migration flag stream into a list of status messages for Mijn NS. The list is
 * empty while the flag is false and holds one login message otherwise. Dismissing that message
 * sets the flag to false through the same businessMigration object.
 */
package nl.ns.lib.mijnns.data.usecase

import android.content.res.Resources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.framework.authentication.usecase.business.migration.BusinessMigration
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.mijnns.model.StatusMessageDestination
import nl.ns.lib.mijnns.usecase.ObserveMijnNsStatusMessages

internal class ObserveMijnNsStatusMessagesImpl(
    private val businessMigration: BusinessMigration,
    private val resources: Resources
) : ObserveMijnNsStatusMessages {
    override operator fun invoke(): Flow<List<StatusMessage>> =
        businessMigration.shouldShowBusinessMigrationMessage()
            .map { showMessage ->
                buildList {
                    // A false value still emits an empty list, so every upstream value reaches
                    // collectors as a list.
                    if (showMessage) {
                        // Both strings are read from resources again on each emission, and the
                        // message points to the login screen with true as its argument.
                        add(
                            StatusMessage(
                                label = resources.getString(R.string.mijn_ns_business_migration_loggedout_message),
                                linkLabel = resources.getString(R.string.mijn_ns_business_migration_loggedout_link),
                                onDismiss = {
                                    businessMigration.setShouldShowBusinessMigrationMessage(false)
                                },
                                destination = StatusMessageDestination.LoginScreen(true)
                            )
                        )
                    }
                }
            }
}

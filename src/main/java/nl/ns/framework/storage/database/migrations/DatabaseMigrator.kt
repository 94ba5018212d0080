/*
 * Holds a fixed, ordered list of every known migration. It asks each one whether it applies before
 * running any of them, so all eligibility checks see the schema as it was before this upgrade. It
 * then runs the chosen migrations in list order.
 */
package nl.ns.framework.storage.database.migrations

import android.database.sqlite.SQLiteDatabase

class DatabaseMigrator(
    private val db: SQLiteDatabase,
    private val oldVersion: Int
) {

    /**
     * Order matters: for example, AlterTravelMethodColumnsForTravelHistoryMigration rebuilds
     * REIS_HISTORIE before RemoveLegacyTravelHistoryTableMigration, last in the list, drops it.
     */
    private val migrations = listOf(
        AddItenaryIdColumnMigration(),
        AddLocationsTableMigration(),
        AddTicketOrderTableMigration(),
        AddTrajectenTableMigration(),
        ReplaceCommonAndroidClassNameReferencesMigration(),
        ClearTrajectenWidgetBlobsMigration(),
        ReplaceLegacyTravelRequestClassNameReferencesMigration(),
        AddLocationOmschrijvingExtraColumnMigration(),
        AddMobileTicketsTableMigration(),
        AddMissingReisHistorieColumnsMigration(),
        RemoveYearCardColumnFromTravelHistoryMigration(),
        AddLocationExtraColumnMigration(),
        AlterTravelMethodColumnsForTravelHistoryMigration(),
        RemoveTicketOrderTable(),
        ReplaceLocationImageBlobColumnMigration(),
        RemoveMijnReizenWekkerAndSeintjesTables(),
        RemoveLegacyTravelHistoryTableMigration()
    )

    fun migrate() {
        // first check which migration are eligible
        val eligibleMigrations = mutableListOf<Migration>()
        // With oldVersion 44, the migration targeting 43 is skipped, while RemoveTicketOrderTable
        // (target 45) is chosen if TICKET_ORDER exists.
        for (migration in migrations) {
            if (migration.isEligible(db, oldVersion)) {
                eligibleMigrations.add(migration)
            }
        }

        // then execute those migrations in order for those which were deemed eligible
        for (migration in eligibleMigrations) {
            // An exception here propagates and stops any remaining migrations from running.
            migration.migrate(db)
        }
    }
}

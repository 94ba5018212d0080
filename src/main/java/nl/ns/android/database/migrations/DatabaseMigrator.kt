/*
 * Runs the database migrations for a database opened at oldVersion. Each migration decides for
 * itself whether it applies, either by comparing oldVersion with its own version number or by
 * checking whether a table exists. The eligible ones run in list order.
 */
package nl.ns.android.database.migrations

import android.database.sqlite.SQLiteDatabase

class DatabaseMigrator(private val db: SQLiteDatabase, private val oldVersion: Int) {

    /**
     * The position in this list is the order in which the migrations run.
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
        // filter builds the whole eligible list before forEach starts. Every check therefore sees
        // the database as it was at oldVersion, not as earlier migrations left it.
        migrations.filter { it.isEligible(db, oldVersion) }
            .forEach { it.migrate(db) }
    }
}

/*
 * Koin module binding GetTravelHistoryFromOldDatabase to a new LegacyTravelHistoryRepository,
 * built from the Android context on each injection.
 */
package nl.ns.android.di

import nl.ns.android.database.LegacyTravelHistoryRepository
import nl.ns.lib.travelhistory.GetTravelHistoryFromOldDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val legacyTravelHistoryModule = module {
    factory<GetTravelHistoryFromOldDatabase> { LegacyTravelHistoryRepository(androidContext()) }
}

/*
 * Registers one shared saved trips widget local data source with Koin, backed by a JSON cache file
 * in the app's private files directory.
 */
package nl.ns.lib.homepage.data

import java.io.File

import nl.ns.lib.homepage.domain.usecase.SavedTripsWidgetLocalDataSource

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val savedTripsWidgetLibModule = module {
    single<SavedTripsWidgetLocalDataSource> {
        SavedTripsWidgetLocalDataSourceImpl(
            file = File(
                androidApplication().filesDir,
                "saved_trips_widget_cache.json",
            ),
        )
    }
}

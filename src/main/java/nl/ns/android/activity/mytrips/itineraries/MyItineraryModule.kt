/*
 * Registers the Koin bindings for itineraries. The repository and sync manager are built anew on
 * each request, and the view model is provided through Koin's viewModel scope.
 */
package nl.ns.android.activity.mytrips.itineraries

import nl.ns.android.configuration.Configuration
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.android.trajectbewaking.sync.RetrieveTrajectenSyncManager
import nl.ns.lib.userlocation.domain.GetUserLocation
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myItineraryModule = module {
    factory {
        TrajectenRepository(androidContext(), get(), get(), get(), get())
    }

    factory {
        // Resolves the repository through the factory above, so each manager gets a fresh
        // instance.
        RetrieveTrajectenSyncManager(
            get<TrajectenRepository>(),
            Configuration.trajectBewakingApiService
        )
    }

    viewModel {
        MyItineraryViewModel(
            getUserLocation = get<GetUserLocation>()
        )
    }
}

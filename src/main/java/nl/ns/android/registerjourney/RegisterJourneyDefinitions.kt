/*
 * Wires the register-journey feature into Koin: the view model pulls in its use cases, those use
 * cases resolve one shared repository, and that repository combines a remote and a local data
 * source. Because the repository and the local source are singletons while the use cases are
 * factories, every use case built here works against the same repository instance. Card lookup,
 * analytics and the API service are not declared here, so another loaded module must supply them
 * or resolution fails at runtime.
 */
package nl.ns.android.registerjourney

import nl.ns.android.registerjourney.domain.GetMyOvChipCards
import nl.ns.android.registerjourney.domain.StoreTripForRegisterJourneyFlow
import nl.ns.android.registerjourney.domain.StoreTripForRegisterJourneyFlowImpl
import nl.ns.android.registerjourney.presentation.RegisterJourneyViewModel
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.registerjourney.data.RegisterJourneyLocalDataSource
import nl.ns.lib.registerjourney.data.RegisterJourneyLocalDataSourceImpl
import nl.ns.lib.registerjourney.data.RegisterJourneyRemoteDataSource
import nl.ns.lib.registerjourney.data.RegisterJourneyRemoteDataSourceImpl
import nl.ns.lib.registerjourney.data.RegisterJourneyRepositoryImpl
import nl.ns.lib.registerjourney.data.network.RegisterJourneyApiService
import nl.ns.lib.registerjourney.domain.ClearTripForRegisterJourneyFlow
import nl.ns.lib.registerjourney.domain.ClearTripForRegisterJourneyFlowImpl
import nl.ns.lib.registerjourney.domain.RegisterJourney
import nl.ns.lib.registerjourney.domain.RegisterJourneyImpl
import nl.ns.lib.registerjourney.domain.RegisterJourneyRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object RegisterJourneyDefinitions {
    /**
     * Kept as a Module extension lambda so the module file can pass it straight to module();
     * nothing in it runs until Koin evaluates it.
     */
    val definition: Module.() -> Unit = {

        viewModel {
            RegisterJourneyViewModel(
                getMyOvChipCards = get<GetMyOvChipCards>(),
                registerJourney = get<RegisterJourney>(),
                clearTripForRegisterJourneyFlow = get<ClearTripForRegisterJourneyFlow>()
            )
        }

        single<RegisterJourneyRepository> {
            RegisterJourneyRepositoryImpl(
                remote = get<RegisterJourneyRemoteDataSource>(),
                local = get<RegisterJourneyLocalDataSource>()
            )
        }

        factory<RegisterJourneyRemoteDataSource> {
            // The tracker is resolved before the API service
            val analyticsTracker = get<AnalyticsTracker>()
            // As a factory, each get builds a new remote source; the singleton repository keeps
            // the one it received when it was created.
            RegisterJourneyRemoteDataSourceImpl(
                get<RegisterJourneyApiService>(),
                analyticsTracker = analyticsTracker
            )
        }

        single<RegisterJourneyLocalDataSource> {
            RegisterJourneyLocalDataSourceImpl()
        }

        factory<RegisterJourney> {
            RegisterJourneyImpl(
                repository = get<RegisterJourneyRepository>()
            )
        }

        factory<StoreTripForRegisterJourneyFlow> {
            // Registered for injection elsewhere; the view model above does not take it.
            StoreTripForRegisterJourneyFlowImpl(
                repository = get<RegisterJourneyRepository>()
            )
        }

        factory<ClearTripForRegisterJourneyFlow> {
            ClearTripForRegisterJourneyFlowImpl(
                repository = get<RegisterJourneyRepository>()
            )
        }
    }
}

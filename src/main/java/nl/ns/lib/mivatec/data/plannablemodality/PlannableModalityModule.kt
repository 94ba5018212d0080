/*
 * Registers the plannable modality use cases, repository, data sources, mapper and preferences in
 * a Koin module, exposed internally through plannableModalityModule. Factories build a fresh
 * instance on each request, while the remote and local data sources and the "ModalityPrefs"
 * preferences are singletons that every consumer shares. Constructor arguments come from get(), so
 * matching definitions must exist when each is first resolved.
 */
package nl.ns.lib.mivatec.data.plannablemodality

import android.content.Context
import android.content.SharedPreferences
import nl.ns.lib.mivatec.domain.plannablemodality.CanPlanEntireJourney
import nl.ns.lib.mivatec.domain.plannablemodality.GetPresentableModalities
import nl.ns.lib.mivatec.domain.plannablemodality.PlannableModalitiesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val module: Module = module {
    factory<GetPresentableModalities> { GetPresentableModalities(get()) }
    factory<CanPlanEntireJourney> { DefaultCanPlanEntireJourney(get(), get()) }
    factory<PlannableModalitiesRepository> { PlannableModalitiesRepositoryImpl(get(), get(), get(), get()) }
    single<PlannableModalityRemoteDataSource> { PlannableModalityRemoteDataSource(get()) }
    single<PlannableModalityLocalDataSource> {
        // The preferences are resolved before the file data source
        val preferences = get<SharedPreferences>(named("ModalityPrefs"))
        PlannableModalityLocalDataSource(get(), preferences)
    }
    factory<PlannableModalityFileDataSource> { PlannableModalityFileDataSource(androidContext().assets, get()) }
    factory<PlannableModalityMapper> { PlannableModalityMapper() }
    single<SharedPreferences>(named("ModalityPrefs")) { androidContext().getSharedPreferences("PREFS_SHARED_MODALITY_MODALITIES", Context.MODE_PRIVATE) }
    // Koin qualifiers are case-sensitive, so this is a separate definition from "ModalityPrefs",
    // opening a different preferences file on each request.
    factory(named("modalityPrefs")) { androidContext().getSharedPreferences("PREFERENCES_MODALITIES", Context.MODE_PRIVATE) }
}

internal val plannableModalityModule: Module
    get() = module

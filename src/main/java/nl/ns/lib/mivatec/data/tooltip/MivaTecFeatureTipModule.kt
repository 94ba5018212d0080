/*
 * Declares a Koin module that wires the feature-tip repository, the tooltip data source and
 * repository, and two tooltip use cases. Every binding is a factory, so each injection builds a
 * new instance.
 */
package nl.ns.lib.mivatec.data.tooltip

import android.content.Context
import nl.ns.android.travelplanner.data.MivaTecToolTipPreferencesDataSource
import nl.ns.lib.mivatec.domain.tooltip.MarkMivaTecFeatureTipAsShown
import nl.ns.lib.mivatec.domain.tooltip.MivaTecFeatureTipRepository
import nl.ns.lib.mivatec.domain.tooltip.MivaTecToolTipRepository
import nl.ns.lib.mivatec.domain.tooltip.ShouldShowMivaTecFeatureTip
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mivaTecFeatureTipModule = module {
    factory<MivaTecFeatureTipRepository> {
        DefaultMivaTecFeatureTipRepositoryImpl(
            storage = get(named("TRAVEL_PLANNER_TOOLTIP_STORAGE")),
            featureFlagRepository = get()
        )
    }
    factory<MivaTecToolTipLocalDataSource> {
        // Tooltip state lives in its own private SharedPreferences file, not in the KeyValueStore
        // used by the feature-tip repository.
        MivaTecToolTipPreferencesDataSource(
            androidContext().getSharedPreferences("PREFS_TRAVEL_ADVICE_TOOLTIP", Context.MODE_PRIVATE)
        )
    }
    factory<MivaTecToolTipRepository> { MivaTecToolTipRepositoryImpl(get()) }
    factory { ShouldShowMivaTecFeatureTip(get()) }
    factory { MarkMivaTecFeatureTipAsShown(get()) }
}

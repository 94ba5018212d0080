/*
 * Koin module wiring the MijnNs screen: the view models are scoped to their owner, the interactor
 * and mapper are new on every request, and the preferences are one shared instance backed by the
 * key-value store registered under MIJN_NS_PREFS_KEYVALUESTORE.
 */
package nl.ns.android.ui.mijnns

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.mijnns.MijnNsPreferencesImpl
import nl.ns.android.activity.mijnns.cards.FavoriteOvChipCardSelectorViewModel
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItemMapper
import nl.ns.feature.mijnns.mijnns.viewmodel.MijnNsViewModel
import nl.ns.feature.mijnns.mijnns.widgets.WidgetsInteractor
import nl.ns.framework.storage.MIJN_NS_PREFS_KEYVALUESTORE
import org.koin.core.module.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mijnNsModule = module {
    viewModel {
        // All ten arguments are resolved by type from the loaded modules.
        MijnNsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { FavoriteOvChipCardSelectorViewModel(get()) }
    factory { WidgetsInteractor(get(), get(), get()) }
    factory { CardsAdapterItemMapper() }
    single<MijnNsPreferences> { MijnNsPreferencesImpl(get(named(MIJN_NS_PREFS_KEYVALUESTORE))) }
}

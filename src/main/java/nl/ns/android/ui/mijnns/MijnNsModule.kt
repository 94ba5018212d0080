package nl.ns.android.ui.mijnns

import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterItemMapper
import nl.ns.feature.mijnns.mijnns.viewmodel.MijnNsViewModel
import nl.ns.feature.mijnns.mijnns.widgets.WidgetsInteractor
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val mijnNsModule = module {
    viewModel {
        MijnNsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory { WidgetsInteractor(get(), get(), get()) }
    factory { CardsAdapterItemMapper() }
}

package nl.ns.component.widgets.mijnns.cardsettings

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val cardSettingsWidgetModule: Module = module {
    viewModel { CardSettingsViewModel(get(), get(), get(), get(), get(), get()) }
    factory { SaveCardCustomName(get(), get()) }
    factory { DeleteCard(get(), get(), get(), get(), get()) }
}

package nl.ns.component.widgets.mijnns.compose.simple

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val simpleComposeWidgetModule: Module = module {
    viewModel { SimpleWidgetViewModel(get(), get(), get()) }
    factory { Toaster(androidContext()) }
}

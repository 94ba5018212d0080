package nl.ns.component.widgets.mijnns.compose.simple

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val simpleComposeWidgetModule: Module = module {
    // A factory gives each widget its own view model, so widgets of different types never share
    // state.
    factory { SimpleWidgetViewModel(get(), get(), get()) }
    factory { Toaster(androidContext()) }
}

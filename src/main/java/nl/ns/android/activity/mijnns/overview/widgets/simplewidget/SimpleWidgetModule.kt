package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import nl.ns.android.util.Toaster
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val simpleWidgetModule = module {
    single { Toaster(androidContext()) }
    // A factory gives each widget its own view model, so widgets of different types never share
    // state.
    factory {
        SimpleWidgetViewModel(
            get(),
            get(),
            get(),
            get(),
            get())
    }
}

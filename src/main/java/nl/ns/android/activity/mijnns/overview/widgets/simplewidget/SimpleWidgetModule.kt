package nl.ns.android.activity.mijnns.overview.widgets.simplewidget

import org.koin.dsl.module

val simpleWidgetModule = module {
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

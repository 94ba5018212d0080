/*
 * Builds the Koin module for the widget use cases through a private helper. Both are factories, so
 * each injection gets a new instance.
 */
package nl.ns.lib.widgets.data.di

import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCards
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteCardProperties
import nl.ns.lib.widgets.data.usecase.GetAddMenuStringResIdImpl
import nl.ns.lib.widgets.data.usecase.ShouldShowInAddWidgetMenuImpl
import nl.ns.lib.widgets.domain.usecase.GetAddMenuStringResId
import nl.ns.lib.widgets.domain.usecase.ShouldShowInAddWidgetMenu
import org.koin.core.module.Module
import org.koin.dsl.module

val widgetsLibModule = module {
    declareDefinitions(this)
}

private fun declareDefinitions(module: Module) {
    with(module) {
        factory<ShouldShowInAddWidgetMenu> {
            // Both card use cases are resolved from the same container, so they must be declared
            // in a loaded module. Koin otherwise throws when this is injected.
            ShouldShowInAddWidgetMenuImpl(
                get<GetSelectedOrFavoriteCardProperties>(),
                get<GetNsGoCards>()
            )
        }

        factory<GetAddMenuStringResId>{
            GetAddMenuStringResIdImpl()
        }
    }
}

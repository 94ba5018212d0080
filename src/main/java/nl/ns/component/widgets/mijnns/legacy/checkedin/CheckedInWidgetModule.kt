/*
 * Koin module that creates a new CheckedInWidgetViewModel for each request.
 */
package nl.ns.component.widgets.mijnns.legacy.checkedin

import org.koin.dsl.module

val checkedInWidgetModule = module {
    factory { CheckedInWidgetViewModel(get()) }
}

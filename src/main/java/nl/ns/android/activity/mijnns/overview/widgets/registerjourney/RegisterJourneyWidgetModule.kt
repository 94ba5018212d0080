/*
 * Koin factory giving each request a new RegisterJourneyWidgetViewModel with both dependencies
 * injected.
 */
package nl.ns.android.activity.mijnns.overview.widgets.registerjourney

import org.koin.dsl.module

val registerJourneyWidgetModule = module {
    factory {
        RegisterJourneyWidgetViewModel(
            get(),
            get()
        )
    }
}

/*
 * Koin module that registers factories, so each injection builds a new instance; the view model
 * gets its CardStatusProvider from this module.
 */
package nl.ns.android.activity.mijnns.overview.widgets.checkedInWidget

import nl.ns.android.activity.mijnns.data.cico.CardStatusMapper
import org.koin.dsl.module
import unnamed.CardStatusProvider

val checkedInWidgetModule = module {
    factory { CheckedInWidgetViewModel(get()) }

    factory { CardStatusProvider(get(), get(), get()) }

    factory { CardStatusMapper(get()) }
}

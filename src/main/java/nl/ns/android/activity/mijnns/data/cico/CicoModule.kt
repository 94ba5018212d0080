package nl.ns.android.activity.mijnns.data.cico

import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProvider
import org.koin.dsl.module

val cicoModule = module {
    // Factories, so every injection gets a new provider and mapper.
    factory<CardStatusProvider> {
        CardStatusProviderImpl(
            get(),
            get(),
            get(),
        )
    }
    factory { CardStatusMapper(get()) }
}

/*
 * Koin wiring for the card screen: a view model that takes one chipcard as a runtime parameter,
 * plus the use cases that turn a card into display state. GetCardStatusCached is the only
 * singleton here, so every balance and check-in use case resolves the same instance. All other
 * bindings are factories, so each resolved use case brings its own state flow.
 */
package nl.ns.component.mijnns.cards

import kotlinx.coroutines.Dispatchers
import nl.ns.component.mijnns.cards.usecase.GetBalanceState
import nl.ns.component.mijnns.cards.usecase.GetCardState
import nl.ns.component.mijnns.cards.usecase.GetCardStatusCached
import nl.ns.component.mijnns.cards.usecase.GetCheckinCheckoutState
import nl.ns.component.mijnns.cards.usecase.GetProductState
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusMapper
import nl.ns.component.widgets.mijnns.legacy.checkedin.CardStatusProviderImpl
import nl.ns.lib.mijnns.legacy.CardStatusProvider
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.usecase.GetMyOvChipCards
import nl.ns.lib.mijnns.product.usecase.GetConsumerProducts
import org.koin.core.module.Module
import org.koin.dsl.module

val nsCardsModule: Module =
    module {
        // The chipcard must be passed as a parameter when resolving; the IO dispatcher is passed
        // in rather than resolved.
        factory { (chipcard: MyOvChipcard) ->
            NSCardViewModel(
                chipcard,
                get<GetMyOvChipCards>(),
                get<GetCheckinCheckoutState>(),
                get<GetBalanceState>(),
                get<GetProductState>(),
                get<GetCardState>(),
                Dispatchers.IO,
            )
        }

        // A single, so GetBalanceState and GetCheckinCheckoutState share this one instance across
        // resolutions.
        single { GetCardStatusCached(get<CardStatusProvider>()) }

        factory {
            GetCardState()
        }
        factory {
            GetBalanceState(get<GetCardStatusCached>())
        }
        factory {
            GetCheckinCheckoutState(get<GetCardStatusCached>())
        }
        factory {
            GetProductState(get<GetConsumerProducts>())
        }

        factory<CardStatusProvider> {
            // Three of the four arguments are resolved by their inferred parameter types; only the
            // mapper is named explicitly.
            CardStatusProviderImpl(get(), get(), get<CardStatusMapper>(), get())
        }
        factory { CardStatusMapper(get()) }
    }

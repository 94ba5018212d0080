/*
 * Registers the co-travel discount use cases in a Koin module. Every binding is a factory, so each
 * injection builds a new instance. All of them except TrimCoTravelCode get
 * CoTravelDiscountRepository from Koin. This module does not define that repository, so another
 * loaded module must define it, or resolution fails when a factory runs. Use cases that have a
 * separate interface are bound under that interface type.
 */
package nl.ns.lib.cotraveldiscount.domain

import nl.ns.lib.cotraveldiscount.domain.usecase.ActivateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.CheckActivationEligibility
import nl.ns.lib.cotraveldiscount.domain.usecase.CheckActivationEligibilityImpl
import nl.ns.lib.cotraveldiscount.domain.usecase.DeactivateCoTravelDiscount
import nl.ns.lib.cotraveldiscount.domain.usecase.DeactivateCoTravelDiscountImpl
import nl.ns.lib.cotraveldiscount.domain.usecase.FetchEligibleCoTravelCodeCards
import nl.ns.lib.cotraveldiscount.domain.usecase.FetchEligibleCoTravelCodeCardsImpl
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCodeAsBusinessUser
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCodeAsBusinessUserImpl
import nl.ns.lib.cotraveldiscount.domain.usecase.GetCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.GetCoTravelDiscountProviderName
import nl.ns.lib.cotraveldiscount.domain.usecase.ObserveCoTravelDiscountState
import nl.ns.lib.cotraveldiscount.domain.usecase.ObserveCoTravelDiscountStateImpl
import nl.ns.lib.cotraveldiscount.domain.usecase.TrimCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.ValidateCoTravelCode
import nl.ns.lib.cotraveldiscount.domain.usecase.WipeActiveCoTravelDiscountCards
import nl.ns.lib.cotraveldiscount.domain.usecase.WipeActiveCoTravelDiscountCardsImpl

import org.koin.dsl.module

val coTravelDiscountDomainModule =
    module {
        factory {
            // The repository is looked up each time this factory runs, not when the module is
            // loaded.
            GenerateCoTravelCode(get<CoTravelDiscountRepository>())
        }
        factory {
            GetCoTravelCode(get<CoTravelDiscountRepository>())
        }
        factory {
            GetCoTravelDiscountProviderName(get<CoTravelDiscountRepository>())
        }
        factory {
            ValidateCoTravelCode(get<CoTravelDiscountRepository>())
        }
        factory {
            ActivateCoTravelCode(get<CoTravelDiscountRepository>())
        }
        factory {
            // This takes no dependencies, so it can be created even without the repository.
            TrimCoTravelCode()
        }
        // The explicit type argument binds the Impl under the interface. Without it, Koin would
        // register only FetchEligibleCoTravelCodeCardsImpl, and injecting the interface would
        // fail.
        factory<FetchEligibleCoTravelCodeCards> {
            FetchEligibleCoTravelCodeCardsImpl(get<CoTravelDiscountRepository>())
        }
        factory<DeactivateCoTravelDiscount> {
            DeactivateCoTravelDiscountImpl(get<CoTravelDiscountRepository>())
        }
        factory<ObserveCoTravelDiscountState> {
            ObserveCoTravelDiscountStateImpl(get<CoTravelDiscountRepository>())
        }
        factory<CheckActivationEligibility> {
            CheckActivationEligibilityImpl(get<CoTravelDiscountRepository>())
        }
        factory<WipeActiveCoTravelDiscountCards> {
            WipeActiveCoTravelDiscountCardsImpl(get<CoTravelDiscountRepository>())
        }
        // As with the other interface bindings, callers must ask for the interface; the Impl class
        // itself is not registered.
        factory<GenerateCoTravelCodeAsBusinessUser> {
            GenerateCoTravelCodeAsBusinessUserImpl(get<CoTravelDiscountRepository>())
        }
    }

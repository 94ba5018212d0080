/*
 * Registers the add-card screens' ViewModels and two amount use cases with Koin. Each constructor
 * argument comes from get(), which Koin resolves by parameter type from whatever modules are
 * loaded.
 */
package nl.ns.feature.addcard.di

import nl.ns.feature.addcard.ovpas.AddOvPasCardViewModel
import nl.ns.feature.addcard.paymentcard.AddPaymentCardViewModel
import nl.ns.feature.addcard.paymentcard.FindReferenceNumberViewModel
import nl.ns.feature.addcard.paymentcard.usecase.ConvertAmountToCents
import nl.ns.feature.addcard.paymentcard.usecase.ParseAmountInput
import nl.ns.feature.addcard.selector.AddCardWithOvPasViewModel
import nl.ns.feature.addcard.selector.legacy.AddOVChipCardViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val addCardFeatureModule = module {

    viewModel<AddCardWithOvPasViewModel> {
        AddCardWithOvPasViewModel(
            analyticsTracker = get(),
            checkUserLoggedIn = get(),
            featureFlagRepository = get(),
        )
    }

    viewModel<AddOVChipCardViewModel> {
        AddOVChipCardViewModel(
            addOvChipCardToMyNS = get(),
            checkUserLoggedIn = get(),
            getCurrentCards = get(),
            analyticsTracker = get(),
        )
    }

    // ParseAmountInput and ConvertAmountToCents are declared at the bottom of this module. The
    // other two dependencies must be bound in some other loaded module.
    viewModel<AddPaymentCardViewModel> {
        AddPaymentCardViewModel(
            linkOVPayCard = get(),
            refreshConsumerCards = get(),
            parseAmountInput = get(),
            convertAmountToCents = get(),
        )
    }

    // This ViewModel takes no dependencies, so its definition just calls the constructor.
    viewModel<FindReferenceNumberViewModel> {
        FindReferenceNumberViewModel()
    }

    viewModel<AddOvPasCardViewModel> {
        AddOvPasCardViewModel(
            addOvPasCard = get(),
        )
    }

    // factory builds a new instance on every get(), so each AddPaymentCardViewModel gets its own
    // parser and converter.
    factory<ParseAmountInput> { ParseAmountInput() }

    factory<ConvertAmountToCents> { ConvertAmountToCents() }
}

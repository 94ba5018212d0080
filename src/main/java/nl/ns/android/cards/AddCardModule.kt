/*
 * Builds a Koin module that registers factory definitions for the card-adding use cases and their
 * helpers, so each request yields a new instance. Each create function fills constructor arguments
 * through scope.get(), which Koin resolves by parameter type when the object is requested. Because
 * of that, the order in which definitions are registered does not matter. Several definitions are
 * typed by their interface return type, so consumers request OVPayCardLinker, AddOvChipCardToMyNS
 * or GetCurrentCards rather than the concrete classes.
 */
package nl.ns.android.cards

import nl.ns.android.service.backendapis.customer.LinkOVPayCardResponseMapper
import nl.ns.feature.addcard.paymentcard.usecase.OVPayCardLinker
import nl.ns.lib.mijnns.legacy.usecase.AddOvChipCardToMyNS
import nl.ns.lib.mijnns.legacy.usecase.GetCurrentCards
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val addCardModule = module {
    registerDefinitions(this)
}

private fun registerDefinitions(module: Module) {
    module.factory { createOvPayCardLinker(this, it) }
    module.factory { createAddOvChipCardToMyNS(this, it) }
    module.factory { createRefreshCardAndSaveCustomName(this, it) }
    module.factory { createSaveCardLocally(this, it) }
    module.factory { createGetCurrentCards(this, it) }
    module.factory { createLinkOVPayCardResponseMapper(this, it) }
}

private fun createOvPayCardLinker(scope: Scope, parametersHolder: ParametersHolder): OVPayCardLinker {
    // The three positional arguments are matched by their parameter types, so each must have
    // exactly one definition available to Koin.
    return LinkOVPayCard(
        scope.get(),
        scope.get(),
        scope.get()
    )
}

private fun createAddOvChipCardToMyNS(scope: Scope, parametersHolder: ParametersHolder): AddOvChipCardToMyNS {
    // SaveCardLocally and RefreshCardAndSaveCustomName are supplied by definitions in this same
    // module.
    return AddOvChipCardToMyNSImpl(
        saveCardLocally = scope.get(),
        refreshConsumerCards = scope.get(),
        cardServiceProvider = scope.get(),
        refreshCardAndSaveCustomName = scope.get()
    )
}

private fun createRefreshCardAndSaveCustomName(scope: Scope, parametersHolder: ParametersHolder): RefreshCardAndSaveCustomName {
    return RefreshCardAndSaveCustomName(scope.get(), scope.get())
}

private fun createSaveCardLocally(scope: Scope, parametersHolder: ParametersHolder): SaveCardLocally {
    return SaveCardLocally(scope.get(), scope.get())
}

private fun createGetCurrentCards(scope: Scope, parametersHolder: ParametersHolder): GetCurrentCards {
    return GetCurrentCardsImpl()
}

private fun createLinkOVPayCardResponseMapper(scope: Scope, parametersHolder: ParametersHolder): LinkOVPayCardResponseMapper {
    return LinkOVPayCardResponseMapper()
}

/*
 * Registers the Koin ViewModel factories for the ticket price card and open order screens. Each
 * factory resolves its dependencies from the Koin scope.
 */
package nl.ns.component.tickets

import nl.ns.component.tickets.openorder.OpenOrderViewModel
import nl.ns.component.tickets.price.TripPriceCardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Both constructor arguments are looked up by type in the Koin scope, so matching definitions must
 * be registered elsewhere.
 */
private fun Scope.createTripPriceCardViewModel(params: ParametersHolder): TripPriceCardViewModel = TripPriceCardViewModel(
    get(),
    get(),
)

private fun Scope.createOpenOrderViewModel(params: ParametersHolder): OpenOrderViewModel = OpenOrderViewModel(
    get(),
    get(),
)

private val module: Module = module {

    viewModel { createTripPriceCardViewModel(it) }

    viewModel { createOpenOrderViewModel(it) }

}

/**
 * Exposes the private module through a read-only getter for loading into Koin.
 */
val ticketsComponentModule: Module
    get() = module

/*
 * Registers with Koin how to build the product widget's view model and its item mapper, taking
 * every constructor dependency from the container.
 */
package nl.ns.component.widgets.mijnns.compose.product

import nl.ns.component.common.util.formatting.CurrencyFormatter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val productWidgetModule = module {

    viewModel {
        ProductWidgetViewModel(
            getConsumerProducts = get(),
            productItemMapper = get(),
            resources = get()
        )
    }

    factory {
        // The resolved currency formatter gets displayZeros set to true before the mapper receives
        // it.
        val formatter = get<CurrencyFormatter>().apply { displayZeros = true }
        ProductItemMapper(formatter)
    }
}

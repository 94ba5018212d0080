/*
 * Registers CurrencyFormatter with Koin as a factory, so each injection gets a fresh instance with
 * its own displayZeros.
 */
package nl.ns.component.common.util.formatting

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val formattingModule = module {
    declareDefinitions()
}

private fun Module.declareDefinitions() {
    factory { createCurrencyFormatter() }
}

private fun Scope.createCurrencyFormatter() = CurrencyFormatter()

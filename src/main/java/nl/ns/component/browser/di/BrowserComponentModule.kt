/*
 * Registers the browser component's dependencies in a Koin module, so that GetOpenBrowserIntent
 * can be built from the eligibility checker and the view model from RetrieveAuthenticatedUrl. Each
 * builder function pulls its one dependency from the scope with get and ignores the parameters
 * Koin passes.
 */
package nl.ns.component.browser.di

import nl.ns.component.browser.OpenAuthenticatedBrowserViewModel
import nl.ns.component.browser.usecase.GetOpenBrowserIntent
import nl.ns.component.browser.usecase.IsUrlEligibleForAuthentication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val browserComponentModule = module {

    // The explicit type lets createOpenBrowserIntent resolve this checker through scope.get.
    factory<IsUrlEligibleForAuthentication> { createUrlEligibilityChecker(this, it) }
    factory { createOpenBrowserIntent(this, it) }
    // Unlike factory, viewModel keeps one instance per Android ViewModel owner.
    viewModel { createOpenAuthenticatedBrowserViewModel(this, it) }
}

private fun createOpenAuthenticatedBrowserViewModel(
    scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): OpenAuthenticatedBrowserViewModel =
    OpenAuthenticatedBrowserViewModel(
        retrieveAuthenticatedUrl = scope.get(),
    )

private fun createOpenBrowserIntent(
    scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): GetOpenBrowserIntent =
    GetOpenBrowserIntent(
        isIsUrlEligibleForAuthentication = scope.get(),
    )

private fun createUrlEligibilityChecker(
    scope: Scope,
    @Suppress("UNUSED_PARAMETER") params: ParametersHolder
): IsUrlEligibleForAuthentication =
    IsUrlEligibleForAuthentication(
        checkUserLoggedIn = scope.get(),
    )

/*
 * Registers the onboarding dependencies with Koin: two view models built per request with a
 * LoginAccountType supplied by the caller, and two singletons. Both view models receive the same
 * OnboardingNavigationManager instance, which in turn gets the single
 * GetShareTravelDataWebViewUrl.
 */
package nl.ns.feature.onboarding

import nl.ns.component.navigation.arguments.mijnns.LoginAccountType
import nl.ns.feature.onboarding.card.FavoriteOvChipCardSelectorViewModel
import nl.ns.feature.onboarding.traveldata.usecase.GetShareTravelDataWebViewUrl
import nl.ns.feature.onboarding.user.UserOnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mijnNSOnboardingModule = module {
    // The account type is not taken from the graph, so whoever requests this view model must pass
    // it as a parameter or resolution fails.
    viewModel { (accountType: LoginAccountType) ->
        UserOnboardingViewModel(
            tracker = get(),
            preferences = get(),
            consumerZakelijkHelper = get(),
            isThereAnActiveBooking = get(),
            legacyMyOvChip = get(),
            onboardingNavigationManager = get(),
            accountType = accountType
        )
    }
    viewModel { (accountType: LoginAccountType) ->
        FavoriteOvChipCardSelectorViewModel(
            analyticsTracker = get(),
            getMyOvChipCards = get(),
            setMyOvChipCards = get(),
            onboardingNavigationManager = get(),
            loginAccountType = accountType
        )
    }

    single<OnboardingNavigationManager> {
        OnboardingNavigationManager(
            shareTravelDataDialogRepository = get(),
            getShareTravelDataWebViewUrl = get(),
        )
    }
    single<GetShareTravelDataWebViewUrl> {
        GetShareTravelDataWebViewUrl(
            resources = get(),
            environment = get(),
        )
    }
}

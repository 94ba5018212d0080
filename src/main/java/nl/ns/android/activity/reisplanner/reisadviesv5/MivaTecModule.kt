/*
 * Registers MivaTecViewModel with Koin, which resolves its four collaborators from the dependency
 * graph whenever a screen requests the view model.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mivaTecModule = module {
    viewModel {
        MivaTecViewModel(
            retrieveAuthenticatedUrl = get(),
            storeTripForRegisterJourneyFlow = get(),
            checkUserLoggedIn = get(),
            analyticsTracker = get()
        )
    }
}

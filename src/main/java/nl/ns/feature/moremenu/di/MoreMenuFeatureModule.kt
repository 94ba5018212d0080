/*
 * Registers with Koin the more menu's navigation manager, use cases, menu builders and view
 * models, each resolving its dependencies through get() by type. The two builders differ only in
 * which URL use case they take. Each view model receives its builder and the shared use cases the
 * same way, and the view models alone read the app's resources from androidContext().
 */
package nl.ns.feature.moremenu.di

import androidx.activity.ComponentActivity
import nl.ns.component.navigation.manager.MoreMenuNavigationManager
import nl.ns.feature.moremenu.activity.EmailAppSupportUrlInterceptor
import nl.ns.feature.moremenu.activity.MoreMenuBuilder
import nl.ns.feature.moremenu.activity.MoreMenuViewModel
import nl.ns.feature.moremenu.checkaddress.CheckAddressViewModel
import nl.ns.feature.moremenu.navigation.MoreMenuNavigationManagerImpl
import nl.ns.feature.moremenu.redesign.GetMoreMenuUrl
import nl.ns.feature.moremenu.redesign.MoreMenuRedesignBuilder
import nl.ns.feature.moremenu.redesign.MoreMenuRedesignViewModel
import nl.ns.feature.moremenu.usecase.GetMoreMenuCardHeaderState
import nl.ns.feature.moremenu.usecase.GetMoreMenuItemDestinationUrl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moreMenuFeatureModule = module {
    // The caller must pass its activity as a parameter, because the manager starts screens from
    // that activity.
    factory<MoreMenuNavigationManager> { (activity: ComponentActivity) ->
        MoreMenuNavigationManagerImpl(activity)
    }
    // Takes the app's version name from a definition elsewhere in the graph.
    factory { EmailAppSupportUrlInterceptor(versionName = get()) }
    factory {
        GetMoreMenuItemDestinationUrl(
            featureFlagRepository = get(),
            getConfiguredLanguage = get(),
            getEnvironment = get(),
        )
    }
    factory {
        // Has the same dependencies as the URL use case above; this one feeds the redesigned
        // builder.
        GetMoreMenuUrl(
            featureFlagRepository = get(),
            getConfiguredLanguage = get(),
            getEnvironment = get(),
        )
    }
    factory {
        GetMoreMenuCardHeaderState(
            getMyOvChipCards = get(),
            checkUserLoggedIn = get(),
            featureFlagRepository = get(),
        )
    }
    factory {
        MoreMenuBuilder(
            getMyOvChipCards = get(),
            calculateTicketCount = get(),
            ktoPreferences = get(),
            getMoreMenuItemDestinationUrl = get(),
        )
    }
    factory {
        MoreMenuRedesignBuilder(
            getMyOvChipCards = get(),
            calculateTicketCount = get(),
            ktoPreferences = get(),
            getMoreMenuUrl = get(),
        )
    }
    // menuBuilder resolves to whichever builder type this constructor declares; resources are read
    // from the application context when the view model is created.
    viewModel {
        MoreMenuViewModel(
            menuBuilder = get(),
            analyticsTracker = get(),
            resources = androidContext().resources,
            checkUserLoggedIn = get(),
            getMoreMenuCardHeaderState = get(),
            observeStatusMessages = get(),
        )
    }
    viewModel {
        MoreMenuRedesignViewModel(
            menuBuilder = get(),
            analyticsTracker = get(),
            resources = androidContext().resources,
            checkUserLoggedIn = get(),
            getMoreMenuCardHeaderState = get(),
            observeStatusMessages = get(),
        )
    }
    // Unlike the menu view models, it needs only customer info and feature flags.
    viewModel {
        CheckAddressViewModel(
            getCustomerInfo = get(),
            featureFlagRepository = get(),
        )
    }
}

/*
 * Koin module for subscriptions: a view model built with an analytics tracker resolved by get(),
 * and a navigation manager made on each request around an AppCompatActivity passed at lookup.
 */
package nl.ns.feature.di

import androidx.appcompat.app.AppCompatActivity
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.feature.navigation.SubscriptionsNavigationManagerImpl
import nl.ns.feature.subscriptions.SubscriptionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subscriptionsModule = module {
    viewModel {
        SubscriptionsViewModel(
            analyticsTracker = get(),
        )
    }
    factory<SubscriptionsNavigationManager> { (activity: AppCompatActivity) ->
        SubscriptionsNavigationManagerImpl(activity)
    }
}

/*
 * Registers Koin factories for the nearby-me navigation manager and the deeplink resolver. Each
 * one is built anew per request from the activity or context passed as a parameter.
 */
package nl.ns.feature.welnetia.di

import android.content.Context
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.deeplink.WelneTiaDeeplinkIntentResolver
import nl.ns.component.navigation.manager.SearchNavigationManager
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.feature.welnetia.navigation.WelneTiaDeeplinkIntentResolverImpl
import nl.ns.feature.welnetia.navigation.WelneTiaNavigationManagerImpl
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val welneTiaFeatureModule = module {
    // The search screen is opened from the same activity, so its manager is built for it too.
    factory<WelneTiaNavigationManager> { (activity: ComponentActivity) ->
        WelneTiaNavigationManagerImpl(
            activity = activity,
            searchNavigationManager = get<SearchNavigationManager> { parametersOf(activity) },
        )
    }
    // Callers must pass a Context with parametersOf, and every get returns a new resolver.
    factory<WelneTiaDeeplinkIntentResolver> { (context: Context) ->
        WelneTiaDeeplinkIntentResolverImpl(context = context)
    }
}

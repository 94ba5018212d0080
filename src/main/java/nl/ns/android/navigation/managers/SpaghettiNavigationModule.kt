/*
 * A Koin module whose two bindings are factories, so each lookup builds a new instance around the
 * parameter it is given.
 */
package nl.ns.android.navigation.managers

import android.content.Context
import androidx.activity.ComponentActivity
import nl.ns.component.navigation.deeplink.SpaghettiDeeplinkIntentResolver
import nl.ns.component.navigation.manager.SpaghettiNavigationManager
import org.koin.dsl.module

/**
 * Navigation into the screens of the older app module; both are built for the activity (a Context)
 * that the caller passes through parametersOf.
 */
val spaghettiNavigationModule = module {
    // The parameter must be a ComponentActivity here, because the manager starts screens from it.
    factory<SpaghettiNavigationManager> { (activity: ComponentActivity) -> SpaghettiNavigationManagerImpl(activity) }
    factory<SpaghettiDeeplinkIntentResolver> { (context: Context) -> SpaghettiDeeplinkIntentResolverImpl(context) }
}

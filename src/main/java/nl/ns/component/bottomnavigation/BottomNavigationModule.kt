/*
 * SelectedTabFlow is a single, so every activity's manager shares one selected tab. The manager is
 * a factory that needs the activity as its parameter, and it receives the resolving scope so it
 * can look up navigation managers later.
 */
package nl.ns.component.bottomnavigation

import androidx.activity.ComponentActivity
import org.koin.dsl.module

val bottomNavigationModule = module {
    single { SelectedTabFlow() }
    factory<BottomNavigationManager> { (activity: ComponentActivity) ->
        BottomNavigationManagerImpl(
            activity = activity,
            selectedTabFlow = get(),
            tripNotificationPreferencesRepository = get(),
            scope = this,
        )
    }
}

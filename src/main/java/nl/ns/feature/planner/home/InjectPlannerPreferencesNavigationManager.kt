/*
 * Retrieves a PlannerPreferencesNavigationManager on demand from the Koin scope linked to the
 * ComponentCallbacks. The opt-in annotation lets the file call Koin's internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.PlannerPreferencesNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [PlannerPreferencesNavigationManager]
 */
class InjectPlannerPreferencesNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PlannerPreferencesNavigationManager> {
    /**
     * Nothing is cached here, so repeated calls return whatever the Koin definition yields: a
     * shared single or a new factory instance.
     */
    override fun invoke(): PlannerPreferencesNavigationManager =
        callbacks.getKoinScope().get<PlannerPreferencesNavigationManager>(
            PlannerPreferencesNavigationManager::class, qualifier, parameters
        )
}

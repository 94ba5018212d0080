/*
 * Declares the global analytics context source: a flow of screen names, a combined
 * GlobalContextsEvent flow, and two setters for the current screen, one of which also registers
 * experiments.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.Experiment
import nl.ns.framework.analytics.avo.Avo

interface ObserveGlobalContext {
    val screenFlow: Flow<Avo.ScreenName>

    operator fun invoke(): Flow<Avo.AvoEvent.GlobalContextsEvent>

    fun updateScreenName(screenName: Avo.ScreenName)

    fun updateScreenNameWithExperiments(screenName: Avo.ScreenName, experiments: List<Experiment>)
}

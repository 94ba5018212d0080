/*
 * Builds GlobalContextsEvent values from the current screen plus the consent, personalization,
 * login status and experiment flows. The screen lives in a MutableStateFlow that starts as null,
 * and the two update methods set it. No event appears before a screen is set, because screenFlow
 * drops null and combine waits for every source.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import nl.ns.framework.analytics.Experiment
import nl.ns.framework.analytics.avo.Avo

class ObserveGlobalContextImpl(
    private val observeConsentContext: ObserveConsentContext,
    private val observePersonalizationContext: ObservePersonalizationContext,
    private val observeExperimentsSession: ObserveExperimentsSession,
    private val observeLoginStatusContext: ObserveLoginStatusContext,
) : ObserveGlobalContext {

    private val screenState = MutableStateFlow<Avo.ScreenName?>(null)

    private fun isSameScreen(
        old: Avo.AvoEvent.GlobalContextsEvent,
        event: Avo.AvoEvent.GlobalContextsEvent,
    ): Boolean =
        old.screenContext.screenName == event.screenContext.screenName

    /**
     * Hides the initial null, so collectors see only screens that have actually been set.
     */
    override val screenFlow: Flow<Avo.ScreenName> = screenState.filterNotNull()

    override operator fun invoke(): Flow<Avo.AvoEvent.GlobalContextsEvent> {
        // combine needs one value from each of the five flows before its first event. Later
        // consent, personalization, login or experiment changes on the same screen are dropped,
        // because distinctUntilChanged compares screen names only.
        return combine(
            screenFlow,
            observeConsentContext(),
            observePersonalizationContext(),
            observeLoginStatusContext(),
            observeExperimentsSession.experiments
        ) { screen, consent, personalization, loginStatus, experiments ->
            Avo.AvoEvent.GlobalContextsEvent(
                null,
                Avo.ScreenContext(screen),
                consent,
                null,
                personalization,
                loginStatus,
                experiments,
            )
        }.distinctUntilChanged { old, event ->
            isSameScreen(old, event)
        }
    }

    override fun updateScreenName(screenName: Avo.ScreenName) {
        // StateFlow ignores a value equal to its current one, so setting the same screen again
        // emits nothing.
        screenState.update { screenName }
    }

    override fun updateScreenNameWithExperiments(
        screenName: Avo.ScreenName,
        experiments: List<Experiment>
    ) {
        // Experiments are added before the screen changes, because updates arriving later on the
        // same screen are discarded.
        observeExperimentsSession.addExperiments(experiments)
        screenState.update { screenName }
    }
}

/*
 * Declares a session-wide record of exposed experiments: code adds experiments through one method
 * and collects the summary from the flow.
 */
package nl.ns.framework.analytics.avo.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.framework.analytics.Experiment
import nl.ns.framework.analytics.avo.Avo

/**
 * Holds the experiments the user was exposed to in this session.
 */
interface ObserveExperimentsSession {
    /**
     * Emits the session summary, null while no experiment was added.
     */
    val experiments: Flow<Avo.ExperimentsSession?>

    fun addExperiments(experiments: List<Experiment>)
}
